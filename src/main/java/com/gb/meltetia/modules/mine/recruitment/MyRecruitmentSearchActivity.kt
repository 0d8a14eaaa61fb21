/*
 * Full-screen keyword search over recruitment entries. It opens with the soft keyboard shown and
 * sends a query through MyRecruitmentPresenter every time the keyword field changes. Each
 * successful response is drawn into rvData. The presenter gets this activity as both its view and
 * its context, and it calls back into getMyRecruitmentSuccess.
 */
package com.gb.meltetia.modules.mine.recruitment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.my_recruitment_search_fragment.*

/**
 * @desc 我的招聘搜索页
 */
class MyRecruitmentSearchActivity : BaseActivity<MyRecruitmentPresenter>(), MyRecruitmentContact.View {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the screen needs no arguments.
            val starter = Intent(context, MyRecruitmentSearchActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // This is set before the text listener is attached, so it is already false when the first
        // keystroke triggers a request.
        needShowLoadingDialog = false
        rvData.addItemDecoration(SpacesItemDecoration(10, 10))
        tvCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            finish()
        }
        KeyboardUtils.showSoftInput(etKeyword)
        etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // 按关键字一次性查询全部结果
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every edit, deletions included, so clearing the field also sends a
                // request. The keyword is the field's full current text, not only the changed
                // span.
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

    override fun createPresenter(): MyRecruitmentPresenter {
        return MyRecruitmentPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.my_recruitment_search_fragment
    }

    override fun getMyRecruitmentSuccess(myRecruitmentInfos: MutableList<MyRecruitmentInfo>?, hasNext: Boolean?, statisticalData: StatisticalData?) {
        // A fresh adapter replaces the previous one on every response, so the list always shows
        // only the latest result. hasNext and statisticalData are not used here.
        rvData.adapter = MyRecruitmentAdapter().apply {
            setList(myRecruitmentInfos)
        }
    }
}
