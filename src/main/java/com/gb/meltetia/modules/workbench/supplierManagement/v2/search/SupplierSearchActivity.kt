/*
 * Provides a supplier search screen that asks the list presenter for matches as the user types and
 * shows them in a recycler view. The keyword can arrive in the "keyword" extra set by start. Each
 * non-empty text change issues a new request, and getSupplierListSuccess then shows either the
 * result list or a message that names the keyword. Clearing the text hides the list and shows the
 * no-data text without making a request.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.v2.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierManagementListAdapterV2
import com.gb.meltetia.modules.workbench.supplierManagement.v2.addsupplier.AddSupplierActivity
import com.gb.meltetia.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.gys_search_activity.*

class SupplierSearchActivity : BaseActivity<SupplierManagementListPresenter>(),
    SupplierManagementListContact.View, TextWatcher {

    // Created on the first result and reused afterwards, so the adapter keeps one instance while
    // onTextChanged updates its keyword.
    private var mSupplierManagementListAdapterV2: SupplierManagementListAdapterV2? = null

    override fun createPresenter(): SupplierManagementListPresenter {
        return SupplierManagementListPresenter(this, this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(llSearch).statusBarColor(R.color.white).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.gys_search_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        // Keeps the loading dialog off, because a request starts on every keystroke.
        setIfNeedShowLoadingDialog(false)
        KeyboardUtils.showSoftInput(etKeyword)
        // The listener is attached before setText runs, so the initial text also passes through
        // onTextChanged and sets the clear button and list state.
        etKeyword.addTextChangedListener(this)
        // let runs even when the extra is missing. setText(null) then leaves the field empty, and
        // execute(null) still requests with a null keyword.
        intent.getStringExtra("keyword").let {
            etKeyword.setText(it)
            execute(it)
        }
        rvData.setHasFixedSize(true)
        rvData.addItemDecoration(SpacesItemDecoration(10, 10))
        tvCancel.setOnClickListener {
            finish()
        }
        ivClear.setOnClickListener {
            etKeyword.setText(null)
        }
    }

    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        if (mSupplierManagementListAdapterV2 == null) {
            mSupplierManagementListAdapterV2 = SupplierManagementListAdapterV2(etKeyword.text.toString())
        }
        rvData.adapter = mSupplierManagementListAdapterV2
        mSupplierManagementListAdapterV2!!.apply {
            // The listener captures the list from this call, so a tap opens AddSupplierActivity
            // with that list's id at the tapped position.
            setOnItemClickListener { adapter, view, position ->
                AddSupplierActivity.start(this@SupplierSearchActivity, list?.get(position)?.id)
            }
            setList(list)
        }
        // A null list is handled like an empty one. The message places the typed keyword in bold
        // at 14dp between the fixed text parts.
        if (list.isNullOrEmpty()) {
            tvNoData.visibility = View.VISIBLE
            rvData.visibility = View.GONE
            tvNoData.text =
                SpanUtils().append("找不到关于${'\t'}").append(etKeyword.text.toString())
                    .setForegroundColor(Color.parseColor("#FF333333")).setBold().setFontSize(14, true)
                    .append("${'\t'}的供应商").create()
        } else {
            tvNoData.visibility = View.GONE
            rvData.visibility = View.VISIBLE
        }
    }

    private fun execute(keyword: String?) {
        // Asks for page 1 with a page size of Int.MAX_VALUE, so all matches come back in one page.
        Presenter.getSupplierList(1, Int.MAX_VALUE, -1, -1, keyword)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The keyword is set on the adapter before the empty check, so it also follows a cleared
        // field.
        mSupplierManagementListAdapterV2?.keyword = s?.toString()
        if (s.isNullOrEmpty()) {
            ivClear.visibility = View.GONE
            tvNoData.visibility = View.VISIBLE
            rvData.visibility = View.GONE
            tvNoData.text = "暂无数据"
        } else {
            ivClear.visibility = View.VISIBLE
            // No debounce is used, so typing "abc" sends three requests, one each for "a", "ab"
            // and "abc".
            execute(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    companion object {
        @JvmStatic
        fun start(context: Context, keyword: String?) {
            val intent = Intent(context, SupplierSearchActivity::class.java)
            intent.putExtras(Bundle().apply {
                // Uses the same "keyword" key that init reads back.
                putString("keyword", keyword)
            })
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the watcher so that text changes made while the activity is being destroyed do
        // not start more requests.
        etKeyword.removeTextChangedListener(this)
    }
}
