/*
 * Gives a typed, chainable image-request builder: each option, listener, thumbnail and load method
 * forwards to the inherited RequestBuilder and casts the result back to GlideRequest, so a chain
 * such as load(...).placeholder(...).centerCrop() keeps this type to its end. Instances come from
 * GlideRequests.as(...) through the four-argument constructor, or from an existing builder through
 * the copying constructor when the result type changes, as on the download-only path. The casts
 * rely on the superclass returning either this builder or a clone of it, and cloning keeps the
 * runtime class. Options are stored on the builder itself, so a builder reused across calls still
 * carries the options set on it earlier.
 */
package com.gb.meltetia.util.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Wraps a request object that takes its options from a provided {@link com.bumptech.glide.request.BaseRequestOptions}.
 *
 * @param <TranscodeType> The type of resource to be transcoded (decoded, converted) to.
 * @see GlideOptions
 * @see GlideRequests
 */
public class GlideRequest<TranscodeType>
		extends RequestBuilder<TranscodeType>
		implements Cloneable {

	/**
	 * Copies the state of another builder under a new transcode class; getDownloadOnlyRequest uses
	 * it to turn this builder into one that yields a File.
	 */
	GlideRequest(Class<TranscodeType> transcodeClass,
				RequestBuilder<?> other) {
		super(transcodeClass, other);
	}

	/**
	 * Creates an empty builder bound to a Glide instance and a RequestManager;
	 * GlideRequests.as(...) calls it for each resource type it hands out.
	 */
	GlideRequest(Glide glide, RequestManager requestManager,
				 Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * Called by the superclass when a download-only request is needed; building it here keeps the
	 * result typed as GlideRequest, and DOWNLOAD_ONLY_OPTIONS is applied after the copy so the
	 * settings it carries replace the copied ones.
	 */
	@NonNull
	@Override
	protected GlideRequest<File> getDownloadOnlyRequest() {
		return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
	}

	/**
	 * Scales the size the image is decoded at, e.g. 0.5 on a 400x300 target decodes at 200x150;
	 * the superclass rejects values outside 0 to 1. CheckResult here and below asks callers to
	 * keep the returned builder, which may be a clone rather than this one.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
		return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
		return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
		return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
	}

	/**
	 * When true, a miss in both the memory and disk caches ends the request as a failure instead
	 * of fetching from the source.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
		return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
		return (GlideRequest<TranscodeType>) super.priority(priority);
	}

	/**
	 * The placeholder shows while loading; the int overloads take a resource id resolved when the
	 * request runs, the Drawable overloads use the given object.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.placeholder(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
		return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
	}

	/**
	 * The fallback shows when the model is null, while the error drawable shows when loading
	 * fails.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.fallback(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
		return (GlideRequest<TranscodeType>) super.fallback(resourceId);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.error(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
		return (GlideRequest<TranscodeType>) super.error(resourceId);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
		return (GlideRequest<TranscodeType>) super.theme(theme);
	}

	/**
	 * When true, the result is neither read from nor written to the memory cache; the disk cache
	 * is still used.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
		return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
	}

	/**
	 * Decodes at this fixed width and height instead of the target view's measured size;
	 * override(size) uses the value for both, so override(100) equals override(100, 100).
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> override(int width, int height) {
		return (GlideRequest<TranscodeType>) super.override(width, height);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> override(int size) {
		return (GlideRequest<TranscodeType>) super.override(size);
	}

	/**
	 * Mixed into the cache key, so changing the key makes the same model load again instead of
	 * hitting the cache.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> signature(@NonNull Key key) {
		return (GlideRequest<TranscodeType>) super.signature(key);
	}

	@NonNull
	@CheckResult
	@Override
	public <Y> GlideRequest<TranscodeType> set(
			@NonNull Option<Y> option,
			@NonNull Y y) {
		return (GlideRequest<TranscodeType>) super.set(option, y);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
		return (GlideRequest<TranscodeType>) super.decode(clazz);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> encodeFormat(
			@NonNull Bitmap.CompressFormat format) {
		return (GlideRequest<TranscodeType>) super.encodeFormat(format);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> encodeQuality(int value) {
		return (GlideRequest<TranscodeType>) super.encodeQuality(value);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> frame(long value) {
		return (GlideRequest<TranscodeType>) super.frame(value);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
		return (GlideRequest<TranscodeType>) super.format(format);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> disallowHardwareConfig() {
		return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> downsample(
			@NonNull DownsampleStrategy strategy) {
		return (GlideRequest<TranscodeType>) super.downsample(strategy);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> timeout(int value) {
		return (GlideRequest<TranscodeType>) super.timeout(value);
	}

	/**
	 * Each optional* variant applies its transformation only where one exists for the decoded
	 * type, while the plain variant marks the transformation as required, so the load fails if it
	 * can't be applied.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalCenterCrop() {
		return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> centerCrop() {
		return (GlideRequest<TranscodeType>) super.centerCrop();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalFitCenter() {
		return (GlideRequest<TranscodeType>) super.optionalFitCenter();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> fitCenter() {
		return (GlideRequest<TranscodeType>) super.fitCenter();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalCenterInside() {
		return (GlideRequest<TranscodeType>) super.optionalCenterInside();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> centerInside() {
		return (GlideRequest<TranscodeType>) super.centerInside();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalCircleCrop() {
		return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> circleCrop() {
		return (GlideRequest<TranscodeType>) super.circleCrop();
	}

	/**
	 * A single transformation replaces any set earlier; the varargs form chains them in the order
	 * given, e.g. centerCrop then rounded corners.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequest<TranscodeType>) super.transform(transformation);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> transform(
			@NonNull Transformation<Bitmap>... transformations) {
		return (GlideRequest<TranscodeType>) super.transform(transformations);
	}

	@SuppressWarnings({"unchecked", "varargs"})
	@NonNull
	@CheckResult
	@Deprecated
	@Override
	public GlideRequest<TranscodeType> transforms(
			@NonNull Transformation<Bitmap>... transformations) {
		return (GlideRequest<TranscodeType>) super.transforms(transformations);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalTransform(
			@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
	}

	@NonNull
	@CheckResult
	@Override
	public <Y> GlideRequest<TranscodeType> optionalTransform(
			@NonNull Class<Y> clazz,
			@NonNull Transformation<Y> transformation) {
		return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
	}

	@NonNull
	@CheckResult
	@Override
	public <Y> GlideRequest<TranscodeType> transform(
			@NonNull Class<Y> clazz,
			@NonNull Transformation<Y> transformation) {
		return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
	}

	/**
	 * Clears transformations set earlier in the chain, including those from centerCrop or
	 * fitCenter.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> dontTransform() {
		return (GlideRequest<TranscodeType>) super.dontTransform();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> dontAnimate() {
		return (GlideRequest<TranscodeType>) super.dontAnimate();
	}

	/**
	 * Copies only the fields the given options set, so values already on this builder stay unless
	 * those options set them too.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
		return (GlideRequest<TranscodeType>) super.apply(options);
	}

	/**
	 * Sets the animation used when the result replaces the placeholder or the previous image in
	 * the target.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> transition(
			@NonNull TransitionOptions<?, ? super TranscodeType> options) {
		return (GlideRequest<TranscodeType>) super.transition(options);
	}

	/**
	 * listener drops any listeners added before and keeps only this one; addListener below
	 * appends, so all added listeners receive callbacks.
	 */
	@NonNull
	@Override
	public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
		return (GlideRequest<TranscodeType>) super.listener(listener);
	}

	@NonNull
	@Override
	public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
		return (GlideRequest<TranscodeType>) super.addListener(listener);
	}

	/**
	 * This second request starts only when the main one fails, and its result goes to the same
	 * target.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
		return (GlideRequest<TranscodeType>) super.error(builder);
	}

	/**
	 * Runs the given request alongside the main one and shows its result until the main result
	 * arrives.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
		return (GlideRequest<TranscodeType>) super.thumbnail(builder);
	}

	@SafeVarargs
	@NonNull
	@CheckResult
	@Override
	public final GlideRequest<TranscodeType> thumbnail(
			@Nullable RequestBuilder<TranscodeType>... builders) {
		return (GlideRequest<TranscodeType>) super.thumbnail(builders);
	}

	/**
	 * Loads a copy of this request at a fraction of the target size first, e.g. 0.1 on a 500x500
	 * view decodes a 50x50 thumbnail.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
		return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
	}

	/**
	 * The copy carries all options and the model, so options set on it afterwards don't change
	 * this builder.
	 */
	@NonNull
	@CheckResult
	@SuppressWarnings({"unchecked", "CheckResult"})
	@Override
	public GlideRequest<TranscodeType> clone() {
		return (GlideRequest<TranscodeType>) super.clone();
	}

	/**
	 * Each load overload records the model; nothing is fetched until into, submit or a similar
	 * terminal call starts the request.
	 */
	@NonNull
	@Override
	public GlideRequest<TranscodeType> load(@Nullable Object o) {
		return (GlideRequest<TranscodeType>) super.load(o);
	}

	@NonNull
	@Override
	public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
		return (GlideRequest<TranscodeType>) super.load(bitmap);
	}

	@NonNull
	@Override
	public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.load(drawable);
	}

	@NonNull
	@Override
	public GlideRequest<TranscodeType> load(@Nullable String string) {
		return (GlideRequest<TranscodeType>) super.load(string);
	}

	@NonNull
	@Override
	public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
		return (GlideRequest<TranscodeType>) super.load(uri);
	}

	@NonNull
	@Override
	public GlideRequest<TranscodeType> load(@Nullable File file) {
		return (GlideRequest<TranscodeType>) super.load(file);
	}

	/**
	 * Takes a raw or drawable resource id from this app's resources as the model.
	 */
	@NonNull
	@Override
	public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer id) {
		return (GlideRequest<TranscodeType>) super.load(id);
	}

	@SuppressWarnings("deprecation")
	@Deprecated
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable URL url) {
		return (GlideRequest<TranscodeType>) super.load(url);
	}

	/**
	 * Unless caching options were set already, the superclass turns off disk caching and skips the
	 * memory cache for byte arrays, since the bytes already are the data.
	 */
	@NonNull
	@Override
	public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
		return (GlideRequest<TranscodeType>) super.load(model);
	}
}
