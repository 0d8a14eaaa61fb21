/*
 * Header view that inflates a summary layout into itself and fills a total label and value plus
 * three status label and value pairs from XML attributes. Every constructor funnels into `init`,
 * which looks up the text views the public setters write to. Callers later replace the displayed
 * value texts through the setters and attach a search tap handler with `onSearchClick`.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.gongwuyuanqiyeduan.R;

public class MimeCommomTopLayout extends LinearLayout {

  private Context mContext;
  private View mContainerView;
  private TextView mSumTv;
  private TextView mSumValTv;
  private TextView mToBeAuditedValTv;
  private TextView mToBeAuditedTv;
  private TextView mPassedValTv;
  private TextView mPassedTv;
  private TextView mNoPassedValTv;
  private TextView mNoPassedTv;
  private TextView mCustomSearchTv;

  /**
   * The setters below need init to have run. This constructor runs it without attributes, so
   * every label starts empty.
   */
  public MimeCommomTopLayout(Context context) {
    super(context);
    init(context, null);
  }

  public MimeCommomTopLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public MimeCommomTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public MimeCommomTopLayout(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    this.mContext = context;
    // Inflating with this view as the root attaches the layout's children to this `LinearLayout`.
    // The returned view is therefore this layout itself, and the lookups below search its
    // children.
    mContainerView = View.inflate(context, com.gb.meltetia.R.layout.mine_my_enterprise_top_include, this);
    // The sum label and the search view are looked up with ids from a different R class than the
    // other views. Both ids must resolve to views in the inflated layout, because the code below
    // calls methods on them directly.
    mSumTv = mContainerView.findViewById(R.id.sum_tv);
    mCustomSearchTv = mContainerView.findViewById(R.id.custom_search_tv);
    mSumValTv = mContainerView.findViewById(com.gb.meltetia.R.id.sum_val_tv);
    mToBeAuditedValTv = mContainerView.findViewById(com.gb.meltetia.R.id.to_be_audited_val_tv);
    mToBeAuditedTv = mContainerView.findViewById(com.gb.meltetia.R.id.to_be_audited_tv);
    mPassedValTv = mContainerView.findViewById(com.gb.meltetia.R.id.passed_val_tv);
    mPassedTv = mContainerView.findViewById(com.gb.meltetia.R.id.passed_tv);
    mNoPassedValTv = mContainerView.findViewById(com.gb.meltetia.R.id.no_passed_val_tv);
    mNoPassedTv = mContainerView.findViewById(com.gb.meltetia.R.id.no_passed_tv);
    // Values are read by position in the styleable array, not by attribute name. Each index below
    // is tied to the order of that styleable declaration, so reordering its attributes would send
    // the strings to other labels.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, com.gb.meltetia.R.styleable.MimeCommTopLayout);
    mSumTv.setText(typedArray.getString(4));
    mSumValTv.setText(typedArray.getString(5));
    mToBeAuditedTv.setText(typedArray.getString(6));
    mToBeAuditedValTv
        .setText(typedArray.getString(7));
    mPassedValTv.setText(typedArray.getString(3));
    mPassedTv.setText(typedArray.getString(2));
    mNoPassedValTv.setText(typedArray.getString(1));
    mNoPassedTv.setText(typedArray.getString(0));
    // The typed array is handed back once all eight strings are read and must not be used after
    // this.
    typedArray.recycle();
  }

  public void setSumText(String sumText) {
    mSumTv.setText(sumText);
  }

  public void setSumValText(String sumValText) {
    mSumValTv.setText(sumValText);
  }

  public void setPassedValText(String text) {
    mPassedValTv.setText(text);
  }

  public void setNoPassedValText(String text) {
    mNoPassedValTv.setText(text);
  }

  public void setToBeAuditedValText(String text) {
    mToBeAuditedValTv.setText(text);
  }

  /**
   * Each call replaces the search view's click listener. A null callback leaves a listener that
   * ignores taps.
   */
  public void onSearchClick(Callback mCallback) {
    mCustomSearchTv.setOnClickListener(v -> {
      if (null != mCallback) {
        mCallback.onSearchClick();
      }
    });
  }

  public interface Callback {

    void onSearchClick();
  }

}
