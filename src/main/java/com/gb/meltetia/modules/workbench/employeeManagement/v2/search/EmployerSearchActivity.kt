/*
 * Searches employers by keyword and lists the matches. start puts the keyword in the intent; init
 * fills the search box and queries the presenter. Each later edit goes through onTextChanged,
 * which either resets to an empty state or runs a new query. Results arrive in
 * getEmployerListSuccess, which creates the adapter once, binds the rows and switches between the
 * list and a no-result message. The activity registers itself as the text watcher in init and
 * removes itself in onDestroy.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementListAdapter
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementListContact
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementListPresenter
import com.gb.meltetia.modules.workbench.employeeManagement.v2.addemployer.AddEmployerActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.emloyer_search_activity.*

class EmployerSearchActivity : BaseActivity<EmployerManagementListPresenter>(), EmployerManagementListContact.View,
    TextWatcher {

    // Created on the first result and kept afterwards. It stays null until a result arrives, which
    // is why onTextChanged reaches it through a safe call.
    private var mEmployerManagementListAdapter: EmployerManagementListAdapter? = null

    companion object {
        @JvmStatic
        fun start(context: Context, keyword: String?) {
            val intent = Intent(context, EmployerSearchActivity::class.java)
            // The keyword may be null. getStringExtra then returns null in init, and the box
            // starts empty.
            intent.putExtra("keyword", keyword)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): EmployerManagementListPresenter {
        return EmployerManagementListPresenter(this, this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(llSearch).statusBarColor(R.color.white).init()
    }

    override fun init(savedInstanceState: Bundle?) {
        setIfNeedShowLoadingDialog(false)
        KeyboardUtils.showSoftInput(etKeyword)
        // The watcher is attached before the setText below, so setting the initial keyword also
        // passes through onTextChanged.
        etKeyword.addTextChangedListener(this)
        val keyword = intent.getStringExtra("keyword")
        etKeyword.setText(keyword)
        execute(keyword)
        rvData.setHasFixedSize(true)
        rvData.addItemDecoration(
            SpacesItemDecoration(
                10,
                10
            )
        )
        tvCancel.setOnClickListener {
            finish()
        }

        // Clearing the text fires onTextChanged with empty input, which hides the list and shows
        // the placeholder instead of running a query.
        ivClear.setOnClickListener {
            etKeyword.setText(null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.emloyer_search_activity
    }

    override fun getEmployerListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?) {
        if (mEmployerManagementListAdapter == null) {
            // Uses the box's text at the time of the first result; later edits reach the adapter
            // through onTextChanged.
            mEmployerManagementListAdapter = EmployerManagementListAdapter(etKeyword.text.toString())
        }
        rvData.adapter = mEmployerManagementListAdapter
        // Reinstalled on every result so that a click reads the list just delivered. The position
        // indexes into that list to open the chosen employer's id.
        mEmployerManagementListAdapter!!.setOnItemClickListener { adapter, view, position ->
            AddEmployerActivity.start(this, list?.get(position)?.id)
        }
        mEmployerManagementListAdapter!!.setList(list)

        if (list == null || list.isEmpty()) {
            tvNoData.visibility = View.VISIBLE
            rvData.visibility = View.GONE
            // Builds the message with the current keyword in bold, dark grey and 14 sp, between
            // two fixed text parts.
            tvNoData.text =
                SpanUtils().append("找不到关于\t").append(etKeyword.text.toString()).setForegroundColor(Color.parseColor("#FF333333"))
                    .setBold().setFontSize(14, true)
                    .append("\t的用工单位").create()
        } else {
            tvNoData.visibility = View.GONE
            rvData.visibility = View.VISIBLE
        }
    }

    // Loads every match for the keyword as a single page
    private fun execute(keyword: String?) {
        Presenter.getEmployerList(1, Int.MAX_VALUE, -1, keyword, -1, -1, "1")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mEmployerManagementListAdapter?.keyword = s?.toString()
        if (TextUtils.isEmpty(s)) {
            ivClear.visibility = View.GONE
            tvNoData.visibility = View.VISIBLE
            rvData.visibility = View.GONE
            tvNoData.text = "暂无数据"
        } else {
            ivClear.visibility = View.VISIBLE
            execute(s?.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        etKeyword.removeTextChangedListener(this)
    }

}
