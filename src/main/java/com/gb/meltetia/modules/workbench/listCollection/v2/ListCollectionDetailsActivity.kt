/*
 * Shows one person's profile and order history, loaded by StaffingDetailsPresenter for the id
 * passed in the launch intent. init requests details only when that id is non-empty.
 * loadDetailsSuccess fills the header text and a RecyclerView of enrolled orders through
 * OrderAdapter. It also wires the add button to open ListCollectionInfoActivity with the same id.
 */
package com.gb.meltetia.modules.workbench.listCollection.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.listCollection.listCollectionInfo.ListCollectionInfoActivity
import com.gb.meltetia.modules.workbench.listCollection.staffing.EnrollOrder
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingDetailsContact
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingDetailsInfo
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingDetailsPresenter

class ListCollectionDetailsActivity : BaseActivity<StaffingDetailsPresenter>(), StaffingDetailsContact.View {
    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, ListCollectionDetailsActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Kept so the add button can pass the same id on. When it is null or empty, no details request
     * is made.
     */
    private var mId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.list_collection_detail_activity
    }

    override fun createPresenter(): StaffingDetailsPresenter {
        return StaffingDetailsPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mId = this.intent?.getStringExtra("id")
        if (!TextUtils.isEmpty(mId)) {
            Presenter.loadDetails(mId!!)
        }
    }

    /**
     * If the result is null, the header and list stay unchanged, but the add button is still
     * wired. The description joins sex, age, nation and native place with "|". Nation falls back
     * to 暂无 when it is empty or the literal text "null", and the phone falls back to 暂无 when
     * empty.
     */
    override fun loadDetailsSuccess(staffingDetailsInfo: StaffingDetailsInfo?) {
        staffingDetailsInfo?.let {

            findViewById<TextView>(R.id.tvName).text = it.userName
            findViewById<TextView>(R.id.tvStatus).text = it.statusText
            findViewById<TextView>(R.id.tvDesc).text = "${it.sex}|${it.age}岁|${if (TextUtils.isEmpty(it.nation) || it.nation == "null") "暂无" else it.nation}|${it.nativePlace}"
            findViewById<TextView>(R.id.tvIdCard).text = it.idCard
            findViewById<TextView>(R.id.tvPhone).text = if (it.mobile.isNullOrEmpty()) "暂无" else it.mobile

            // A null order list becomes an empty mutable list, so the adapter shows its empty view
            // instead.
            val adapter = OrderAdapter(it.enrollOrderList?.toMutableList()
                    ?: mutableListOf())
            adapter.setEmptyView(R.layout.widget_empty_view)
            findViewById<RecyclerView>(R.id.rvOrder).adapter = adapter
        }

        findViewById<TextView>(R.id.csbAdd).setOnClickListener {
            ListCollectionInfoActivity.start(this, mId)
        }

    }

    /**
     * Binds each EnrollOrder to one row of the order list. mData is the same list handed to
     * BaseQuickAdapter as its data.
     */
    class OrderAdapter(val mData: MutableList<EnrollOrder>) : BaseQuickAdapter<EnrollOrder, BaseViewHolder>(R.layout.list_collection_detail_item, mData), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: EnrollOrder) {
            // Only the row at adapter position 0 gets the checked icon. Every other row is set to
            // unchecked explicitly, because a recycled row keeps its previous image otherwise.
            if (helper.adapterPosition == 0) {
                helper.itemView.findViewById<ImageView>(R.id.ivCheck).setImageResource(R.drawable.icon_checked)
            } else {
                helper.itemView.findViewById<ImageView>(R.id.ivCheck).setImageResource(R.drawable.ic_list_uncheck)
            }

            helper.itemView.findViewById<TextView>(R.id.tvDate).text = item.registrationTime
            helper.itemView.findViewById<TextView>(R.id.tvName).text = item.plantName
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text = item.statusDesc
            // The order number and recruiter name get fixed label prefixes. If a value is null,
            // the string template prints it as null.
            helper.itemView.findViewById<TextView>(R.id.tvOrder).text = "关联订单：${item.orderNo}"
            helper.itemView.findViewById<TextView>(R.id.tvSName).text = "招人方：${item.serverUserName}"


        }
    }
}
