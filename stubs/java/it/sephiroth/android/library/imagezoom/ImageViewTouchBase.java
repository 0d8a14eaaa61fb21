// Stand-in for ImageViewTouch's it.sephiroth.android.library.imagezoom.ImageViewTouchBase (used by Matisse's preview, not served here): a plain ImageView.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {
    public enum DisplayType { NONE, FIT_TO_SCREEN, FIT_IF_BIGGER }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setDisplayType(DisplayType type) {}

    public void resetMatrix() {}
}
