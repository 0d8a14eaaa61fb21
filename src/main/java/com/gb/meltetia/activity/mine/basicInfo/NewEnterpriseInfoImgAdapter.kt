/*
 * Shows a grid of image tiles from a SubmitFileBean list. An item whose isBottom is true is drawn
 * as the "add picture" tile with its delete area hidden. Every other item loads its url through
 * GlideUtils and shows the delete area. Clicks on delete_rl are delivered through the adapter's
 * child-click listener.
 */
package com.gb.meltetia.activity.mine.basicInfo

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils

public class NewEnterpriseInfoImgAdapter(val content: Context,val layoutId: Int,val datas: ArrayList<SubmitFileBean>) :
    BaseQuickAdapter<SubmitFileBean, BaseViewHolder>(layoutId, datas), LoadMoreModule {

    init {
        // Registering delete_rl lets the adapter's item-child click listener receive taps on the
        // delete area.
        addChildClickViewIds(R.id.delete_rl)
    }


    override fun convert(helper: BaseViewHolder, item: SubmitFileBean) {
        val rlDelete = helper.getView<RelativeLayout>(R.id.delete_rl)
        val bean=item
       // isBottom!! throws if isBottom is null. Both branches set the delete area's visibility, so
       // a recycled holder never keeps the previous item's state.
       if (bean.isBottom!!){
           val ivImg = helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.pic_iv)
           // INVISIBLE hides the delete area but keeps its space in the layout.
           rlDelete.visibility=View.INVISIBLE
           ivImg.setImageResource(R.drawable.pic_add)
       }else{
           rlDelete.visibility=View.VISIBLE
           val ivImg = helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.pic_iv)
           GlideUtils.loadEnterpriseFc(context,bean.url,ivImg)
       }
    }
}
