package com.gb.meltetia.general.bannerConfig

import android.content.Context
import android.text.TextUtils
import com.gb.meltetia.modules.web.X5WebActivity

/**
 * A tapped banner opens its link page; a banner without a link does nothing.
 */
object BannerClick2JumpUtils {
    @JvmStatic
    fun jump(context: Context, banner: BannerData?) {
        val url = banner?.linkUrl
        if (!TextUtils.isEmpty(url)) {
            X5WebActivity.start(context, url)
        }
    }
}
