/*
 * Lists a post's contacts in a centred popup and hands a tapped contact to the caller's handler.
 * The popup wraps the given list in PhoneAdapter, which writes each name and an underlined,
 * dash-grouped number, and draws a divider under every row but the last. An empty list hides the
 * title row and shows the adapter's empty layout instead. The handler is an extension on the
 * popup, so it can dismiss or otherwise use the popup itself. Lifecycle registration is added on
 * creation and on show and removed on dismiss, and ON_DESTROY forces a dismiss.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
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
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.ContactInfo
import com.lxj.xpopup.core.CenterPopupView

/**
 * 帖子联系人信息列表
 */
@SuppressLint("ViewConstructor")
class PostOrderContactPopup(
    context: Context,
    private val mData: List<ContactInfo>,
    private val mCall: PostOrderContactPopup.(ContactInfo) -> Unit,
) : CenterPopupView(
    context
), LifecycleObserver {

    init {
        if (context is AppCompatActivity) context.lifecycle.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_post_order_contact
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rvPhone).setHasFixedSize(true)
        // An empty list hides the header, so only the empty view inflated from
        // pop_post_order_contact_empty is visible.
        if (mData.size == 0) {
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
        }
        findViewById<RecyclerView>(R.id.rvPhone).apply {
            // A mutable copy is passed because the adapter takes a MutableList; mData itself stays
            // untouched.
            val adapter = PhoneAdapter(mData.toMutableList())
            adapter.setOnItemClickListener { _, _, i ->
                val item = adapter.getItem(i)!!
                mCall.invoke(this@PostOrderContactPopup, item)
            }
            val emptyView =
                LayoutInflater.from(this@PostOrderContactPopup.context).inflate(R.layout.pop_post_order_contact_empty, null,
                    false)
            adapter.setEmptyView(emptyView)
            this.adapter = adapter
        }
        findViewById<TextView>(R.id.tvClose).setOnClickListener { dismiss() }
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

    /**
     * Binds one ContactInfo per row using the pop_post_order_contact_item layout.
     */
    class PhoneAdapter(data: MutableList<ContactInfo>) :
        BaseQuickAdapter<ContactInfo, BaseViewHolder>(R.layout.pop_post_order_contact_item, data),
        LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: ContactInfo) {
            with(helper.itemView) {
                findViewById<TextView>(R.id.tvName).text = item.name
                findViewById<TextView>(R.id.tvPhone).text =
                    item.mobile?.replace(Regex("(\\d{3})(\\d{4})(\\d{4})"), "$1-$2-$3")
                findViewById<TextView>(R.id.tvPhone).paint.flags = Paint.UNDERLINE_TEXT_FLAG
                findViewById<TextView>(R.id.tvPhone).paint.isAntiAlias = true
                // Hides the divider on the last row. For example, with 3 items, positions 0 and 1
                // show it and position 2 does not.
                if (data.size == 1 || helper.adapterPosition == data.size - 1) {
                    findViewById<View>(R.id.vLine).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.vLine).visibility = View.VISIBLE
                }
            }
        }
    }
}
