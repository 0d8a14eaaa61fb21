/*
 * Binds job-application entries into list rows and keeps a per-entry checked flag that drives bulk
 * selection. When a row is bound, convert fills its text, sets the check icon from isCheck and
 * picks which controls show according to finalStatus. Tapping the check icon calls checkOne, and
 * checkAll sets every flag at once. Both redraw the whole list and then report to
 * mOnCheckAllListener whether all entries are checked and which ones are, so callers read these
 * through the flag-scanning properties. removeItem and updateStatus find entries by jobId.
 */
package com.gb.meltetia.modules.workbench.jobApply

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class JobApplyListAdapter : BaseQuickAdapter<JobApplyEntity, BaseViewHolder>(R.layout.registration_list_itemv2), LoadMoreModule {
    /**
     * Optional receiver that checkOne and checkAll notify after they change flags; when it is null
     * the flags still change but nobody is told.
     */
    var mOnCheckAllListener: OnCheckAllListener? = null

    override fun convert(helper: BaseViewHolder, item: JobApplyEntity) {

        helper.itemView.findViewById<TextView>(R.id.lrtvDate).text = item.applyDate
        helper.itemView.findViewById<ImageView>(R.id.cbCheck).setOnClickListener {
            // The position is read when the tap happens rather than when the row is bound, so a
            // row that has since moved still toggles the right entry; the new value is the inverse
            // of the flag at that moment.
            checkOne(helper.adapterPosition, !item.isCheck)
        }
        if (item.isCheck) {
            helper.itemView.findViewById<ImageView>(R.id.cbCheck).setImageResource(R.drawable.ic_choose_yggl)
        } else {
            helper.itemView.findViewById<ImageView>(R.id.cbCheck).setImageResource(R.drawable.icon_unchecked)
        }
        // The tag strip is hidden only when age, education and mobile are all empty. For example,
        // age "25" with the other two empty shows the strip with only tvAge, reading "25" plus the
        // suffix.
        if (TextUtils.isEmpty(item.age) && TextUtils.isEmpty(item.education) && TextUtils.isEmpty(item.mobile)) {
            helper.itemView.findViewById<LinearLayout>(R.id.llFlag).visibility = View.GONE
        } else {
            helper.itemView.findViewById<LinearLayout>(R.id.llFlag).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.age)) {
                helper.itemView.findViewById<TextView>(R.id.tvAge).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvAge).text = item.age + "岁"
            } else {
                helper.itemView.findViewById<TextView>(R.id.tvAge).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.education)) {
                helper.itemView.findViewById<TextView>(R.id.tvClan).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvClan).text = item.education
            } else {
                helper.itemView.findViewById<TextView>(R.id.tvClan).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.mobile)) {
                helper.itemView.findViewById<TextView>(R.id.tvPhone).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvPhone).text = item.mobile
            } else {
                helper.itemView.findViewById<TextView>(R.id.tvPhone).visibility = View.GONE
            }
        }

        // statusDesc is always written, but only statuses "3" and "4" make it visible.
        helper.itemView.findViewById<TextView>(R.id.tvStatus).text = item.statusDesc
        // Statuses "1" and "2" show the check icon and both action buttons and differ only in the
        // pass-button text and the name fields. Status "1" takes realName and jobclerk, while "2"
        // takes applicant and jobTitle. Statuses "3" and "4" hide the check icon and buttons and
        // show the status text instead.
        when (item.finalStatus) {
            "1" -> {
                helper.itemView.findViewById<ImageView>(R.id.cbCheck).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.csbOut).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.csbPass).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.csbOut).text = "不合适"
                helper.itemView.findViewById<TextView>(R.id.csbPass).text = "通知面试"
                helper.itemView.findViewById<TextView>(R.id.tvName).text = item.realName
                helper.itemView.findViewById<TextView>(R.id.tvEnterpriseVal).text = item.jobclerk
            }
            "2" -> {
                helper.itemView.findViewById<ImageView>(R.id.cbCheck).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.csbOut).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.csbPass).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.csbOut).text = "不合适"
                helper.itemView.findViewById<TextView>(R.id.csbPass).text = "面试通过"
                helper.itemView.findViewById<TextView>(R.id.tvName).text = item.applicant
                helper.itemView.findViewById<TextView>(R.id.tvEnterpriseVal).text = item.jobTitle
            }
            "3" -> {
                helper.itemView.findViewById<ImageView>(R.id.cbCheck).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.csbOut).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.csbPass).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvName).text = item.applicant
                helper.itemView.findViewById<TextView>(R.id.tvEnterpriseVal).text = item.jobTitle
            }
            "4" -> {
                helper.itemView.findViewById<ImageView>(R.id.cbCheck).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.csbOut).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.csbPass).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvName).text = item.applicant
                helper.itemView.findViewById<TextView>(R.id.tvEnterpriseVal).text = item.jobTitle
            }

        }

        // Only an exact match of the compared string selects the man icon; any other value,
        // including null, gets the woman icon.
        if (item.gender == "男") {
            helper.itemView.findViewById<ImageView>(R.id.ivSex).setImageResource(R.drawable.ic_sex_man)
        } else
            helper.itemView.findViewById<ImageView>(R.id.ivSex).setImageResource(R.drawable.ic_sex_woman)


    }

    init {
        // Registers the two action buttons with the adapter so their taps reach the child-click
        // listener set on it.
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.csbOut, com.gb.gongwuyuanqiyeduan.R.id.csbPass)
    }

    /**
     * Contract for hosts that track bulk selection; both callbacks fire together after every
     * checkOne or checkAll.
     */
    interface OnCheckAllListener {
        fun onCheckAll(isAll: Boolean)

        fun onGetSelected(list: ArrayList<JobApplyEntity>)
    }

    /**
     * Builds a new list on each read, holding every checked entry in list order, so a caller can
     * keep it without later toggles changing it.
     */
    val selected: ArrayList<JobApplyEntity>
        get() {
            val selectedNoticeAgentAndCompanyEntities = ArrayList<JobApplyEntity>()
            val size = data.size;
            for (i in 0 until size) {
                if (data[i].isCheck) {
                    selectedNoticeAgentAndCompanyEntities.add(data[i])
                }
            }
            return selectedNoticeAgentAndCompanyEntities
        }

    /**
     * Same scan as selected but collects jobId values. For example, checked entries with jobIds
     * "a" and "c" give ["a", "c"].
     */
    val selectedIdList: ArrayList<String>
        get() {
            val selectedNoticeAgentAndCompanyEntities = ArrayList<String>()
            val size = data.size;
            for (i in 0 until size) {
                if (data[i].isCheck) {
                    selectedNoticeAgentAndCompanyEntities.add(data[i].jobId)
                }
            }
            return selectedNoticeAgentAndCompanyEntities
        }

    /**
     * The flag is set before the callbacks run, so isAllCheck and selected already reflect the
     * change. Because notifyDataSetChanged rebinds every row, each row's icon follows its flag.
     */
    fun checkOne(index: Int, isCheck: Boolean) {
        data[index].isCheck = isCheck
        this.notifyDataSetChanged()
        if (mOnCheckAllListener != null) {
            mOnCheckAllListener!!.onCheckAll(isAllCheck)
            mOnCheckAllListener!!.onGetSelected(selected)
        }
    }

    /**
     * True when the count of checked entries equals the list size. An empty list gives 0 == 0, so
     * it returns true.
     */
    val isAllCheck: Boolean
        get() {

            val selectedNoticeAgentAndCompanyEntities = ArrayList<JobApplyEntity>()
            val size = data.size;
            for (i in 0 until size) {
                if (data[i].isCheck) {
                    selectedNoticeAgentAndCompanyEntities.add(data[i])
                }
            }
            return selectedNoticeAgentAndCompanyEntities.size == data.size
        }

    /**
     * Passes its argument straight to onCheckAll instead of recomputing isAllCheck.
     */
    fun checkAll(isCheckAll: Boolean) {
        for (i in data) {
            i.isCheck = isCheckAll
        }
        notifyDataSetChanged()
        if (mOnCheckAllListener != null) {
            mOnCheckAllListener!!.onCheckAll(isCheckAll)
            mOnCheckAllListener!!.onGetSelected(selected)
        }
    }

    /**
     * Removes only the first entry with a matching jobId. For example, with five entries and a
     * match at index 1, the size drops to four and the rows from 1 to 3 are refreshed so their
     * stored positions update.
     */
    fun removeItem(jobId: String) {
        val size = data.size
        for (i in 0 until size) {
            if (data[i].jobId == jobId) {
                data.removeAt(i)
                notifyItemRemoved(i)
                notifyItemRangeChanged(i, data.size - i)
                // the list has shrunk, so the loop bound no longer holds
                break
            }
        }
    }

    /**
     * Unlike removeItem, it keeps scanning after a match, so every entry with that jobId gets the
     * new facestatus. It sends no change notification.
     */
    fun updateStatus(jobId: String, status: String?) {
        val size = data.size
        for (i in 0 until size) {
            if (data[i].jobId == jobId) {
                data[i].facestatus = status
            }
        }
    }
}
