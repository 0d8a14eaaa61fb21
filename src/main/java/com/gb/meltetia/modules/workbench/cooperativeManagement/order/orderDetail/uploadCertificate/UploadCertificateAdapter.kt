/*
 * Lists the picked images for an order certificate and adds a trailing add tile. While there are
 * fewer than selectMax images, getItemCount reserves one slot past the data. getItemViewType marks
 * that slot TYPE_ADD, and onBindViewHolder binds it with a blank LocalMedia. convert then shows
 * the add icon there, which calls onAddImageListener. Picture rows load compressPath, and their
 * delete button removes the item, refreshes the following rows and reports the removed position.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.uploadCertificate

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView

const val TYPE_ADD = 1 //添加
const val TYPE_PICTURE = 2 //图片

/**
 * @desc ：上传订单凭证
 */
class UploadCertificateAdapter(count: Int) :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.upload_certificate_item, null),
    LoadMoreModule {
    /**
     * The image cap, replaced by the constructor's count. With count 3 and 2 images there are 3
     * rows, the last being the add tile; with 3 images there are 3 picture rows and no add tile.
     */
    private var selectMax = 10
    private var onAddImageListener: OnAddImageListener? = null
    private var onDeleteImageListener: OnDeleteImageListener? = null

    init {
        selectMax = count
    }

    override fun convert(helper: BaseViewHolder, item: LocalMedia) {
        val iv = helper.itemView.findViewById<RoundedImageView>(R.id.iv_image)
        val imgDel = helper.itemView.findViewById<ImageView>(R.id.iv_del)


        // The type comes from the adapter position, not from the item, because the add slot's item
        // is only a blank LocalMedia.
        val viewType = getItemViewType(helper.adapterPosition)
        if (viewType == TYPE_ADD) {  //添加

            iv.setImageResource(R.drawable.demand_pic_add)
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            iv.setOnClickListener {
                onAddImageListener?.onShowPicturePicker()
            }

            imgDel.visibility = View.GONE
        } else {
            GlideUtils.load(context, item.compressPath, iv)
            imgDel.visibility = View.VISIBLE

            imgDel.setOnClickListener {
                val position = helper.adapterPosition
                // NO_POSITION means the row is being removed or is detached, so the click is
                // ignored.
                if (position != RecyclerView.NO_POSITION) {
                    data.removeAt(position)
                    notifyItemRemoved(position)
                    // Rebinds the rows from position onward, so their delete buttons and the add
                    // slot read the current positions.
                    notifyItemRangeChanged(position, data.size)

                    // The listener receives the index the image had, and is called after it has
                    // been removed from data.
                    onDeleteImageListener?.onDeleteImage(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (data.size < selectMax) data.size + 1 else data.size
    }

    // BRVAH binds a row with getItem(position); the add slot lies past the data, so it is bound
    // with a blank LocalMedia, which convert's add branch does not read.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        if (isShowAddItem(position)) convert(holder, LocalMedia()) else super.onBindViewHolder(holder, position)

    override fun getItemViewType(position: Int): Int =
        if (isShowAddItem(position)) TYPE_ADD else TYPE_PICTURE

    /**
     * True only for the slot just past the last image; that slot exists only while the count is
     * below selectMax.
     */
    private fun isShowAddItem(position: Int): Boolean = position == data.size

    fun setOnAddImageListener(onAddImageListener: OnAddImageListener) {
        this.onAddImageListener = onAddImageListener
    }

    fun setOnDeleteImageListener(onDeleteImageListener: OnDeleteImageListener) {
        this.onDeleteImageListener = onDeleteImageListener
    }

    interface OnAddImageListener {
        fun onShowPicturePicker()
    }

    interface OnDeleteImageListener {
        fun onDeleteImage(position: Int)
    }
}
