/*
 * Builds one form row from an inflated layout: a title on the left, an EditText for the value, and
 * a right-hand area holding optional text and an icon. All three constructors go through initView,
 * which reads the InfoInputView attributes once and applies most of them through the same public
 * setters callers use later. The right icon area (ll_right) serves several roles: arrow click,
 * clear-on-focus mode and text-driven clear switching. Each role installs its own click listener
 * on ll_right, so the last one set up wins. Click callbacks live in fields and are null-checked
 * only at click time, so they may be registered before or after init.
 */
package com.meltetia.commomodle.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.meltetia.commomodle.R;

/**
 * 用户信息
 * 选择
 * or
 * 输入
 */
public class InfoInputView extends RelativeLayout {
    private TextView tvName;
    private EditText etInput;
    private GradientDrawable normalGradientDrawable = new GradientDrawable();
    /**
     * Keeps this initial value when the gravity attribute is absent or holds anything other than
     * 0, 1 or 2.
     */
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.END;
    private OnMyClickListener listener;
    /**
     * Values of the iiv_editText_gravity attribute, mapped to real Gravity flags in initView.
     */
    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_RIGHT = 2;
    private ImageView ivArrow;
    private TextView tvRight;
    private OnArrowClickListener onArrowClickListener;
    private OnRightTextClickListener onRightTextClickListener;
    private FrameLayout flForClick;
    private RelativeLayout rlContainer;
    /**
     * -1 means no end padding was given, and setRightTextPaddingEnd then leaves the padding alone.
     */
    private int mRightTextPaddingEnd = 0;
    private boolean mActiveEnable = true;
    private View vLine;
    private OnForegroundForClickListener onForegroundForClickListener;
    /**
     * Holds the EditText's original key listener while input is disabled, so setEnable(true) can
     * put it back.
     */
    private KeyListener mKeyListener;

    private LinearLayout ll_right;
    private ImageView iv_arrow;


    public InfoInputView(Context context) {
        super(context);
        initView(context, null);
    }

