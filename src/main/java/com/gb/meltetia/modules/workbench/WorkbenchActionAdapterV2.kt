/*
 * Renders a mixed list of WorkbenchModule entries in a staggered grid. Rows with moduleType 0 are
 * section headers spanning the full width. Rows with moduleType 1 are action tiles whose icon is
 * loaded from item.actionIcon through GlideUtils. Tapping a tile dispatches on actionId; actionId
 * 0 opens item.url in X5WebActivity. The RecyclerView must use StaggeredGridLayoutManager, because
 * convert casts every item view's layout params to that type.
 */
package com.gb.meltetia.modules.workbench

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourceActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.MyDemandActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderActivity
import com.gb.meltetia.modules.workbench.employeeManagement.EmployeeManagementActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryManagementActivity
import com.gb.meltetia.modules.workbench.interviewManagement.ResignationManagementActivity
import com.gb.meltetia.modules.workbench.jobApply.JobApplyActivity
import com.gb.meltetia.modules.workbench.listCollection.v2.ListCollectionActivityV2
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementActivity
import com.gb.meltetia.modules.workbench.positionManagement.PositionManagementActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity
import com.gb.meltetia.modules.workbench.privilegeManagent.PrivilegeManagementActivity
import com.gb.meltetia.modules.workbench.punch.PunchManagementActivity
import com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory.SignUpHistoryActivity
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementActivity
import com.gb.meltetia.util.glide.GlideUtils

/**
 * The data list may be null and is handed straight to BaseMultiItemQuickAdapter.
 */
class WorkbenchActionAdapterV2(data: MutableList<WorkbenchModule>?) : BaseMultiItemQuickAdapter<WorkbenchModule, BaseViewHolder>(data) {
    init {
        // The base adapter inflates these layouts according to each item's multi-item type, while
        // convert branches on moduleType; both branches look up tv_name in whichever layout was
        // inflated.
        addItemType(0, R.layout.workbench_module_item)
        addItemType(1, R.layout.workbench_action_item)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: WorkbenchModule
    ) {
        when (item.moduleType) {
            0 -> {
                val layoutParams =
                    helper.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // With full span a header occupies every column, e.g. the whole row in a
                // four-column grid.
                layoutParams.isFullSpan = true
                // A header row gets only its name; no click listener is set on it here.
                helper.itemView.findViewById<TextView>(R.id.tv_name).setText(item.moduleName)
            }
            1 -> {
                val layoutParams =
                    helper.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // Tiles take a single column each and are placed side by side.
                layoutParams.isFullSpan = false
                GlideUtils.load(
                    context,
                    item.actionIcon,
                    helper.getView<ImageView>(R.id.iv_icon)
                )
                helper.setText(R.id.tv_name, item.actionName)
                // The listener captures the bound item, so it is replaced on every bind to follow
                // view recycling.
                helper.itemView.setOnClickListener {
                    // Ids 108 and 110 open OrderManagementActivity with 0 and 1. The other ids
                    // repeat the type codes of WorkbenchActionAdapter, and any unlisted id does
                    // nothing.
                    when (item.actionId) {
                        0 -> X5WebActivity.start(context, item.url)
                        //职位管理
                        1 -> PositionManagementActivity.start(context)
                        2 -> JobApplyActivity.start(context, 0)
                        3 -> PostOrderManagerActivity.start(context)
                        6 -> SignUpHistoryActivity.start(context)
                        7 -> MyHumanResourceActivity.start(context)
                        10 -> PunchManagementActivity.start(context)
                        108 -> OrderManagementActivity.start(context, 0)
                        110 -> OrderManagementActivity.start(context, 1)
                        //员工管理
                        21 -> EmployeeManagementActivity.start(context)
                        //面试管理
                        22 -> ResignationManagementActivity.start(context, "all")
                        // Like the other adapter, id 23 opens the same fixed web page.
                        23 -> X5WebActivity.start(
                            context,
                            "http://app.example/h5/advance_audit_org/index.html"
                        )
                        //权限管理
                        24 -> PrivilegeManagementActivity.start(context)
                        25 -> ListCollectionActivityV2.start(context)
                        //工厂管理
                        26 -> FactoryManagementActivity.start(context)
                        //供应商管理
                        27 -> SupplierManagementActivity.start(context)
                        //我的需求
                        31 -> MyDemandActivity.start(context)
                        // Id 32 passes 0, while 33 and 34 both pass 1 to OrderActivity.
                        32 -> OrderActivity.start(context, 0)
                        33 -> OrderActivity.start(context, 1)
                        34 -> OrderActivity.start(context, 1)
                        else -> {
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
