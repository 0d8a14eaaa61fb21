/*
 * Title bar whose container is clipped to the outline from OutlineProvider, with a title text and
 * an optional right-hand action icon that forwards clicks to a registered listener. init inflates
 * the layout, finds the views and applies the XML attributes through the public methods, so the
 * views must be found before any of those methods run. The listener field is read only when a
 * click happens, so it can be registered before or after the icon is shown.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gb.meltetia.R;

/**
 * 仿ios候列表中的标题title
 *      app:title = "首页"  标题
 *      属性：app:rightIcon = "@color/green" 图标
 *      app:showRightIcon = "true"
 *      app:useElevation = "true"
 */
public class IosTitleView extends RelativeLayout {

    private TextView tvTitle;
    private ImageView ivAction;
    private RelativeLayout rlContainer;
    private OnIOSTitleViewActionClickListener onIOSTitleViewActionClickListener;

    public IosTitleView(Context context) {
        super(context);
        init(context, null);
    }

    public IosTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_iostitle_view, this);
        tvTitle = findViewById(R.id.title);
        ivAction = findViewById(R.id.iv_action);
        rlContainer = findViewById(R.id.rl_container);
        // The provider shapes the outline, and setClipToOutline(true) on the next line makes
        // drawing clip to it as well.
        rlContainer.setOutlineProvider(new OutlineProvider());
        rlContainer.setClipToOutline(true);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.IosTitleView);
        setTitle(typeArray.getText(R.styleable.IosTitleView_title));
        // -1 marks a missing rightIcon, and setActionIcon then keeps the image set in the layout.
        setActionIcon(typeArray.getResourceId(R.styleable.IosTitleView_rightIcon, -1));
        showRightIcon(typeArray.getBoolean(R.styleable.IosTitleView_showRightIcon, false));
        showElevation(typeArray.getBoolean(R.styleable.IosTitleView_useElevation, true));
        typeArray.recycle();
    }

    /**
     * Only false acts: elevation and bottom margin are both set to zero. True keeps whatever the
     * layout sets. The cast requires the container's params to be RelativeLayout params.
     */
    public void showElevation(boolean useElevation) {
        if (!useElevation) {
            rlContainer.setElevation(0);
            LayoutParams layoutParams = (LayoutParams) rlContainer.getLayoutParams();
            layoutParams.bottomMargin = 0;
        }
    }

    /**
     * Null or empty titles are ignored, so the layout's text stays.
     */
    public void setTitle(CharSequence title){
        if(!TextUtils.isEmpty(title)) {
            this.tvTitle.setText(title);
        }
    }

    public void setActionIcon(int icon){
        if(icon != -1) {
            this.ivAction.setImageResource(icon);
        }
    }

    public void showRightIcon(boolean showRightIcon) {
        if (showRightIcon) {
            ivAction.setVisibility(VISIBLE);
            // The click handler is installed on every call with true. Calling with false only
            // hides the icon and leaves the handler attached.
            ivAction.setOnClickListener((v) -> {
                if (onIOSTitleViewActionClickListener != null) {
                    onIOSTitleViewActionClickListener.onIosTitleViewActionClick();
                }
            });
        } else {
            ivAction.setVisibility(GONE);
        }
    }

    public void setOnIOSTitleViewActionClickListener(OnIOSTitleViewActionClickListener onIOSTitleViewActionClickListener) {
        this.onIOSTitleViewActionClickListener = onIOSTitleViewActionClickListener;
    }

    public interface OnIOSTitleViewActionClickListener {
        void onIosTitleViewActionClick();
    }
}
