/*
 * Implements Matisse's ImageEngine with Glide. Thumbnails are square center crops of the requested
 * size, and full images fit inside the given box while keeping their shape.
 */
package com.gb.meltetia.util.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhihu.matisse.engine.ImageEngine

/**
 * Loads Matisse's album pictures with Glide.
 */
class MyGlideEngine : ImageEngine {
    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        // asBitmap keeps thumbnails still; a null placeholder simply shows none.
        Glide.with(context).asBitmap().load(uri).placeholder(placeholder).override(resize, resize).centerCrop().into(imageView)
    }

    override fun loadGifThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        // GIF thumbnails also load as bitmaps, so they show a still frame rather than animating.
        Glide.with(context).asBitmap().load(uri).placeholder(placeholder).override(resize, resize).centerCrop().into(imageView)
    }

    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).override(resizeX, resizeY).fitCenter().into(imageView)
    }

    override fun loadGifImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).asGif().load(uri).override(resizeX, resizeY).fitCenter().into(imageView)
    }

    /**
     * Tells Matisse this engine can play animated GIFs, which loadGifImage does through asGif.
     */
    override fun supportAnimatedGif(): Boolean = true
}
