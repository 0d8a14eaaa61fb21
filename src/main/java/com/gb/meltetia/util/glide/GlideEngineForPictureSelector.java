/*
 * Implements PictureSelector's ImageEngine by passing each request to Glide with the given
 * context, so each load follows that context's lifecycle. createGlideEngine lazily makes one
 * shared instance. All three loadImage overloads do the same plain load into imageView. Folder and
 * grid pictures are fixed-size center crops, and GIFs are decoded as animations.
 */
package com.gb.meltetia.util.glide;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads PictureSelector's pictures with Glide.
 */
public class GlideEngineForPictureSelector implements ImageEngine {

    private static GlideEngineForPictureSelector instance;

    private GlideEngineForPictureSelector() {
    }

    /**
     * Created on the first call and reused after that; the engine keeps no state of its own.
     */
    public static GlideEngineForPictureSelector createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngineForPictureSelector();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decoded as a bitmap, so an animated source shows a still frame; the result is 180 x 180
        // pixels, cropped to fill.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // 200 x 200 pixels, center-cropped to fill the grid cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
