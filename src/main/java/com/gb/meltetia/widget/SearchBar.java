/*
 * Search bar that inflates a layout with a back icon, a text field, a right-side button and a tap
 * overlay, and routes their events to optional listeners. When editing is off, the overlay covers
 * the field and taps on it go to the bar-click listener. Turning editing on hides the overlay,
 * enables the field and raises the keyboard. A search comes either from the keyboard's search
 * action or from the right button, whose behavior depends on its current text. Every text change
 * is reported to the keyword listener. Listener fields are read when each event happens, so
 * setting one at any time after construction affects the next event.
 */
package com.gb.meltetia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gb.meltetia.R;

public class SearchBar extends LinearLayout implements View.OnClickListener, TextWatcher {

    private LinearLayout llContainer;
    private ImageView ivLeft;
    private EditText etSearch;
    private CommonShapeButton tvRight;
    private FrameLayout flForClick;

    public SearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchBar(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaches the layout directly to this view, so the `findViewById` calls below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.widget_search_bar, this, true);
        llContainer = findViewById(com.gb.gongwuyuanqiyeduan.R.id.ll_searchbar);
        ivLeft = findViewById(R.id.iv_back);
        ivLeft.setOnClickListener(this);
        flForClick = findViewById(R.id.fl_for_click);
        tvRight = findViewById(R.id.tv_right_text);
        tvRight.setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(this);
        // Handles only the keyboard search action. It hides the keyboard, drops focus and passes
        // the trimmed text, then returns true to mark the action as handled. Any other action
        // returns false and keeps its default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    etSearch.clearFocus();
                    String text = etSearch.getText().toString().trim();
                    if (onSearchListener != null) {
                        onSearchListener.onSearch(text);
                    }
                    return true;
                }
                return false;
            }
        });
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        // Attributes are read by index into the styleable array. Editing defaults to off and the
        // right button to shown. The button's text size defaults to 16 dp, converted with this
        // context's density.
        setHint(typedArray.getString(1));
        setCanEditable(typedArray.getBoolean(0, false));
        showRightSearchButton(typedArray.getBoolean(5, true));
        setRightText(typedArray.getString(2));
        setRightTextSize(typedArray.getDimensionPixelSize(4, dp2px(context, 16)));
        // The colour is applied only when the attribute is set, so otherwise the button keeps its
        // layout colour.
        if (typedArray.hasValue(3)) {
            setRightTextColor(typedArray.getColor(3, Color.WHITE));
        }
        typedArray.recycle();
        // This runs after setCanEditable above and replaces the overlay listener it set. Tapping
        // the overlay notifies onSearchBarClickListener, or turns on editing when none is set.
        flForClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchBarClickListener != null) {
                    onSearchBarClickListener.onSearchClick();
                } else {
                    setCanEditable(true);
                }
            }
        });
    }

    public void popFragment(AppCompatActivity activity) {
        // Checks the back stack again, so the keyboard is hidden only when a pop will follow.
        // `getContext` must be an `Activity` for the cast.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            KeyboardUtils.hideSoftInput((Activity) getContext());
            FragmentUtils.pop(activity.getSupportFragmentManager(), false);
        }
    }

    public static int dp2px(Context context, final float dpValue) {
        // Rounds to the nearest pixel using this context's density: 16 dp at density 3 is 48, plus
        // 0.5, truncated to 48.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Back icon: if fragments are on the back stack, the top one is popped and the keyboard
        // hidden; otherwise the activity's back handling runs. `AppCompatActivity` is tested first
        // because it is also a `FragmentActivity`. A context that is neither gets no action.
        if (v.getId() == R.id.iv_back) {
            if (getContext() instanceof AppCompatActivity) {
                AppCompatActivity _activity = (AppCompatActivity) getContext();
                if (_activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    popFragment(_activity);
                } else {
                    _activity.onBackPressed();
                }
            } else if (getContext() instanceof FragmentActivity) {
                FragmentActivity _activity = (FragmentActivity) getContext();
                if (_activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    FragmentUtils.pop(_activity.getSupportFragmentManager(), false);
                    KeyboardUtils.hideSoftInput((Activity) getContext());
                } else {
                    _activity.onBackPressed();
                }
            }
        } else if (v.getId() == R.id.tv_right_text) {
            // The right button first hides the keyboard and drops focus, then acts on its trimmed
            // label. The search label sends the field's untrimmed text to the search listener. The
            // cancel or done labels notify the right-text listener. Any other label throws a
            // `RuntimeException`.
            KeyboardUtils.hideSoftInput(etSearch);
            etSearch.clearFocus();
            String currentText = tvRight.getText().toString().trim();
            if (currentText.equals("搜索")) {
                if (onSearchListener != null) {
                    onSearchListener.onSearch(etSearch.getText().toString());
                }
            } else if (currentText.equals("取消") || currentText.equals("完成")) {
                if (onRightTextClickListener != null) {
                    onRightTextClickListener.onRightClick();
                }
            } else {
                throw new RuntimeException("目前只能使用搜索和取消两种文字，其他的未做");
            }
        } else if (v.getId() == com.gb.gongwuyuanqiyeduan.R.id.iv_clear) {
            // Emptying the field also triggers `afterTextChanged`, so the keyword listener
            // receives an empty string.
            etSearch.setText("");
        }
    }

    public void setHint(CharSequence hint) {
        etSearch.setHint(hint);
    }

    private void setRightText(CharSequence rightContent) {
        // An empty label is ignored and the layout's own text stays. That text decides what
        // `onClick` does when the button is tapped.
        if (!TextUtils.isEmpty(rightContent)) {
            tvRight.setText(rightContent);
        }
    }

    private void setRightTextSize(float px) {
        // The size is taken as raw pixels, matching the pixel value `init` reads with
        // `getDimensionPixelSize`.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    private void setRightTextColor(@ColorInt int color) {
        tvRight.setTextColor(color);
    }

    public void setCanEditable(boolean canEditable) {
        // Enabling the field does not by itself let taps reach it. The overlay's visibility
        // decides whether a tap lands on the field or on the overlay's listener.
        etSearch.setEnabled(canEditable);
        if (canEditable) {
            flForClick.setVisibility(GONE);
            etSearch.setFocusable(true);
            if (!isInEditMode()) {
                // `findFocus` is skipped when the view is rendered in a layout editor.
                etSearch.findFocus();
            }
            KeyboardUtils.showSoftInput(etSearch);
        } else {
            flForClick.setVisibility(VISIBLE);
            // This listener has no fallback. After a later `setCanEditable(false)`, a tap with no
            // bar-click listener does nothing, unlike the listener installed at the end of `init`,
            // which turns editing on.
            flForClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchBarClickListener != null) {
                        onSearchBarClickListener.onSearchClick();
                    }
                }
            });
        }
    }

    public void setSearchContent(CharSequence hint) {
        etSearch.setText(hint);
    }

    public String getSearchContent() {
        // Returns the trimmed text, whereas the right button's search path hands the listener the
        // untrimmed text.
        return etSearch.getText().toString().trim();
    }

    public EditText getEditText() {
        return etSearch;
    }

    @Override
    public void clearFocus() {
        // `new Handler()` binds to the calling thread's `Looper`, so this must run on a thread
        // that has one, normally the UI thread. After 300 ms, focus is cleared and then requested
        // again on the field.
        new Handler().postDelayed(() -> {
            etSearch.clearFocus();
            etSearch.requestFocus();
        }, 300);

    }

    public void setEditFocus() {
        // Follows the same `Handler` rule as `clearFocus`; the field asks for focus 500 ms later.
        new Handler().postDelayed(() -> etSearch.requestFocus(), 500);
    }

    public void showRightSearchButton(boolean canShow) {
        // `GONE` also removes the button from layout, so the field can take the freed width.
        tvRight.setVisibility(canShow ? VISIBLE : GONE);
    }

    //监听不可编辑时搜索栏的点击
    private OnSearchBarClickListener onSearchBarClickListener;

    public void setOnSearchBarClickListener(OnSearchBarClickListener onSearchBarClickListener) {
        this.onSearchBarClickListener = onSearchBarClickListener;
    }

    public interface OnSearchBarClickListener {
        void onSearchClick();
    }

    //监听输入完成按回车或键盘上的搜索按钮
    private OnSearchListener onSearchListener;

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        void onSearch(String searchContent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //监听文本修改内容
    private OnKeywordChangeListener onKeywordChangeListener;

    public void setOnKeywordChangeListener(OnKeywordChangeListener onKeywordChangeListener) {
        this.onKeywordChangeListener = onKeywordChangeListener;
    }

    public interface OnKeywordChangeListener {
        void onKeywordChange(String searchContent);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after every change, including `setSearchContent` and the clear action, and passes
        // the full untrimmed text.
        if (onKeywordChangeListener != null) {
            onKeywordChangeListener.onKeywordChange(s.toString());
        }
    }

    //监听右边文字的点击事件
    private OnRightTextClickListener onRightTextClickListener;

    public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
        this.onRightTextClickListener = onRightTextClickListener;
    }

    public interface OnRightTextClickListener {
        /**
         * 显示在右边的文字被点击
         */
        void onRightClick();
    }


}
