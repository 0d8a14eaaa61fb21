/*
 * Feeds a banner that scrolls without end, where each slide is an image or a video taken from a
 * list of BannerData. getItemCount reports Integer.MAX_VALUE and onBindViewHolder folds each
 * position back into the list with a modulo, so the slides repeat in a cycle. Each holder carries
 * both an ImageView and a video player. Binding shows one of them and hides the other, depending
 * on the item's linkType.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gb.meltetia.R
import com.gb.meltetia.general.bannerConfig.BannerData
import com.gb.meltetia.util.glide.GlideUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class JobBannerAdapter(val list: List<BannerData>, val ctx: Context) : RecyclerView.Adapter<JobBannerAdapter.MyViewHolder>() {

    /**
     * Set as the player's playTag so that, together with playPosition, players created by this
     * adapter can be told apart.
     */
    val TAG = "JobBannerAdapter"

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.job_banner_rv_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        // Wraps the huge adapter position into the list; with 3 items, position 7 gives 7 % 3 = 1.
        // The list must not be empty, since % 0 throws ArithmeticException.
        val data = list[position % list.size]
        // Only items whose linkType equals 1929 are shown as video; every other value falls to the
        // image branch.
        if (data.linkType == 1929) {
            // Both visibilities are set on every bind because holders are recycled, and a holder
            // last used for the other kind of item would otherwise keep the wrong view showing.
            holder.video.visibility = View.VISIBLE
            holder.img.visibility = View.GONE
            val detailPlayer = holder.video
            detailPlayer.titleTextView.visibility = View.GONE
            //设置返回键
            detailPlayer.backButton.visibility = View.GONE
            // A new thumbnail ImageView is created per bind and filled from the item's imgUrl, so
            // the video shows the banner image before playback.
            val imageView = ImageView(ctx)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtils.load(ctx, data.imgUrl, imageView)
            detailPlayer.thumbImageView = imageView
            detailPlayer.setNeedShowWifiTip(true)
            val fullscreenButton = detailPlayer.fullscreenButton
            fullscreenButton.setOnClickListener { //直接横屏
                detailPlayer.startWindowFullscreen(ctx, false, true)
            }
            detailPlayer.playTag = TAG
            detailPlayer.playPosition = position
            detailPlayer.isAutoFullWithSize = true
            detailPlayer.isReleaseWhenLossAudio = false
            detailPlayer.isShowFullAnimation = true
            detailPlayer.setIsTouchWiget(false)
            // If imgUrl already contains the fixed host prefix it is used unchanged; otherwise the
            // prefix is prepended, so "a.mp4" becomes the prefix followed by "a.mp4".
            detailPlayer.setUp(
                if (data.getImgUrl().contains("https://image.app.example/")) data.getImgUrl() else "https://image.app.example/" + data.getImgUrl(),
                true,
                null,
                null,
                ""
            )
        } else {
            holder.video.visibility = View.GONE
            holder.img.visibility = View.VISIBLE
            GlideUtils.load(ctx, data.imgUrl, holder.img)
        }
    }

    override fun getItemCount(): Int {
        // Makes the list appear endless; the real item comes from the modulo in onBindViewHolder.
        return Integer.MAX_VALUE
    }

    class MyViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        val img: ImageView = mItemView.findViewById(com.gb.gongwuyuanqiyeduan.R.id.ivImg)
        val video: StandardGSYVideoPlayer = mItemView.findViewById(R.id.detail_player2)
    }
}
