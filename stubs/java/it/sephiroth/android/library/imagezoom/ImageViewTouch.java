// Stand-in for ImageViewTouch's it.sephiroth.android.library.imagezoom.ImageViewTouch (used by Matisse's preview, not served here): no zoom, a tap is a single tap.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {
    public interface OnImageViewTouchSingleTapListener {
        void onSingleTapConfirmed();
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        setOnClickListener(v -> listener.onSingleTapConfirmed());
    }

    /** Not zoomed, so the picture never scrolls itself: the pager turns. */
    public boolean canScroll(int direction) {
        return false;
    }
}
