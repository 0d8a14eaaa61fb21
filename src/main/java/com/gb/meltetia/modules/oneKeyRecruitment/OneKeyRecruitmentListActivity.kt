/*
 * Shows the recruitment list fragment and feeds it filters. The fragment is created once, lazily,
 * and placed in fl_container. The title bar's right button opens a date-range picker, and its
 * callback stores the range and pushes it into that same fragment. The keyboard's search action
 * pushes the typed keyword the same way. Each push makes the fragment refresh its list.
 */
package com.gb.meltetia.modules.oneKeyRecruitment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.CustomSearchFragment
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import kotlinx.android.synthetic.main.one_key_recruitment_list_activity.*

class OneKeyRecruitmentListActivity : BaseActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, OneKeyRecruitmentListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.one_key_recruitment_list_activity
    }

    // This is lazy, so init, the picker callback and the search listener all reach the one
    // instance that was added to the container.
    private val mOneKeyRecruitmentListFragment by lazy { OneKeyRecruitmentListFragment.newInstance() }

    // Holds the last chosen range so that a reopened picker starts from it.
    var mCurrentStartTime: String = ""
    var mCurrentEndTime: String = ""


    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(supportFragmentManager, mOneKeyRecruitmentListFragment, R.id.fl_container)

        titleBar.setOnRightClickListener {
            val fragment = CustomSearchFragment.newInstance(mCurrentStartTime, mCurrentEndTime)
            fragment.setCallback { startTime: String, endTime: String ->
                mCurrentStartTime = startTime
                mCurrentEndTime = endTime
                mOneKeyRecruitmentListFragment.setDate(startTime, endTime)
            }
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, fragment, android.R.id.content)
        }
        watchSearch()
    }

    private fun watchSearch() {
        etKeyword.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Only the search action is handled and consumed by returning true; any other
                // action returns false so its default handling still runs.
                EditorInfo.IME_ACTION_SEARCH -> {
                    val inputMethodManager = etKeyword.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // 隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)


                    mOneKeyRecruitmentListFragment.setKeyword((etKeyword.text?.toString()))
                    true
                }
                else -> false
            }
        }
    }


}
