/*
 * Loads images into an ImageView through Glide. Slide images come from a fixed base address with
 * fit-centre scaling and a background-colour placeholder, GIFs come from resources, and a
 * centre-cropped option set bypasses caching.
 */
package com.gb.meltetia.util.ui

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gb.meltetia.R

fun ImageView.loadSlide(url:String){
    // The url is appended directly to the base, so it must be a relative path.
    Glide.with(this.context).load("https://image.app.example/"+url).apply (getSlideRequestOptions()).into(this)
}

fun ImageView.loadGif(resourceId:Int){
    Glide.with(this.context).asGif().load(resourceId).into(this)
}

fun getRequestOptions():RequestOptions{
    val options = RequestOptions()
    options.centerCrop()
    //是否跳过内存缓存
    options.skipMemoryCache(true)
    //跳过磁盘缓存 DiskCacheStrategy.ALL 缓存所有版本的图片
    //DiskCacheStrategy.NONE 跳过磁盘缓存
    //DiskCacheStrategy.DATA 只缓存原始分辨率的图片
    //DiskCacheStrategy.RESOURCE 只缓存转换过后的图片
    //DiskCacheStrategy.AUTOMATIC 智能的选择缓存 （默认的是这个）
    options.diskCacheStrategy(DiskCacheStrategy.NONE)
    // With both memory and disk caches skipped, every load using these options fetches the image
    // again.
    return options
}

fun getSlideRequestOptions():RequestOptions{
    val options = RequestOptions()
    options.fitCenter()
    options.placeholder(R.color.window_background_color)
    options.error(R.color.window_background_color)
    return options
}
