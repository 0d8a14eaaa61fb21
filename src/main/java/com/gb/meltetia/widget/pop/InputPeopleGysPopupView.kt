/*
 * Shows an anchored popup listing suppliers requested from SupplierManagementListPresenter with
 * the current keyword. onCreate sets up the list and fires the first request. refresh repeats that
 * request, so a caller can assign keyword and then call refresh. Each successful response replaces
 * the adapter outright, and an empty or null result closes the popup.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.widget.SpacesItemDecoration
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.AttachPopupView

class InputPeopleGysPopupView(context: Context,var keyword: String? = null) : AttachPopupView(context), SupplierManagementListContact.View {

    private val mSupplierManagementListContact = SupplierManagementListPresenter(this, context)
    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rvGys).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvGys).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvGys).addItemDecoration(SpacesItemDecoration(1, 1))
        // Page 1 with a page size of Int.MAX_VALUE asks for every match in one response, and this
        // class never requests a second page.
        mSupplierManagementListContact.getSupplierList(1, Int.MAX_VALUE, -1, -1, keyword)
    }

    fun refresh(){
        mSupplierManagementListContact.getSupplierList(1, Int.MAX_VALUE, -1, -1, keyword)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.input_people_gys_pop
    }

    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        // A new adapter per response drops previous rows instead of appending to them, and a null
        // list is shown as empty.
        findViewById<RecyclerView>(R.id.rvGys).adapter = GysAdapter(list ?: arrayListOf())
        // With no suppliers to pick, the popup closes itself rather than showing an empty list.
        if (list == null || list.isEmpty()){
            dismiss()
        }
    }

    override fun showTip(msg: String) {

    }

    override fun showLoadingDialog(msg: String) {
        // Loading messages appear as a centered toast, the same channel that errors use.
        ToastUtils.showCenterToast(context, msg)
    }

    override fun onError(msg: String) {
        ToastUtils.showCenterToast(context, msg)
    }

    override fun dismissLoadingDialog() {

    }

    class GysAdapter(myDate: List<SupplierInfo>) : BaseQuickAdapter<SupplierInfo, BaseViewHolder>(R.layout.input_people_gys_pop_item, myDate.toMutableList()), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: SupplierInfo) {
            helper.itemView.findViewById<TextView>(R.id.tvItem).text = item.supplierIName
        }

    }
}
