/*
 * Binds each SignUpInfo to a history row: name, employer, recruiter, four optional detail fields
 * and a sex icon. Rows are recycled by the adapter. Every optional field therefore sets its
 * visibility in both branches, so a reused row never keeps a previous item's text. LoadMoreModule
 * adds the library's paging support, which the list fragment's paged loading relies on.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpInfo

class SignUpHistoryAdapter :
        BaseQuickAdapter<SignUpInfo, BaseViewHolder>(R.layout.signup_history_list_item), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: SignUpInfo) {

        helper.itemView.apply {

            findViewById<TextView>(R.id.tvName).text = item.userName
            findViewById<TextView>(R.id.tvEnterprise).text = "用工企业：${item.factoryName}"
            // Null and empty recruiter names both fall back to 暂无: null through the elvis and ""
            // through ifEmpty.
            findViewById<TextView>(R.id.lrtvDate).text = "招人方：${item.zrServerUserName?.let { it.ifEmpty{"暂无"} } ?: "暂无"}"
            // The container hides only when all four fields are empty. If only age is set it stays
            // visible, and the branches below leave just tvAge showing.
            findViewById<LinearLayout>(R.id.llFlag).visibility = if (TextUtils.isEmpty(item.age)&&TextUtils.isEmpty(item.nation)&&TextUtils.isEmpty(item.mobile)&&TextUtils.isEmpty(item.nativePlace)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(item.age)) {
                // The age string gets the 岁 suffix, so "25" shows as "25岁".
                findViewById<TextView>(R.id.tvAge).text = "${item.age}岁"
                findViewById<TextView>(R.id.tvAge).visibility = View.VISIBLE
            } else findViewById<TextView>(R.id.tvAge).visibility = View.GONE
            if (!TextUtils.isEmpty(item.nation)) {
                findViewById<TextView>(R.id.tvClan).text = item.nation
                findViewById<TextView>(R.id.tvClan).visibility = View.VISIBLE
            } else findViewById<TextView>(R.id.tvClan).visibility = View.GONE
            if (!TextUtils.isEmpty(item.mobile)) {
                findViewById<TextView>(R.id.tvPhone).text = item.mobile
                findViewById<TextView>(R.id.tvPhone).visibility = View.VISIBLE
            } else findViewById<TextView>(R.id.tvPhone).visibility = View.GONE
            if (!TextUtils.isEmpty(item.nativePlace)) {
                findViewById<TextView>(R.id.tvAddress).text = item.nativePlace
                findViewById<TextView>(R.id.tvAddress).visibility = View.VISIBLE
            } else findViewById<TextView>(R.id.tvAddress).visibility = View.GONE
            // Any non-empty value other than 男 gets the woman icon. An empty value clears the
            // image.
            if (!TextUtils.isEmpty(item.sex)) {
                if (item.sex == "男") {
                    findViewById<ImageView>(R.id.ivSex).setImageResource(R.drawable.ic_sex_man)
                } else findViewById<ImageView>(R.id.ivSex).setImageResource(R.drawable.ic_sex_woman)
            } else findViewById<ImageView>(R.id.ivSex).setImageDrawable(null)


        }
    }
}
