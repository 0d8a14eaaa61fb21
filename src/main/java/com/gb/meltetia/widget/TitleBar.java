/*
 * A title bar view that inflates its own child layout and configures those children in init from
 * the TitleBar styleable attributes. The public setters and show methods change the same child
 * views at runtime. Taps on the left icon, right text and right icon all go to onClick. onClick
 * hands each tap to a registered listener, or for the left icon falls back to back navigation
 * through the hosting activity's fragment back stack.
 */
package com.gb.meltetia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Toolbar统一管理
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {
    /**
     * Set as this view's tag in init. It is public, static and not final, so reassigning it only
     * affects bars created afterwards.
     */
    public static String VIEW_TAG = "TitleBar";

    private TextView tvLeft;
    private ImageView ivLeft;
    private CheckBox cbRight;
    private TextView tvRight;
    private ImageView ivRight;
    private TextView tvCenter;
    private View vBottomShape;
    /**
     * Spacer above the bar content. When the status-bar attribute is set, init gives it the status
     * bar height, and setToolbarBackground paints it together with rlContainer.
     */
    View vStatusBarViewHolder;
    private RelativeLayout rlContainer;
    /**
     * The three listeners stay null until their setters run; onClick checks each for null before
     * calling it.
     */
    private OnTvRightClickListener onTvRightClickListener;
    private OnIvRightClickListener onIvRightClickListener;
    private OnLeftClickListener onLeftClickListener;

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setLeftTextColor(int leftTextColor) {
        tvLeft.setTextColor(leftTextColor);
    }

    public void setOnRightClickListener(OnTvRightClickListener onTvRightClickListener) {
        this.onTvRightClickListener = onTvRightClickListener;
    }

    public void setOnIvRightClickListener(OnIvRightClickListener onIvRightClickListener) {
        this.onIvRightClickListener = onIvRightClickListener;
    }

    public interface OnLeftClickListener {
        void onToolbarLeftClick();

    }

    public interface OnTvRightClickListener {
        public void onTitleBarTvRightClick();

    }

    public interface OnIvRightClickListener {
        public void onTitleBarIvRightClickListener();

    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        setTag(VIEW_TAG);

        // attachToRoot is true so the inflated children become children of this RelativeLayout;
        // every findViewById below depends on that.
        LayoutInflater.from(context).inflate(R.layout.widget_titlebar, this, true);
        rlContainer = findViewById(R.id.rl_container);
        tvCenter = findViewById(R.id.tv_center);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        ivLeft = findViewById(R.id.iv_left);
        cbRight = findViewById(R.id.cb_right);
        vBottomShape = findViewById(R.id.v_bottom_shape);
        ivRight = findViewById(R.id.iv_right);

        // Only these three views get this.onClick here; tvCenter's listener is decided later from
        // the attributes.
        ivRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        vStatusBarViewHolder = findViewById(R.id.status_bar);

        // Every attribute read below must happen before recycle at the end of init.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        boolean statusBar = typedArray.getBoolean(4, false);

        // 为沉浸式状态栏预留高度
        if (!isInEditMode()) {
            // Skipped in the layout editor preview. The height only changes when the context is an
            // Activity; otherwise the layout's own height stays.
            if (statusBar) {
                ViewGroup.LayoutParams layoutParams = vStatusBarViewHolder.getLayoutParams();
                if (context instanceof Activity) {
                    layoutParams.height = ImmersionBar.getStatusBarHeight((Activity) context);
                }
                // Defaults to white. setToolbarBackground just below overwrites this color
                // whenever a background resource is given.
                vStatusBarViewHolder.setBackgroundColor(typedArray.getColor(20, Color.parseColor("#FFFFFF")));
            }
        }

        //背景图
        setToolbarBackground(typedArray.getResourceId(0, -1));
        //显示返回图标
        showBackIcon(typedArray.getBoolean(14, true));
        //标题
        setTitle(typedArray.getString(1));
        //标题颜色
        setTitleColor(typedArray.getColor(2, getResources().getColor(R.color.textGrayDeep)));
        // A trailing drawable makes the title clickable through onClick; without one, any title
        // listener is cleared.
        Drawable drawableEnd = typedArray.getDrawable(3);
        if (drawableEnd != null) {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null);
            tvCenter.setOnClickListener(this);
        } else {
            tvCenter.setOnClickListener(null);
        }
        // In debug builds outside the editor, this replaces whichever title listener was just set,
        // so tapping the title opens MainActivity.
        if (!isInEditMode() && AppUtils.isAppDebug()) {
            tvCenter.setOnClickListener(v -> MainActivity.start(getContext(), 0, null));
        }
        //左边按钮颜色
        setLeftTextColor(typedArray.getColor(7, Color.WHITE));
        // Only overrides the layout's left image when the attribute supplies a drawable.
        Drawable drawableStart = typedArray.getDrawable(5);
        if (drawableStart != null) {
            ivLeft.setImageDrawable(drawableStart);
        }
        // setRightIcon and showRightIcon are independent: the image is loaded even while the icon
        // stays hidden.
        setRightIcon(typedArray.getResourceId(9, -1));
        showRightIcon(typedArray.getBoolean(16, false));
        // setRightText always makes tvRight visible, so showRightText must run after it for the
        // attribute's visibility to win.
        setRightText(typedArray.getString(10));
        // getDimension already returns pixels, so the size is applied in PX units to avoid scaling
        // twice; the default is 15dp converted by dp2px.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(11, dp2px(15)));
        setRightTextBackground(typedArray.getResourceId(12, -1));
        setRightCheckboxText(typedArray.getString(8));
        showBottomShape(typedArray.getBoolean(18, false));
        setRightTextColor(typedArray.getColor(13, Color.parseColor("#333333")));
        showRightText(typedArray.getBoolean(17, false));
        showRightCheckBox(typedArray.getBoolean(15, false));
        setLeftText(typedArray.getString(6));
        typedArray.recycle();
    }

    private void showBackIcon(boolean show) {
        ivLeft.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftIcon(int icon_back) {
        // Unlike setRightIcon, there is no -1 guard here; an invalid id makes the resource lookup
        // throw.
        ivLeft.setImageDrawable(getResources().getDrawable(icon_back));
    }

    public void setTitle(CharSequence title) {
        // Null or empty titles become an empty string.
        tvCenter.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setTitleColor(@ColorInt int color) {
        tvCenter.setTextColor(color);
    }

    /**
     * Calling this always reveals the right text, even if showRightText(false) hid it earlier.
     */
    public void setRightText(CharSequence text) {
        if (tvRight.getVisibility() != VISIBLE) {
            tvRight.setVisibility(VISIBLE);
        }
        tvRight.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setRightTextBackground(int drawableResId) {
        // -1 is the "no resource" sentinel from init; it leaves the current background untouched.
        if (drawableResId != -1) {
            tvRight.setBackgroundResource(drawableResId);
        }
    }

    public void showRightText(boolean show) {
        tvRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightCheckboxText(String string) {
        cbRight.setText(TextUtils.isEmpty(string) ? "" : string);
    }

    public void showBottomShape(boolean show) {
        vBottomShape.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRightCheckBox(boolean show) {
        cbRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftText(String string) {
        tvLeft.setText(TextUtils.isEmpty(string) ? "" : string);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setToolbarBackground(int drawableResId) {
        // The same -1 sentinel applies. The drawable goes on both the content container and the
        // status bar spacer so they match.
        if (drawableResId != -1) {
            rlContainer.setBackgroundResource(drawableResId);
            vStatusBarViewHolder.setBackgroundResource(drawableResId);
        }
    }

    public void showRightIcon(boolean show) {
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }

    public ImageView getRightImageView() {
        return this.ivRight;
    }


    public void setRightIcon(int drawableResId) {
        if (drawableResId != -1) {
            ivRight.setImageResource(drawableResId);
        }
    }

    /**
     * needFitView must be non-null or a RuntimeException is thrown, and topView must be non-null
     * for the location lookup. The method makes the status bar transparent through immersionBar,
     * sets its alpha to zero with non-dark font, recolors the title to colorPrimary and hides it.
     */
    public void setSlideGradientMode(View needFitView, ImmersionBar immersionBar, TitleBar titleBar, View topView) {
        if (null == needFitView) {
            throw new RuntimeException("please set a view into this,RecyclerView or NestedScrollView");
        }


        int[] topViewPoint = new int[2];
        topView.getLocationInWindow(topViewPoint);


        immersionBar
                .transparentStatusBar()
                .init();
        immersionBar.titleBar(titleBar, false);
        immersionBar.statusBarAlpha(0f);
        immersionBar.statusBarDarkFont(false, 0.2f);

        setTitleColor(getResources().getColor(R.color.colorPrimary));
        tvCenter.setVisibility(GONE);

        // Only RecyclerView and NestedScrollView receive a scroll listener; any other view type
        // gets none.
        if (needFitView instanceof RecyclerView) {
            ((RecyclerView) needFitView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    recyclerView.computeVerticalScrollOffset();
                }
            });
        } else if (needFitView instanceof NestedScrollView) {
            ((NestedScrollView) needFitView).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {

            // A registered left listener fully replaces the default back behavior.
            if (onLeftClickListener != null) {
                onLeftClickListener.onToolbarLeftClick();
                return;
            }

            // AppCompatActivity extends FragmentActivity, so it is tested first. Both branches pop
            // one fragment back-stack entry and hide the keyboard, or call onBackPressed when the
            // stack is empty. Any other context, such as a wrapper, does nothing.
            if ((getContext() instanceof AppCompatActivity)) {
                AppCompatActivity act = (AppCompatActivity) getContext();
                if (act.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    FragmentUtils.pop(act.getSupportFragmentManager(), false);
                    KeyboardUtils.hideSoftInput((Activity) getContext());
                } else {
                    act.onBackPressed();
                }
            } else if (getContext() instanceof FragmentActivity) {
                FragmentActivity act = (FragmentActivity) getContext();
                if (act.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    FragmentUtils.pop(act.getSupportFragmentManager(), false);
                    KeyboardUtils.hideSoftInput((Activity) getContext());
                } else {
                    act.onBackPressed();
                }
            }
        } else if (id == R.id.tv_right) {
            // Without a listener, taps on the right text are ignored.
            if (onTvRightClickListener != null) {
                onTvRightClickListener.onTitleBarTvRightClick();
            }
        } else if (id == R.id.iv_right) {
            if (onIvRightClickListener != null) {
                onIvRightClickListener.onTitleBarIvRightClickListener();
            }
        }
    }

    /**
     * Uses the system display density and rounds to the nearest pixel, for example 15dp at density
     * 1.5 gives 22.5 + 0.5 = 23 px.
     */
    public static int dp2px(final float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
