/*
 * Binds WorkbenchActionEntity items into the single workbench_action_item layout, showing an icon
 * and a name, and makes each row open a screen chosen by the item's numeric type. The adapter
 * keeps no state beyond its data list. Every bind installs a fresh click listener that captures
 * the bound item, so a recycled view always navigates by the type of the row it currently shows.
 */
package com.gb.meltetia.modules.workbench

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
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
import com.gb.meltetia.modules.workbench.positionManagement.PositionManagementActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity
import com.gb.meltetia.modules.workbench.privilegeManagent.PrivilegeManagementActivity
import com.gb.meltetia.modules.workbench.punch.PunchManagementActivity
import com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory.SignUpHistoryActivity
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementActivity

class WorkbenchActionAdapter :
    BaseQuickAdapter<WorkbenchActionEntity, BaseViewHolder>(R.layout.workbench_action_item), LoadMoreModule {

    override fun convert(
        helper: BaseViewHolder,
        item: WorkbenchActionEntity
    ) {
        // iconResId is used directly as a drawable resource id.
        helper.getView<ImageView>(R.id.iv_icon).setImageResource(item.iconResId)
        helper.setText(R.id.tv_name, item.name)
        // Views are recycled, so the listener must be replaced on every bind; otherwise a tap
        // would use the type of an earlier item.
        helper.itemView.setOnClickListener {
            // Types not listed, such as 4, 5, 8, 9 or any unknown value, fall through to the empty
            // else branch and the tap does nothing.
            when (item.type) {
                //职位管理
                1 -> PositionManagementActivity.start(context)
                // JobApplyActivity receives 0 as its second argument.
                2 -> JobApplyActivity.start(context, 0)
                3 -> PostOrderManagerActivity.start(context)
                6 -> SignUpHistoryActivity.start(context)
                7 -> MyHumanResourceActivity.start(context)
                10 -> PunchManagementActivity.start(context)
                //员工管理
                21 -> EmployeeManagementActivity.start(context)
                //面试管理
                22 -> ResignationManagementActivity.start(context, "all")
                // Type 23 opens a fixed web page in X5WebActivity rather than a native screen.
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
                // Type 32 passes 0 to OrderActivity, while 33 and 34 both pass 1, so those two
                // types open the same screen with the same argument.
                32 -> OrderActivity.start(context, 0)
                33 -> OrderActivity.start(context, 1)
                34 -> OrderActivity.start(context, 1)
                else -> {
                }
            }
        }
    }
}
