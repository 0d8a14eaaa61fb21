/*
 * Fragment form of the recruitment keyword search. It builds the same query on each edit and
 * renders results into a fresh adapter through the shared presenter contract. Unlike the activity,
 * it calls super.init first, hands the presenter mContext instead of itself, and does not raise
 * the keyboard on start. The cancel button hides the keyboard through the host activity before
 * finish().
 */
package com.gb.meltetia.modules.mine.recruitment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.my_recruitment_search_fragment.*

/**
 * @desc 我的招聘搜索页
 */
class MyRecruitmentSearchFragment : BaseFragment<MyRecruitmentPresenter>(), MyRecruitmentContact.View {
    companion object {
        @JvmStatic
        fun newInstance(): MyRecruitmentSearchFragment {
            val args = Bundle()
            val fragment = MyRecruitmentSearchFragment()
            // The arguments bundle is empty, but it is set so the fragment always has non-null
            // arguments.
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): MyRecruitmentPresenter {
        return MyRecruitmentPresenter(this, mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.my_recruitment_search_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        needShowLoadingDialog = false
        rvData.addItemDecoration(SpacesItemDecoration(10, 10))
        tvCancel.setOnClickListener {
            // The keyboard belongs to the host activity's window, hence requireActivity(); this
            // throws if the fragment is detached when tapped.
            KeyboardUtils.hideSoftInput(requireActivity())
            finish()
        }
        etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // 按关键字一次性查询全部结果
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This is the same request as the activity's: it fires on every change, deletions
                // included, with the field's full current text.
                Presenter.getMyRecruitment(1, Int.MAX_VALUE, s?.toString(), 0, null, null, null, null, 0)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(llSearch).init()
    }

    override fun getMyRecruitmentSuccess(myRecruitmentInfos: MutableList<MyRecruitmentInfo>?, hasNext: Boolean?, statisticalData: StatisticalData?) {
        // Each response swaps in a new adapter, so older results are discarded; the paging flag
        // and statistics are ignored.
        rvData.adapter = MyRecruitmentAdapter().apply {
            setList(myRecruitmentInfos)
        }
    }
}
