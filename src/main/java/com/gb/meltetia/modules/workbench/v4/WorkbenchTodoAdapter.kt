/*
 * Builds each to-do row in work_todo_item: the description puts the count in an orange span
 * between fixed text and the item's name, and the title goes to csbTdo. Tapping the row opens a
 * web page on one of two hosts, chosen by workType, or opens the role-type chooser when functionNo
 * matches JUMP_RYLR. Adding LoadMoreModule lets the base adapter attach paging.
 */
package com.gb.meltetia.modules.workbench.v4

import android.app.Activity
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.web.X5WebActivity
import kotlinx.android.synthetic.main.work_todo_item.view.*

class WorkbenchTodoAdapter(info: List<WorkToDoInfo>) :
    BaseQuickAdapter<WorkToDoInfo, BaseViewHolder>(R.layout.work_todo_item, info.toMutableList()), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: WorkToDoInfo) {
        with(holder.itemView) {
            tvFkDesc.text = SpanUtils()
                .append("您有")
                .append(item.workNum.toString()).setForegroundColor(Color.parseColor("#FF730F"))
                .append(item.workName)
                .create()

            csbTdo.text = item.workTitle
            llFk.setOnClickListener {
                // Branches are tested in order and the first match wins, so a workType of "1" or
                // "2" opens the web page even when functionNo is JUMP_RYLR; if nothing matches,
                // the tap does nothing.
                when {
                    item.workType == "1" -> X5WebActivity.start(context, "https://org.portal.example/" + item.workUrl)
                    item.workType == "2" ->X5WebActivity.start(
                        context,
                        "https://api.portal.example/" + item.workUrl
                    )
                    // The row's context must be an Activity here, or the cast throws.
                    item.functionNo == WorkbenchJumpConstant.JUMP_RYLR ->
                        ChooseRoleTypeActivity.start(context as Activity, 23, -1)
                }
            }
        }

    }

}
