/*
 * Shows a centred popup where the user confirms a name, enters a ZhiWu value and ticks one or more
 * role checkboxes, then passes all three to enterCallback. The dialog and its adapter share the
 * same RoleItem objects: the adapter writes each checkbox state into item.isCheck, and the enter
 * button later reads those flags from list to collect the selected ids. Cancel only dismisses,
 * while enter runs its checks in a fixed order before calling back.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.util.ToastUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.core.CenterPopupView

class InvitionChooseDialog(
    context: Context,
    val name: String,
    val list: List<RoleItem>,
    val enterCallback: (name: String, zhiWu: String, roles: List<String>) -> Unit
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<EditText>(R.id.etName).setText(name)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = InvitionChooseAdapter(list)
        // Flexbox lets the role checkboxes flow across a row and wrap onto new lines instead of
        // stacking in a single column.
        var layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexWrap = FlexWrap.WRAP // 按正常方向换行
        layoutManager.alignItems = AlignItems.STRETCH // 元素对齐方式
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<CommonShapeButton>(R.id.csbCancel).setOnClickListener {
            dismiss()
        }
        findViewById<CommonShapeButton>(R.id.csbEnter).setOnClickListener {
            // Checks run in the order name, then ZhiWu, then roles; the first failure shows a
            // toast and returns, so the later checks and the callback are skipped.
            if (findViewById<EditText>(R.id.etName).text.isEmpty()) {
                ToastUtils.showToast(context, "请输入名称")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.etZhiWu).text.isEmpty()) {
                ToastUtils.showToast(context, "请输入职务")
                return@setOnClickListener
            }
            // Reads the flags the adapter set; for example, items a, b and c with only b and c
            // ticked give [b, c], which the second log line prints as b;c.
            val selectedList = list.filter { it.isCheck }.map { it.id }.toMutableList()

            LogUtils.d("InvitionChooseDialog", GsonUtils.toJson(selectedList))
            LogUtils.d("InvitionChooseDialog", selectedList.joinToString(";"))

            if (selectedList.isEmpty()) {
                ToastUtils.showToast(context, "请选择权限角色")
                return@setOnClickListener
            }
            enterCallback.invoke(
                findViewById<EditText>(R.id.etName).text.toString(),
                findViewById<EditText>(R.id.etZhiWu).text.toString(),
                selectedList
            )
        }
    }

    override fun getImplLayoutId(): Int  = R.layout.invition_choose_dialog

    class InvitionChooseAdapter(list: List<RoleItem>) :
        BaseQuickAdapter<RoleItem, BaseViewHolder>(R.layout.invition_choose_item, list.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: RoleItem) {
            holder.apply {
                itemView.apply {
                    findViewById<CheckBox>(R.id.role).text = item.roleName
                    // Detach the recycled view's old listener so it does not update the previous item
                    findViewById<CheckBox>(R.id.role).setOnCheckedChangeListener(null)
                    findViewById<CheckBox>(R.id.role).isChecked = item.isCheck
                    // The adapter copied the list with toMutableList, but the RoleItem objects are
                    // the same ones the dialog holds, so this write is what the enter button sees.
                    findViewById<CheckBox>(R.id.role).setOnCheckedChangeListener { buttonView, isChecked ->
                        item.isCheck = isChecked
                    }
                }
            }
        }
    }

    data class RoleItem(
        val id: String = "",
        val roleName: String,
        val OrganizationId: String,
        val createUserId: String,
        val RoleUserNum: String,
        val menuContent: String,
        val explain: String,
        val isAdminAdd: Boolean,
        val createUser: String,
        val createTime: String
    ) {
        /**
         * Declared in the class body, so it is left out of the data-class equals, hashCode,
         * toString and copy, and it starts false on every new instance.
         */
        var isCheck: Boolean = false
    }
}
