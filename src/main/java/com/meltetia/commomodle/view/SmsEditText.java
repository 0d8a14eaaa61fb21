/*
 * Combines a title, a single EditText, a clickable right-side label and an optional bottom line
 * into one input row, inflated from a fixed layout and configured from SmsEditText XML attributes.
 * Input changes reach outside code only through OnTextChangedListener.afterTextChanged, and clicks
 * on the right label only through OnSendCodeListener.sendCode. Both listeners are read when the
 * event happens, so either can be set or replaced any time after construction. The EditText and
 * the right label are also exposed directly for callers who need more control, and getContent
 * returns the trimmed input.
 */
package com.meltetia.commomodle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltetia.commomodle.R;

/**
 * Acts as its own click listener, which init registers only on the right label.
 */
public class SmsEditText extends RelativeLayout implements View.OnClickListener {

    private EditText etInput;
    private TextView tvRightText;
    private RelativeLayout rlContainer;
    private TextView tvTitle;
    private View vLine;

    /**
     * Stays null until it is set. The text watcher checks it on every change, so changes made
     * before it is set notify no one.
     */
    private OnTextChangedListener onTextChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public SmsEditText(Context context) {
        super(context);
        init(context, null);
    }

    public SmsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SmsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Views are found before any attribute is applied, because the setters write straight into
     * them. The watcher is attached after the initial text is set, so that text never reaches a
     * listener.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_sms_edittext, this, true);
        rlContainer = findViewById(R.id.rl_container);
        etInput = findViewById(R.id.et_input);
        tvRightText = findViewById(R.id.tv_send_code);
        tvTitle = findViewById(R.id.tv_title);
        vLine = findViewById(R.id.v_line);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmsEditText);

        tvRightText.setOnClickListener(this);

        setLayoutHeight(a.getDimensionPixelSize(R.styleable.SmsEditText_set_layout_height,
                dp2px(getContext(), 48)));
        //set样式
        vLine.setVisibility(a.getBoolean(R.styleable.SmsEditText_set_show_bottom_line, false) ? VISIBLE : GONE);
        // The line color is applied even when the line is hidden, so showing the line later keeps
        // this color.
        vLine.setBackgroundColor(a.getColor(R.styleable.SmsEditText_set_bottom_line_color, Color.parseColor("#F6F6F6")));
        etInput.setText(a.getText(R.styleable.SmsEditText_set_text));
        setTextColor(a.getColor(R.styleable.SmsEditText_set_textColor, Color.parseColor("#DE000000")));
        setTextSize(a.getDimensionPixelSize(R.styleable.SmsEditText_set_textSize, dp2px(context, 14)));
        setColorHint(a.getColor(R.styleable.SmsEditText_set_textColorHint, Color.parseColor("#DE000000")));
        // -1 marks an absent android:inputType. Since the check has already shown a value exists,
        // the second read returns that value and its default is never used.
        if (a.getInt(R.styleable.SmsEditText_android_inputType, -1) != -1) {
            etInput.setInputType(a.getInt(R.styleable.SmsEditText_android_inputType, InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE));
        }

        // setFilters replaces any filters already on the EditText. With a set_maxLength of 6,
        // typed or pasted input stops at 6 characters.
        int max = a.getInt(R.styleable.SmsEditText_set_maxLength, -1);
        if (max != -1) {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
        // An absent set_right_text falls back to a fixed default label rather than an empty view.
        setRightText(a.getString(R.styleable.SmsEditText_set_right_text));
        setRightTextSize(a.getDimensionPixelSize(R.styleable.SmsEditText_set_right_text_size
                , dp2px(context, 14)));
        setRightTextColor(a.getColor(R.styleable.SmsEditText_set_right_textColor, Color.WHITE));
        setIcon(a.getResourceId(R.styleable.SmsEditText_set_icon, -1));
        setTitle(a.getString(R.styleable.SmsEditText_set_title));
        setTitleTextSize(a.getDimensionPixelSize(R.styleable.SmsEditText_set_title_size, dp2px(context, 14)));
        setTitleWidth(a.getDimensionPixelSize(R.styleable.SmsEditText_set_title_width, -1));
        setTitleColor(a.getColor(R.styleable.SmsEditText_set_title_color, Color.parseColor("#DE000000")));
        etInput.setHint(a.getString(R.styleable.SmsEditText_set_hint));
        // A set_canEditable of false disables the whole EditText, so it ignores touches and input.
        etInput.setEnabled(a.getBoolean(R.styleable.SmsEditText_set_canEditable, true));
        // Only afterTextChanged is forwarded to the listener; the other two callbacks do nothing.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener != null) {
                    onTextChangedListener.afterTextChanged(s);
                }
            }
        });
        a.recycle();
    }

    public interface OnTextChangedListener {
        void afterTextChanged(Editable s);
    }

    @Override
    public void onClick(View v) {
        // The id check limits the callback to the right label. If no send-code listener is set,
        // the click does nothing.
        if (v.getId() == R.id.tv_send_code && onSendCodeListener != null) {
            onSendCodeListener.sendCode();
        }
    }

    /**
     * 设置Layout高
     */
    public void setLayoutHeight(int height) {
        // The params are changed in place without a layout request, so the new height shows at the
        // next layout pass.
        if (height != -1) {
            ViewGroup.LayoutParams layoutParams = rlContainer.getLayoutParams();
            layoutParams.height = height;
        }
    }

    public void setText(String str) {
        // Replaces the text and fires the watcher, so a listener that has been set is notified.
        etInput.setText(str);
    }

    public void setInputType(int type) {
        etInput.setInputType(type);
    }

    public void setTextColor(int color) {
        // Unlike setColorHint, there is no -1 check here, so any color value is applied.
        etInput.setTextColor(color);
    }

    public void setTextSize(float size) {
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setColorHint(int color) {
        if (color == -1) return;
        etInput.setHintTextColor(color);
    }

    public String getContent() {
        // Leading and trailing whitespace is dropped: an input of " 1234 " returns "1234".
        return etInput.getText().toString().trim();
    }

    public EditText getEtInput() {
        return etInput;
    }

    public void setHint(String text) {
        etInput.setHint(text);
    }

    public void setTvRightText(String rightText) {
        tvRightText.setText(rightText);
    }

    public TextView getSendCodeTextView() {
        return tvRightText;
    }

    public void setRightText(String text) {
        // Empty or null text falls back to the default label. Only the non-empty branch forces the
        // label visible, so the empty branch keeps whatever visibility the label already had.
        if (TextUtils.isEmpty(text)) {
            tvRightText.setText("发送验证码");
        } else {
            tvRightText.setText(text);
            tvRightText.setVisibility(VISIBLE);
        }
    }

    public void setRightTextColor(int color) {
        if (color != -1) {
            tvRightText.setTextColor(color);
        }
    }

    public void setRightTextSize(float size) {
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setCanEdit(boolean isEdit) {
        etInput.setEnabled(isEdit);
    }

    public void setIcon(int drawableRes) {
        // -1 is the marker for no icon and matches the default read for set_icon.
        if (drawableRes == -1) return;
        Drawable drawable = getResources().getDrawable(drawableRes);
        // setCompoundDrawables draws a drawable only within its bounds. These fixed pixel bounds
        // give a 47 by 47 px icon whatever the screen density.
        drawable.setBounds(1, 1, 48, 48);
        // The icon goes into the left slot, and any top, right and bottom compound drawables are
        // cleared.
        etInput.setCompoundDrawables(drawable, null, null, null);
    }

    public void setTitle(String str) {
        // Empty or null text hides the title so the input can use its space; non-empty text shows
        // it again.
        if (TextUtils.isEmpty(str)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(str);
        }
    }

    public void setTitleWidth(int width) {
        // -1 keeps the width from the layout. The params are changed in place without a layout
        // request.
        if (width != -1) {
            ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
            layoutParams.width = width;
        }
    }

    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleColor(int color) {
        // Applies any color directly, with no -1 marker.
        tvTitle.setTextColor(color);
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, final float dpValue) {
        // Uses the same rounding as the other dp2px methods: 48 dp at density 1.5 gives 72 + 0.5 =
        // 72.5, which is cast to 72.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Read only in onClick, so it may be set or replaced at any time.
     */
    private OnSendCodeListener onSendCodeListener;

    public void setOnSendCodeListener(OnSendCodeListener onSendCodeListener) {
        this.onSendCodeListener = onSendCodeListener;
    }

    public interface OnSendCodeListener {
        void sendCode();
    }
}
