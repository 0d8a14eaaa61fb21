/*
 * Binds each image URL string to a rounded-corner thumbnail. Tapping a thumbnail opens a
 * full-screen viewer over every URL in the adapter, starting at the tapped item. As the viewer
 * changes position, its callback looks up that item's image in the RecyclerView and sets it as the
 * viewer's source view.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.dockingCertificate

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.util.glide.XpopupImageLoader
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.docking_certificate_list_item.view.*

class DockingCertificateAdapter() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.docking_certificate_list_item), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, item: String) {
        // The override with Target.SIZE_ORIGINAL stops Glide from downscaling to the view size.
        // RoundedCorners takes its radius of 20 in pixels.
        Glide.with(context).load(GlideUtils.compatUrl(item))
                .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
                .transform(RoundedCorners(20))
                .into(helper.itemView.iv_image)

        // The listener is reset on every bind. helper.adapterPosition is read when the tap
        // happens, so it reflects the item's current position.
        helper.itemView.iv_image.setOnClickListener {
            // The viewer's list takes Any elements, so the strings are copied into a fresh list on
            // each tap.
            val list = arrayListOf<Any>()
            for (data1 in data) {
                list.add(data1)
            }
            XPopup.Builder(context)
                    .asImageViewer(helper.itemView.iv_image, helper.adapterPosition, list, { popupView, position ->
                        val recyclerView = (helper.itemView.parent as RecyclerView)
                        // The item view is looked up by adapter position and is null when that item
                        // is not laid out. The cast relies on each item root being a LinearLayout whose
                        // first child is the image.
                        val linearLayout = recyclerView.layoutManager?.findViewByPosition(position) as? LinearLayout
                        if (linearLayout != null) {
                            // When the item is not laid out, no update is made, and the viewer
                            // keeps its previous source view.
                            val imageView = linearLayout.getChildAt(0) as ImageView
                            popupView.updateSrcView(imageView)
                        }
                    }, XpopupImageLoader())
                    .show()
        }
    }

}