    public InfoInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public InfoInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setListener(OnMyClickListener listener) {
        this.listener = listener;
    }


    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_infoinput, this, true);
        tvName = (TextView) findViewById(R.id.tv_name);
        etInput = (EditText) findViewById(R.id.etValue);
        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        tvRight = (TextView) findViewById(R.id.tv_right);
        flForClick = (FrameLayout) findViewById(R.id.fl_for_click);
        ll_right = findViewById(R.id.ll_right);
        vLine = findViewById(R.id.v_line);

        // Every attribute read below comes from this TypedArray, which is recycled only after the
        // last read at the end of the method.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InfoInputView);

        tvName.setText(array.getText(R.styleable.InfoInputView_iiv_text));
        tvName.setVisibility(array.getBoolean(R.styleable.InfoInputView_iiv_show_title, true) ? View.VISIBLE : View.GONE);
        setTitleColor(array.getColor(R.styleable.InfoInputView_iiv_titleColor, Color.parseColor("#333333")));
        // getDimension already returns pixels, which is why setTitleTextSize applies the size with
        // COMPLEX_UNIT_PX instead of scaling it again.
        setTitleTextSize(array.getDimension(R.styleable.InfoInputView_iiv_textSize, getResources().getDimension(R.dimen.sp_14)));
        etInput.setText(array.getText(R.styleable.InfoInputView_iiv_editText));
        setValueTextColor(array.getColor(R.styleable.InfoInputView_iiv_valueColor, getResources().getColor(R.color.textGrayDeep)));
        // The fallback is not 0, 1 or 2, so a missing attribute matches no case and gravity keeps
        // its field default of vertical centre plus END.
        int tempGravity = array.getInt(R.styleable.InfoInputView_iiv_editText_gravity, Gravity.CENTER_VERTICAL | Gravity.END);//默认右对齐的
        switch (tempGravity) {
            case GRAVITY_LEFT:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case GRAVITY_RIGHT:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        // -1 means not set; setLayoutHeight ignores it and the layout's own height stays.
        setLayoutHeight(array.getDimensionPixelSize(R.styleable.InfoInputView_iiv_layout_height,-1));
        vLine.setVisibility(array.getBoolean(R.styleable.InfoInputView_iiv_show_bottom_line, true) ? View.VISIBLE : View.GONE);

        etInput.setGravity(gravity);

        etInput.setSingleLine(array.getBoolean(R.styleable.InfoInputView_iiv_singleLine, false));
        etInput.setHint(array.getString(R.styleable.InfoInputView_iiv_hint));
        etInput.setHintTextColor(array.getColor(R.styleable.InfoInputView_iiv_textColorHint, Color.parseColor("#BDBDBD")));
        setLineSpacing(array.getDimensionPixelSize(R.styleable.InfoInputView_iiv_line_spacing, 0));
        setInputTextSize(array.getDimension(R.styleable.InfoInputView_iiv_editTextSize, getResources().getDimension(R.dimen.sp_14)));
        setTitleWidth(array.getDimensionPixelSize(R.styleable.InfoInputView_iiv_title_width, -1));
        // -1 serves as an "attribute absent" marker, so the EditText keeps its own input type
        // unless one is given; imeOptions, maxLines and lines below work the same way.
        if (array.getInt(R.styleable.InfoInputView_android_inputType, -1) != -1) {
            etInput.setInputType(array.getInt(R.styleable.InfoInputView_android_inputType, 262144));
        }
        if (array.getInt(R.styleable.InfoInputView_android_imeOptions, -1) != -1) {
            etInput.setImeOptions(array.getInt(R.styleable.InfoInputView_android_imeOptions, 0));
        }
        if (array.getInt(R.styleable.InfoInputView_iiv_maxLines, -1) != -1) {
            etInput.setMaxLines(array.getInt(R.styleable.InfoInputView_iiv_maxLines, 2));
        }
        int maxLength = array.getInt(R.styleable.InfoInputView_iiv_maxLength, -1);
        if (maxLength != -1) {
            // Replaces the EditText's whole filter array with this single length filter.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        setMaxEms(array.getInt(R.styleable.InfoInputView_iiv_maxEms, -1));
        if(array.getInt(R.styleable.InfoInputView_iiv_lines, -1) != -1){
            etInput.setLines(array.getInt(R.styleable.InfoInputView_iiv_lines, 1));
        }
        // Fields are read-only unless iiv_canEditable is true. Passing false also removes the key
        // listener, which a later setEnable(true) restores along with the enabled state.
        setEnable(array.getBoolean(R.styleable.InfoInputView_iiv_canEditable, false));
        // The colour goes on the inner container, not on this view, so a background set on
        // InfoInputView itself lies beneath it.
        rlContainer.setBackgroundColor(array.getColor(R.styleable.InfoInputView_iiv_backgroundColor, getResources().getColor(R.color.white)));
        initMode(array.getBoolean(R.styleable.InfoInputView_iiv_selectedMode, false));
        showArrow(array.getBoolean(R.styleable.InfoInputView_iiv_show_arrow, false));
        // Right text is applied before the right hint, because setRightTextHint hides tvRight only
        // when its text is empty.
        setRightText(array.getString(R.styleable.InfoInputView_iiv_right_text));
        setRightTextHint(array.getString(R.styleable.InfoInputView_iiv_right_hint));
        mRightTextPaddingEnd = array.getDimensionPixelSize(R.styleable.InfoInputView_iiv_right_text_padding_end, -1);
        setRightTextPaddingEnd(mRightTextPaddingEnd);
        setRightTextColor(array.getColor(R.styleable.InfoInputView_iiv_rightTextColor, Color.parseColor("#666666")));
        // The fallback is 14dp converted to pixels, so, unlike the sp-based title default, it does
        // not follow the user's font scale.
        setRightTextSize(array.getDimensionPixelSize(R.styleable.InfoInputView_iiv_rightTextSize, dp2px(context, 14)));
        setArrowIcon(array.getDrawable(R.styleable.InfoInputView_iiv_arrow_icon));
        // Runs after setArrowIcon, so in clear mode the clear icon and clear click listener
        // replace any arrow icon and arrow listener set just before.
        setClearMode(array.getBoolean(R.styleable.InfoInputView_iiv_only_clear, false));

        // showForegroundForClick returns its argument, so the attribute alone decides whether the
        // overlay frame is shown and catches row clicks.
        if (showForegroundForClick(array.getBoolean(R.styleable.InfoInputView_iiv_show_foreground_for_click, false))) {
            flForClick.setClickable(true);
            if (mActiveEnable) {
                normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // The ripple colour is given directly; no content or mask drawable is supplied.
                flForClick.setBackground(new RippleDrawable(ColorStateList.valueOf(0xfff5f5f5), null, null));
            }
            flForClick.setVisibility(VISIBLE);
            flForClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onForegroundForClickListener != null) {
                        onForegroundForClickListener.onForegroundForClick();
                    }
                }
            });
        } else {
            // Making the hidden overlay non-clickable lets taps reach the views beneath it.
            flForClick.setClickable(false);
            flForClick.setVisibility(GONE);
        }
        array.recycle();
    }

    /**
     * Saves the key listener only when one is present, so repeated calls with false do not replace
     * the saved listener with null. For example, init with false saves and then clears it, and a
     * later setEnable(true) finds null on the EditText but restores the saved one.
     */
    public void setEnable(boolean enable) {
        if (etInput.getKeyListener() != null) {
            mKeyListener = etInput.getKeyListener();
        }
        etInput.setEnabled(enable);
        if (!enable) {
            etInput.setKeyListener(null);
        } else if (mKeyListener != null) {
            etInput.setKeyListener(mKeyListener);
        }
    }

    private void setLineSpacing(float add) {
        // Adds a fixed pixel amount between lines and keeps the spacing multiplier at 1.
        etInput.setLineSpacing(add, 1f);
    }

    public void setArrowIcon(Drawable drawable) {
        // A null drawable changes nothing, leaving both the icon and the current ll_right listener
        // in place.
        if(drawable != null){
            ivArrow.setImageDrawable(drawable);
            ll_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onArrowClickListener != null) {
                        onArrowClickListener.onArrowClick();
                    }
                }
            });
        }
    }

    //根据输入内容切换清除按钮
    public void switchClearButton(String inputValue, final int defaultIconResId){
        // With text present, the icon becomes a clear button that empties the field. With no text,
        // defaultIconResId is restored unless it is -1, which keeps the current icon, and clicks
        // go back to the arrow listener.
        if(!TextUtils.isEmpty(inputValue)){
            ivArrow.setImageResource(R.drawable.ic_clear);
            ll_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    etInput.setText("");
                }
            });
        }else{
            if(defaultIconResId != -1){
                ivArrow.setImageResource(defaultIconResId);
            }
            ll_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onArrowClickListener != null) {
                        onArrowClickListener.onArrowClick();
                    }
                }
            });
        }
    }
    /**
     * Passing false does nothing: it removes no icon or listeners that an earlier true call
     * installed.
     */
    public void setClearMode(boolean clearMode) {
        // 只有输入框获取焦点且有内容时，右边出现清除按钮
        if (clearMode) {
            ivArrow.setImageResource(R.drawable.ic_clear);
            // Sets the starting visibility, because the listeners below react only to later focus
            // and text changes.
            if(etInput.isFocused() && !etInput.getText().toString().isEmpty()){
                showArrow(true);
            }else{
                showArrow(false);
            }
            ll_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    etInput.setText("");
                }
            });
            // Replaces any focus listener already on the EditText.
            etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus && !etInput.getText().toString().isEmpty()){
                        showArrow(true);
                    }else{
                        showArrow(false);
                    }
                }
            });
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    // Checks etInput's focus and text rather than only s, so the rule matches the
                    // focus listener: visible only while focused and non-empty.
                    if(etInput.isFocused() && !etInput.getText().toString().isEmpty()){
                        showArrow(true);
                    }else{
                        showArrow(false);
                    }
                }
            });
        }
    }
    //检测清除按钮显示
    public void detectionClearButton(final int defaultIconResId){
        // Adds a watcher on every call, and the icon updates only after the first text change, not
        // at registration.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" switches to the clear icon; clearing back to "" restores
                // defaultIconResId and the arrow callback.
                switchClearButton(s.toString(), defaultIconResId);
            }
        });
    }

    /**
     * Selected mode hides only the EditText; the title and right-hand area stay, so the row works
     * as a picker.
     */
    private void initMode(boolean selectedMode) {
        if (selectedMode) {
            etInput.setVisibility(View.GONE);
        } else {
            etInput.setVisibility(View.VISIBLE);
        }
    }

    public void setLayoutHeight(int dimensionPixelSize) {
        if(dimensionPixelSize != -1){
            // Writes into the existing layout params; because MATCH_PARENT is also -1, it cannot
            // be set through this method.
            rlContainer.getLayoutParams().height = dimensionPixelSize;
        }
    }

    public void setInputType(int type) {
        etInput.setInputType(type);
    }

    public void setText(CharSequence text) {
        etInput.setText(text);
    }

    public void setTitleColor(int color) {
        tvName.setTextColor(color);
    }

    public void setValueTextColor(int color) {
        etInput.setTextColor(color);
    }

    public void setTitleWidth(int dimensionPixelSize) {
        if (dimensionPixelSize != -1) {
            // Same -1 rule as setLayoutHeight, applied to the title's width.
            tvName.getLayoutParams().width = dimensionPixelSize;
        }
    }

    public void setTitleTextSize(float dimension) {
        // The size is taken as raw pixels, matching the pixel values that initView reads from
        // attributes.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
    }

    public void setTitle(CharSequence text) {
        tvName.setText(text);
    }

    public void setInputTextSize(float dimension) {
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }

    public void setLeftText(String leftText) {
        tvName.setText(leftText);
    }

    public Editable getText() {
        return etInput.getText();
    }

    public String getContent() {
        // trim removes leading and trailing whitespace, then every remaining ASCII space is
        // removed, so "  ab c " gives "abc"; tabs inside the text are kept.
        return etInput.getText().toString().trim().replaceAll(" ", "");
    }

    public EditText getEditText(){
        return etInput;
    }

    public void setCanEditable(boolean canEditable) {
        // Unlike setEnable, this only toggles the enabled state and leaves the key listener as it
        // is.
        etInput.setEnabled(canEditable);
    }

    public void showArrow(boolean visibility) {
        // GONE rather than INVISIBLE, so the hidden icon takes no space in the right-hand area.
        ivArrow.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String rightText) {
        // Empty or null text hides tvRight. Each non-empty call installs a fresh click listener
        // that forwards to onRightTextClickListener.
        if (TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(View.GONE);
        } else {
            LogUtils.dTag("tvRzDate", rightText);
            tvRight.setText(rightText);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRightTextClickListener != null) {
                        onRightTextClickListener.onRightTextClick();
                    }
                }
            });
        }
    }

    public void setRightTextHint(String rightText) {
        // An empty hint hides tvRight only when it also has no text, so right text set earlier
        // stays visible.
        if (TextUtils.isEmpty(rightText)) {
            if (TextUtils.isEmpty(tvRight.getText())) {
                tvRight.setVisibility(View.GONE);
            }
        } else {
            tvRight.setHint(rightText);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRightTextClickListener != null) {
                        onRightTextClickListener.onRightTextClick();
                    }
                }
            });
        }
    }

    public void setRightTextPaddingEnd(int paddingEnd) {
        if (paddingEnd != -1) {
            // Padding start, top and bottom are set to zero along with the end value, replacing
            // any padding from the layout.
            tvRight.setPadding(0, 0, paddingEnd, 0);
        }
    }

    public String getRightContent() {
        // Returns the shown text only, never the hint, so a row showing just its hint returns "".
        return tvRight.getText().toString().trim();
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    public void setRightTextColor(int rightTextColor) {
        tvRight.setTextColor(rightTextColor);
    }

    public void setRightTextSize(float textSize) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setMaxEms(int maxEms) {
        if(maxEms != -1){
            etInput.setMaxEms(maxEms);
        }
    }

    //清空内容
    public void reset() {
        // Setting "" fires any text watchers, so clear-mode or switchClearButton icons update.
        // Clearing focus then hides the clear-mode icon through the focus listener.
        etInput.setText("");
        etInput.clearFocus();
    }


    public static int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 14dp at density 2.625 gives 36.75 + 0.5 = 37.25, truncated
        // to 37.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public LinearLayout getLlRight() {
        return ll_right;
    }


    public void setOnForegroundForClickListener(OnForegroundForClickListener onForegroundForClickListener) {
        this.onForegroundForClickListener = onForegroundForClickListener;
    }

    public void setOnArrowClickListener(OnArrowClickListener onArrowClickListener) {
        this.onArrowClickListener = onArrowClickListener;
    }

    public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
        this.onRightTextClickListener = onRightTextClickListener;
    }


    /**
     * Returns the value unchanged; initView uses the result to choose whether to show the click
     * overlay.
     */
    public boolean showForegroundForClick(boolean value) {
        return value;
    }

    /**
     * Called when the full-row overlay frame is tapped; it fires only if the overlay was enabled
     * by attribute.
     */
    public interface OnForegroundForClickListener {
        void onForegroundForClick();
    }

    public interface OnMyClickListener {
        void onClick();
    }

    /**
     * Fired from ll_right clicks set up by setArrowIcon or by switchClearButton when the text is
     * empty.
     */
    public interface OnArrowClickListener{
        void onArrowClick();
    }

    /**
     * Fired when tvRight is tapped after it has been given non-empty text or a non-empty hint.
     */
    public interface OnRightTextClickListener{
        void onRightTextClick();
    }
}
