/*
 * Shows a centred popup listing region and price pairs, or a no-data message when the list is null
 * or empty; the confirm button only dismisses. PriceGrItemInfo holds one row, and PriceGrAdapter
 * binds it, hiding the divider under the last row. The list is read in onCreate and copied into
 * the adapter, so later reassigning mData does not change the rows already shown. Lifecycle
 * observation is added on creation and on show and removed on dismiss, and ON_DESTROY triggers
 * dismiss.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PriceGrPopup(context: Context, var mData: List<PriceGrItemInfo>?) : CenterPopupView(
    context
), LifecycleObserver {

    init {
        if (context is AppCompatActivity) context.lifecycle.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gr_price
    }

    override fun onCreate() {
        super.onCreate()
        // This is true only when mData is non-null and has at least one item, so null and empty
        // lists both take the else branch. That branch uses INVISIBLE, so the list keeps its space
        // in the layout.
        if (mData?.isEmpty() == false) {
            findViewById<RecyclerView>(R.id.rvDate).adapter = PriceGrAdapter(mData!!.toMutableList())
        } else {
            findViewById<RecyclerView>(R.id.rvDate).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    class PriceGrItemInfo(
        val region: String,
        val priceMark: String,
    )

    class PriceGrAdapter(data: MutableList<PriceGrItemInfo>) : BaseQuickAdapter<PriceGrItemInfo, BaseViewHolder>(
        R.layout.dialog_gr_price_item, data),
        LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: PriceGrItemInfo) {
            with(helper.itemView) {
                // With 4 rows, only position 3 hides its divider.
                if (helper.adapterPosition == data.size - 1) {
                    findViewById<View>(R.id.vLine).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.vLine).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tvArea).text = item.region
                findViewById<TextView>(R.id.tvPrice).text = item.priceMark
            }
        }
    }
}
