/*
 * Offers one-call helpers that load an image into an ImageView with a fixed choice of placeholder,
 * error drawable, scaling and transition, each built as a GlideApp chain ending in
 * into(imageView). Most string paths pass through compatUrl first, which keeps full URLs and local
 * storage paths and prefixes anything else with the image server base; loadMenu and loadNoHolder
 * hand the path to Glide unchanged. The helpers hold no state, and each call starts a new request
 * bound to the given context's lifecycle, which replaces any request already running for that
 * view.
 */
package com.gb.meltetia.util.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gb.meltetia.R;

import java.io.File;

public class GlideUtils {
	/**
	 * Throws even when reached by reflection, so the class only serves its static helpers.
	 */
	private GlideUtils() {
		throw new UnsupportedOperationException("can't instantiate GlideUtils");
	}

	/**
	 * The window background color fills the view while loading; fitCenter scales the image to fit
	 * inside the view keeping its aspect ratio, e.g. 800x400 into 200x200 gives 200x100.
	 */
	public static void load(Context context, String imgPath, ImageView imageView) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.placeholder(context.getResources().getDrawable(R.color.window_background_color))
				.fitCenter()
				.into(imageView);
	}

	public static void loadMenu(Context context, String imgPath, ImageView imageView) {
		GlideApp
				.with(context)
				.load(imgPath)
				.placeholder(context.getResources().getDrawable(R.color.window_background_color))
				.fitCenter()
				.into(imageView);
	}

	/**
	 * centerCrop fills the view and crops the overflow, e.g. 800x400 into 200x200 scales to
	 * 400x200 and cuts 100 px from each side; the same drawable shows while loading and on
	 * failure.
	 */
	public static void loadEnterpriseFc(Context context, String imgPath, ImageView imageView) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.placeholder(context.getResources().getDrawable(R.drawable.conpany_def))
				.error(context.getResources().getDrawable(R.drawable.conpany_def))
				.centerCrop()
				.into(imageView);
	}
	public static void loadAvatar(Context context, String imgPath, ImageView imageView) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.placeholder(context.getResources().getDrawable(R.drawable.mzp_default_head))
				.error(context.getResources().getDrawable(R.drawable.mzp_default_head))
				.centerCrop()
				.into(imageView);
	}

	/**
	 * Same as the other loadAvatar but with the caller's drawable resource for both loading and
	 * failure.
	 */
	public static void loadAvatar(Context context, String imgPath, @DrawableRes int placeholder, ImageView imageView) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.placeholder(context.getResources().getDrawable(placeholder))
				.error(context.getResources().getDrawable(placeholder))
				.centerCrop()
				.into(imageView);
	}

	public static void loadEnterpriseLogo(Context context, String imgPath, ImageView imageView) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.placeholder(context.getResources().getDrawable(R.drawable.mzp_default_head))
				.error(context.getResources().getDrawable(R.drawable.mzp_default_head))
				.centerCrop()
				.into(imageView);
	}


	/**
	 * 有一些非后台图片,无法统一做 api处理,直接加载这类型图片
	 */
	public static void loadNoHolder(Context context, String imgPath, ImageView imageView) {
		// No placeholder or error drawable is set, and the path skips compatUrl, so a relative
		// path isn't prefixed.
		GlideApp
				.with(context)
				.load(imgPath)
				.centerCrop()
				.into(imageView);
	}

	/**
	 * centerCrop crops to the view's rectangle, and the crossfade blends from the placeholder into
	 * the loaded image.
	 */
	public static void loadCircleEnterpriseLogo(Context context, String imgPath, ImageView imageView) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.placeholder(context.getResources().getDrawable(R.drawable.ic_enprise_head))
				.error(context.getResources().getDrawable(R.drawable.ic_enprise_head))
				.transition(DrawableTransitionOptions.withCrossFade())
				.centerCrop()
				.into(imageView);
	}

	/**
	 * The placeholder is passed as a resource id and the error drawable as an object; the circle
	 * crop comes from the applied RequestOptions, which set only a transformation, so the
	 * placeholder and error set before it stay.
	 */
	public static void loadAvatarCircleWithFade(@NonNull Context context, String imgPath, Drawable errorDrawable, ImageView imageView) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.placeholder(R.color.line_color)
				.error(errorDrawable)
				.transition(DrawableTransitionOptions.withCrossFade())
				.apply(RequestOptions.bitmapTransform(new CircleCrop()))
				.into(imageView);
	}

	/**
	 * These three overloads set no scaling, so Glide picks an optional transformation from the
	 * view's scaleType.
	 */
	public static void load(Context context, @DrawableRes int drawableRes, ImageView imageView) {
		GlideApp
				.with(context)
				.load(drawableRes)
				.into(imageView);
	}

	public static void load(Context context, File file, ImageView imageView) {
		GlideApp
				.with(context)
				.load(file)
				.into(imageView);
	}

	public static void load(Context context, Drawable drawableRes, ImageView imageView) {
		GlideApp
				.with(context)
				.load(drawableRes)
				.into(imageView);
	}

	/**
	 * Like the three-argument string load, but the caller's resource serves as both placeholder
	 * and error drawable.
	 */
	public static void load(Context context, String imgPath, @DrawableRes int placeholder, ImageView imageView) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.placeholder(context.getResources().getDrawable(placeholder))
				.error(context.getResources().getDrawable(placeholder))
				.fitCenter()
				.into(imageView);
	}

	/**
	 * dpRadius is converted to pixels, e.g. 8 dp at density 2.0 gives 16 px; because a
	 * transformation is set, Glide adds none from the view's scaleType.
	 */
	public static void loadRound(Context context, String imgPath, @DrawableRes int placeholder, ImageView imageView, int dpRadius) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.placeholder(context.getResources().getDrawable(placeholder))
				.transform(new RoundedCorners(SizeUtils.dp2px(dpRadius)))
				.into(imageView);
	}

	/**
	 * Fades the image in over 500 ms, with no placeholder or error drawable.
	 */
	public static void loadFade(Context context, String imgPath, ImageView imageView) {
		GlideApp
				.with(context)
				.load(compatUrl(imgPath))
				.transition(DrawableTransitionOptions.withCrossFade(500))
				.into(imageView);
	}

	/**
	 * Null and empty become ""; a path starting with http (so https too) or /storage is returned
	 * unchanged; anything else is taken as relative to the image server, e.g. "a/b.png" becomes
	 * the fixed base URL followed by "a/b.png".
	 */
	public static String compatUrl(String imgPath) {
		if (TextUtils.isEmpty(imgPath)) {
			return "";
		}
		if (imgPath.startsWith("http")) {
			return imgPath;
		}
		if (imgPath.startsWith("/storage")) {
			return imgPath;
		}
		return "https://image.app.example/" + imgPath;
	}


}
