/*
 * Navigation tab view made of an inflated icon and label that switches between checked and
 * unchecked looks. initView reads the label, icon and icon size from styled attributes. initialize
 * then stores two drawable ids, and refresh applies whichever one matches mIsCheck, together with
 * the primary or gray text color. setChecked updates the flag and re-renders, and a drawable id of
 * -1 hides the icon instead.
 */
package com.gb.meltetia.widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.meltetia.R;

public class NavButton extends LinearLayout {

    private boolean mIsCheck = false;
    private ImageView mImage;
    private TextView mTabTv;
    /**
     * -1 is the no-image marker that setImage turns into a hidden icon.
     */
    private int mUncheckImgRes = -1;
    private int mCheckedImgRes = -1;

    public NavButton(Context context) {
        // Skips initView, so mImage and mTabTv stay null; setTabText and setTextColor then do
        // nothing.
        super(context);
    }

    public NavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NavButton(Context context, String tabText) {
        super(context);
        // Passes null attrs, so no layout XML values are read.
        initView(context, null);
        setTabText(tabText);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_button, this, true);
        mImage = findViewById(R.id.imageview);
        mTabTv = findViewById(R.id.textview);
        // attribute indices within R.styleable.NavButton
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavButton);
        mTabTv.setText(typedArray.getText(5));
        mImage.setImageResource(typedArray.getResourceId(3, 0));
        // Width and height fall back to 88 pixels when the attribute is absent.
        mImage.getLayoutParams().width = typedArray.getDimensionPixelSize(2, 88);
        mImage.getLayoutParams().height = typedArray.getDimensionPixelSize(1, 88);
        typedArray.recycle();
    }

    @Override
    public void setGravity(int gravity) {
        // The requested gravity is ignored; children are always centered.
        super.setGravity(Gravity.CENTER);
    }

    public void initialize(String title, int uncheckImgRes, int checkedImgRes) {
        setTabText(title);
        this.mUncheckImgRes = uncheckImgRes;
        this.mCheckedImgRes = checkedImgRes;
        // Renders the current state at once; a new button is unchecked, so it shows uncheckImgRes
        // and gray text.
        refresh();
    }

    private void refresh() {
        if (mIsCheck) {
            mTabTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            setImage(mCheckedImgRes);
        } else {
            mTabTv.setTextColor(getResources().getColor(R.color.textGrayMiddle));
            setImage(mUncheckImgRes);
        }
    }

    /**
     * set the button tab text.
     *
     * @param title button display text
     */
    public void setTabText(String title) {
        if (mTabTv != null) {
            mTabTv.setText(title);
        }
    }

    public void setTextColor(int color) {
        if (mTabTv != null) {
            // color is a color resource id resolved here, not a raw color value.
            mTabTv.setTextColor(getResources().getColor(color));
        }
    }

    public void setImage(int resources) {
        // A missing image (-1) hides the icon instead of showing a blank.
        if (resources != -1) {
            mImage.setImageResource(resources);
            mImage.setVisibility(View.VISIBLE);
        } else {
            mImage.setVisibility(View.GONE);
        }
    }

    public void setChecked(boolean check) {
        mIsCheck = check;
        refresh();
    }

    public boolean isCheck() {
        return mIsCheck;
    }

    public void setChecked(int index) {
        // index is not used; this always marks the button checked.
        setChecked(true);
    }
}
