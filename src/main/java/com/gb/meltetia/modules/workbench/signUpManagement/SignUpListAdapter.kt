/*
 * Binds SignUpInfo rows for the sign-up list, showing personal details, per-status action buttons
 * and a checkbox on rows that are still pending or awaiting entry. The constructor status is the
 * list's own filter and only decides whether the phone number is shown, while each row's own
 * status decides its checkbox and buttons. Check state lives on the SignUpInfo items in data.
 * checkOne and checkAll change it, redraw every row, then tell mOnCheckAllListener whether all
 * rows are checked and which items are selected.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.signup_management_list_item.view.*

class SignUpListAdapter(val status: Int) :
    BaseQuickAdapter<SignUpInfo, BaseViewHolder>(R.layout.signup_management_list_item), LoadMoreModule {

    // Optional callback. When it is null, check changes still update the rows but nobody is told.
    var mOnCheckAllListener: OnCheckAllListener? = null

    init {
        // Registers the five action buttons as child-click views, so taps on them go to the
        // adapter's child-click listener.
        addChildClickViewIds(
            com.gb.gongwuyuanqiyeduan.R.id.csbOnboarding, com.gb.gongwuyuanqiyeduan.R.id.csbPass,
            com.gb.gongwuyuanqiyeduan.R.id.csbOut, com.gb.gongwuyuanqiyeduan.R.id.csbTurnRight,
            com.gb.gongwuyuanqiyeduan.R.id.csbLeave
        )
    }


    // Because row views are recycled, every branch below sets both the visible and gone state and
    // both image states, so no value from a previous item stays on screen.
    override fun convert(holder: BaseViewHolder, item: SignUpInfo) {
        with(holder.itemView) {
            tvName.text = item.userName
            tvEnterprise.text = "用工企业：${item.factoryName}"
            // Both a null and an empty supplier name fall back to the same placeholder text.
            lrtvDate.text = "供人方：${item.grServerUserName?.run { if (isEmpty()) "暂无" else this } ?: "暂无"}"

            // Outside the PENDING list, a mobile number alone is enough to show the info strip and
            // the phone field.
            if (status != SignUpStatus.PENDING) {
                llFlag.visibility =
                    if (TextUtils.isEmpty(item.age) && TextUtils.isEmpty(item.nation) && TextUtils.isEmpty(
                            item.mobile
                        ) && TextUtils.isEmpty(item.nativePlace)
                    ) View.GONE else View.VISIBLE

                if (!TextUtils.isEmpty(item.mobile)) {
                    tvPhone.text = item.mobile;tvPhone.visibility = View.VISIBLE
                } else
                    tvPhone.visibility = View.GONE

            } else {
                // In the PENDING list the phone never shows, so mobile is left out of the strip's
                // visibility test.
                llFlag.visibility =
                    if (TextUtils.isEmpty(item.age) && TextUtils.isEmpty(item.nation) && TextUtils.isEmpty(
                            item.nativePlace
                        )
                    ) View.GONE else View.VISIBLE
                tvPhone.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(item.age)) {
                tvAge.text = "${item.age}岁";tvAge.visibility = View.VISIBLE
            } else
                tvAge.visibility = View.GONE

            if (!TextUtils.isEmpty(item.nation)) {
                tvClan.text = item.nation;tvClan.visibility = View.VISIBLE
            } else
                tvClan.visibility = View.GONE

            if (!TextUtils.isEmpty(item.nativePlace)) {
                tvAddress.text = item.nativePlace;tvAddress.visibility = View.VISIBLE
            } else
                tvAddress.visibility = View.GONE

            // Only rows whose own status is PENDING or PENDING_ENTRY can be selected, whatever
            // list this is.
            if (item.status == SignUpStatus.PENDING || item.status == SignUpStatus.PENDING_ENTRY) {
                cbCheck.visibility = View.VISIBLE
            } else {
                cbCheck.visibility = View.GONE
            }

            if (item.isCheck) {
                cbCheck.setImageResource(R.drawable.ic_checkbox_check)
            } else {
                cbCheck.setImageResource(R.drawable.ic_checkbox_normal)
            }

            // Any non-empty value other than the male string gets the female icon. An empty value
            // clears the image.
            if (!TextUtils.isEmpty(item.sex)) {
                if (item.sex == "男")
                    ivSex.setImageResource(R.drawable.ic_sex_man)
                else
                    ivSex.setImageResource(R.drawable.ic_sex_woman)
            } else
                ivSex.setImageDrawable(null)

            // The position is read when the click happens, not when the row is bound.
            cbCheck.setOnClickListener {
                checkOne(holder.adapterPosition, !item.isCheck)
            }


            // Hides all five buttons first, so only the when below can make one visible. For
            // example, a row that last showed a WORKING item's leave button has it hidden again
            // before it shows a PENDING item.
            reset(this)

            // Any status not listed here, such as LEAVED, leaves every action button hidden.
            when (item.status) {
                SignUpStatus.PENDING -> {
                    csbOnboarding.visibility = View.VISIBLE
                    csbOut.visibility = View.VISIBLE
                }
                SignUpStatus.PENDING_ENTRY -> {
                    csbOnboarding.visibility = View.VISIBLE
                    csbOut.visibility = View.VISIBLE
                }
                SignUpStatus.WORKING -> {
                    csbLeave.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun reset(view: View) {
        view.apply {
            csbOnboarding.visibility = View.GONE
            csbOut.visibility = View.GONE
            csbTurnRight.visibility = View.GONE
            csbLeave.visibility = View.GONE
            csbPass.visibility = View.GONE
        }
    }

    // Marks one item and rebuilds every row, then reports the new all-checked state and the
    // current selection, in that order.
    fun checkOne(index: Int, check: Boolean) {
        data[index].isCheck = check
        notifyDataSetChanged()

        mOnCheckAllListener?.onCheckAll(isAllCheck())
        mOnCheckAllListener?.onGetSelected(getSelected())
    }

    // Returns a new list of checked items in data order. It is empty when nothing is checked.
    fun getSelected(): ArrayList<SignUpInfo> {
        val list = ArrayList<SignUpInfo>()
        for (i in data.indices) {
            if (data[i].isCheck) list.add(data[i])
        }
        return list
    }
    // Same filter as getSelected, but collects only the ids, ready for the idList calls in
    // SignUpManagementServices.
    fun getSelectedIdList(): ArrayList<String> {
      return ArrayList<String>().apply {
            for (i in data.indices) {
                if (data[i].isCheck) add(data[i].id)
            }
        }
    }
    /**
     * 设置全选未全选
     */
    fun checkAll(allCheck: Boolean) {
        // Sets every item, including rows whose checkbox is hidden, so a select-all can pick rows
        // of any status.
        for (info in data) {
            info.isCheck = allCheck
        }
        notifyDataSetChanged()
        // Passes allCheck straight on instead of recomputing it through isAllCheck.
        mOnCheckAllListener?.onCheckAll(allCheck)
        mOnCheckAllListener?.onGetSelected(getSelected())
    }

    fun isAllCheck(): Boolean {
        val list = ArrayList<SignUpInfo>()
        for (i in data.indices) {
            if (data[i].isCheck) list.add(data[i])
        }
        // Counts checked items against the total. An empty data list therefore counts as all
        // checked, since 0 == 0.
        return list.size == data.size
    }

    interface OnCheckAllListener {
        fun onCheckAll(isAll: Boolean)
        fun onGetSelected(list: ArrayList<SignUpInfo>)
    }
}
