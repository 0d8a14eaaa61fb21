/*
 * Lets the XPopup image viewer show and save images through Glide: loadImage draws the image at
 * its original size into the viewer's ImageView, and getImageFile blocks until the image is in
 * Glide's disk cache and returns that file, or null on any exception.
 */
package com.gb.meltetia.util.glide;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class XpopupImageLoader implements XPopupImageLoader {
	@Override
	public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
		GlideApp
				.with(imageView)
				.load(GlideUtils.compatUrl((String) uri))
				.override(Target.SIZE_ORIGINAL)
				.into(imageView);
	}

	@Override
	public File getImageFile(@NonNull Context context, @NonNull Object uri) {
		try {
			return GlideApp
					.with(context)
					.downloadOnly()
					.load(GlideUtils.compatUrl((String) uri))
					.submit()
					.get();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
