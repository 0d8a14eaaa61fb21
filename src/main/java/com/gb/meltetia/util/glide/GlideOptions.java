package com.gb.meltetia.util.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type (as glide's annotation processor would generate it); the app
 * declares no option extensions, so it adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
