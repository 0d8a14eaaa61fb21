/*
 * Shows a bottom dialog where the user picks a province, then a city, then a district, or stops at
 * the city when levelCount is 2. Construction inflates the layout, builds the three adapters and
 * asks the presenter for provinces. Each getXSuccess callback stores its list, swaps that adapter
 * into the single RecyclerView and moves tabIndex forward. Item clicks branch on tabIndex: a pick
 * is recorded, the lower tabs are reset and the next level is requested, and the last level
 * reports the picks to the listener and dismisses. Dismissing detaches the presenter.
 */
package com.gb.meltetia.widget.addressChoose;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.modules.common.provinceCityDistrict.ProvinceCityDistrictContact;
import com.gb.meltetia.modules.common.provinceCityDistrict.ProvinceCityDistrictPresenter;

import java.util.List;

public class AddressSelectorDialog extends Dialog implements OnItemClickListener, ProvinceCityDistrictContact.View, LifecycleObserver {

    private Context context;

    /**
     * Tab positions compared against tabIndex. INDEX_INVALID marks a level where no row has been
     * picked, so tab clicks skip scrolling back for it.
     */
    private static final int INDEX_TAB_PROVINCE = 0;
    private static final int INDEX_TAB_CITY = 1;
    private static final int INDEX_TAB_COUNTY = 2;
    private static final int INDEX_INVALID = -1;

    private ImageView iv_colse;
    private TextView textViewProvince;
    private TextView textViewCity;
    private TextView textViewCounty;
    private LinearLayout layout_tab;
    private RecyclerView listView;
    private ProgressBar progressBar;
    private View view;
    private View indicator;

    /**
     * Lists from the latest presenter callbacks; a null or empty list hides that level's tab.
     * Picking a province sets cities and counties to null, and picking a city sets counties to
     * null.
     */
    private List<Province> provinces;
    private List<City> cities;
    private List<District> counties;

    /**
     * Only the success callbacks advance tabIndex, not the clicks, so the visible level changes
     * once the next level's data has arrived. The three xIndex fields keep the picked row of each
     * level for scrolling back.
     */
    private int tabIndex = INDEX_TAB_PROVINCE;
    private int provinceIndex = INDEX_INVALID;
    private int cityIndex = INDEX_INVALID;
    private int countyIndex = INDEX_INVALID;

    /**
     * Color resource ids, resolved through getResources each time they are applied; a zero in
     * either one skips the recoloring inside updateTabsVisibility.
     */
    private int selectedColor = R.color.app_orange_color;
    private int unSelectedColor = R.color.textGrayDeep;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;

    /**
     * Set as each level is clicked and handed together to OnAddressChooseListener.
     */
    private Province mCurProvince;
    private City mCurCity;
    private District mCurDistrict;

    private ProvinceCityDistrictPresenter mProvinceCityDistrictPresenter;
    private OnAddressChooseListener onAddressChooseListener;

    private OnAddressChooseListener listener;

    /**
     * 默认三级地址
     */
    private int levelCount = 3;

    /**
     * Only the value 2 is tested, ending the flow at the city pick; any other value continues
     * through districts.
     */
    public AddressSelectorDialog(@NonNull Context context, int levelCount, OnAddressChooseListener listener) {
        super(context, R.style.Theme_Design_BottomSheetDialog);
        this.levelCount = levelCount;
        init(context, listener);
    }

    public AddressSelectorDialog(@NonNull Context context, OnAddressChooseListener listener) {
        super(context, R.style.Theme_Design_BottomSheetDialog);
        init(context, listener);
    }


    /**
     * Views and adapters are built before the presenter is created and getProvince is called,
     * because the callbacks write into listView, the adapters and the tab views. The lifecycle
     * observer is registered only for an AppCompatActivity host.
     */
    private void init(Context context, OnAddressChooseListener listener) {
        this.context = context;
        this.onAddressChooseListener = listener;

        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        KeyboardUtils.hideSoftInput((Activity) context);
        initViews(context);
        initAdapters();

        mProvinceCityDistrictPresenter = new ProvinceCityDistrictPresenter(this);
        mProvinceCityDistrictPresenter.getProvince();
    }

    /**
     * set text selected color
     */
    public void setTextSelectedColor(int colorId) {
        this.selectedColor = colorId;
    }

    /**
     * set text normal color
     */
    public void setTextUnSelectedColor(int colorId) {
        this.unSelectedColor = colorId;
    }

    /**
     * set text size
     *
     * @param size dp
     */
    public void setTextSize(float size) {
        textViewProvince.setTextSize(size);
        textViewCity.setTextSize(size);
        textViewCounty.setTextSize(size);
    }

    /**
     * Takes a color resource id, not an ARGB value.
     */
    public void setBackgroundColor(int colorId) {
        layout_tab.setBackgroundColor(context.getResources().getColor(colorId));
    }

    public void setIndicatorBackgroundColor(int colorId) {
        indicator.setBackgroundColor(context.getResources().getColor(colorId));
    }

    /**
     * set Indicator Color
     */
    public void setIndicatorBackgroundColor(String colorStr) {
        // Accepts strings that Color.parseColor understands, such as "#FF8800"; an unparsable
        // string throws IllegalArgumentException.
        indicator.setBackgroundColor(Color.parseColor(colorStr));
    }

    private void initViews(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.widget_address_choose, null);
        setContentView(view);
        //显示到底部
        Window window = getWindow();
        // Stretches the window to full width and 360dp tall, and pins it to the bottom of the
        // screen.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = SizeUtils.dp2px(360);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        }
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        iv_colse = (ImageView) view.findViewById(R.id.iv_colse);
        listView = (RecyclerView) view.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(context));
        indicator = view.findViewById(com.gb.gongwuyuanqiyeduan.R.id.indicator);

        layout_tab = (LinearLayout) view.findViewById(R.id.layout_tab);
        textViewProvince = (TextView) view.findViewById(R.id.textViewProvince);
        textViewCity = (TextView) view.findViewById(R.id.textViewCity);
        textViewCounty = (TextView) view.findViewById(R.id.textViewCounty);
        textViewProvince.setOnClickListener(new OnProvinceTabClickListener());
        textViewCity.setOnClickListener(new OnCityTabClickListener());
        textViewCounty.setOnClickListener(new onCountyTabClickListener());
        // Places the indicator under the province tab, since tabIndex starts at
        // INDEX_TAB_PROVINCE.
        updateIndicator();
    }

    private void initAdapters() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        districtAdapter = new DistrictAdapter();

        // All three adapters report to this dialog's onItemClick, which uses tabIndex to tell
        // which list the position belongs to.
        provinceAdapter.setOnItemClickListener(this);
        cityAdapter.setOnItemClickListener(this);
        districtAdapter.setOnItemClickListener(this);
    }

    private void updateIndicator() {
        // Posting delays the animation until after layout, so the tab's getX and getMeasuredWidth
        // hold measured values instead of zero.
        view.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case INDEX_TAB_PROVINCE:
                        buildIndicatorAnimatorTowards(textViewProvince).start();
                        break;
                    case INDEX_TAB_CITY:
                        buildIndicatorAnimatorTowards(textViewCity).start();
                        break;
                    case INDEX_TAB_COUNTY:
                        buildIndicatorAnimatorTowards(textViewCounty).start();
                        break;
                }
            }
        });
    }

    /**
     * Moves the indicator's x and width to the tab's in one interpolated set. For example, from
     * x=0 and width 120 to a city tab at x=200 that is 90 wide, both values end at 200 and 90.
     * Width is animated through the layout params on each frame because View has no width property
     * to animate.
     */
    private AnimatorSet buildIndicatorAnimatorTowards(TextView tab) {
        ObjectAnimator position = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator width = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        width.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the params back triggers a relayout with the new width.
                params.width = (Integer) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(position, width);
        return animatorSet;
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public static boolean notEmpty(List list) {
        return list != null && list.size() > 0;
    }

    private void updateTabsVisibility() {
        // A tab is visible only when its level has data.
        textViewProvince.setVisibility(notEmpty(provinces) ? View.VISIBLE : View.GONE);
        textViewCity.setVisibility(notEmpty(cities) ? View.VISIBLE : View.GONE);
        textViewCounty.setVisibility(notEmpty(counties) ? View.VISIBLE : View.GONE);

        // The current tab is disabled, so clicking it again does nothing.
        textViewProvince.setEnabled(tabIndex != INDEX_TAB_PROVINCE);
        textViewCity.setEnabled(tabIndex != INDEX_TAB_CITY);
        textViewCounty.setEnabled(tabIndex != INDEX_TAB_COUNTY);
        if (selectedColor != 0 && unSelectedColor != 0) {
            updateTabTextColor();
        }
    }

    /**
     * The tabs other than the current one get selectedColor, and the current one gets
     * unSelectedColor.
     */
    private void updateTabTextColor() {
        if (tabIndex != INDEX_TAB_PROVINCE)
            textViewProvince.setTextColor(context.getResources().getColor(selectedColor));
        else
            textViewProvince.setTextColor(context.getResources().getColor(unSelectedColor));

        if (tabIndex != INDEX_TAB_CITY)
            textViewCity.setTextColor(context.getResources().getColor(selectedColor));
        else
            textViewCity.setTextColor(context.getResources().getColor(unSelectedColor));

        if (tabIndex != INDEX_TAB_COUNTY)
            textViewCounty.setTextColor(context.getResources().getColor(selectedColor));
        else
            textViewCounty.setTextColor(context.getResources().getColor(unSelectedColor));

    }

    public View getView() {
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The visible level decides which list the position indexes.
        switch (tabIndex) {
            case INDEX_TAB_PROVINCE:
                Province province = provinceAdapter.getItem(position);
                // A null item ends the click without changing any state.
                if (province == null)
                    return;
                mCurProvince = province;
                provincePostion = position;
                textViewProvince.setText(province.getProvinceName());
                /**
                 * reset text
                 */
                textViewCity.setText("请选择");
                textViewCounty.setText("请选择");

                // The list switches to cities only when getCitySuccess arrives; until then the
                // province list stays shown.
                mProvinceCityDistrictPresenter.getCity(province.getProvinceCode());

                // Clearing the lower lists hides their tabs at the next updateTabsVisibility, so
                // the old cities and districts cannot be reopened.
                cities = null;
                counties = null;
                provinceIndex = position;
                cityIndex = INDEX_INVALID;
                countyIndex = INDEX_INVALID;

                provinceAdapter.notifyDataSetChanged();
                break;
            case INDEX_TAB_CITY:
                City city = cityAdapter.getItem(position);
                if (city == null)
                    return;
                mCurCity = city;
                cityPosition = position;
                textViewCity.setText(city.getCityName());
                textViewCounty.setText("请选择");
                // In two-level mode the city pick is final and no district request is made. The
                // listener receives mCurDistrict as it stands, which is null unless a district was
                // picked earlier.
                if (levelCount == 2) {
                    if (onAddressChooseListener != null) {
                        onAddressChooseListener.onAddressChoose(mCurProvince, mCurCity, mCurDistrict);
                    }
                    dismiss();
                    return;
                }

                mProvinceCityDistrictPresenter.getDistrict(city.getCityCode());

                counties = null;

                cityIndex = position;
                countyIndex = INDEX_INVALID;
                break;
            case INDEX_TAB_COUNTY:
                District county = districtAdapter.getItem(position);
                if (county == null)
                    return;
                mCurDistrict = county;
                countyPosition = position;
                textViewCounty.setText(county.getDistrictName());
                countyIndex = position;
                // tabIndex stays on the county tab, but the label now has new text and width, so
                // the indicator is aimed at it again.
                updateIndicator();
                //callback
                if (onAddressChooseListener != null) {
                    onAddressChooseListener.onAddressChoose(mCurProvince, mCurCity, mCurDistrict);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnAddressChooseListener(OnAddressChooseListener onAddressChooseListener) {
        this.onAddressChooseListener = onAddressChooseListener;
    }

    @Override
    public void dismiss() {
        // The presenter is detached after each dismissal, whether it comes from a final pick, the
        // user closing the dialog, or the host's ON_DESTROY.
        super.dismiss();
        if (mProvinceCityDistrictPresenter != null) {
            mProvinceCityDistrictPresenter.detach();
        }
    }

    @Override
    public void getProvinceSuccess(List<Province> provinceList) {
        // The list is stored before updateTabsVisibility because the visibility check reads these
        // fields.
        provinces = provinceList;
        listView.setAdapter(provinceAdapter);
        provinceAdapter.setList(provinceList);
        updateTabsVisibility();
        updateIndicator();
        updateTabTextColor();
    }

    @Override
    public void getCitySuccess(List<City> cityList) {
        cities = cityList;
        // tabIndex is set before the refresh calls, so the city tab becomes disabled and the
        // indicator moves to it.
        tabIndex = INDEX_TAB_CITY;
        listView.setAdapter(cityAdapter);
        cityAdapter.setList(cityList);
        updateTabsVisibility();
        updateIndicator();
        updateTabTextColor();
    }

    @Override
    public void getDistrictSuccess(List<District> districtList) {
        counties = districtList;
        tabIndex = INDEX_TAB_COUNTY;
        listView.setAdapter(districtAdapter);
        districtAdapter.setList(districtList);
        updateTabsVisibility();
        updateIndicator();
        updateTabTextColor();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showLoadingDialog(String msg) {
        // The progress bar inside the layout serves as the loading indicator; no separate dialog
        // is opened.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void showTip(String msg) {
        // Tips are shown only when the host is a BaseActivity; otherwise the message is dropped.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showTip(msg);
        }
    }

    /**
     * Switches back to a level that is already loaded, with no new request. It reattaches that
     * level's adapter and scrolls to the previously picked row when there is one.
     */
    class OnProvinceTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            tabIndex = INDEX_TAB_PROVINCE;
            listView.setAdapter(provinceAdapter);
            if (provinceIndex != INDEX_INVALID)
                listView.scrollToPosition(provinceIndex);
            updateTabsVisibility();
            updateIndicator();
            updateTabTextColor();
        }
    }

    class OnCityTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            tabIndex = INDEX_TAB_CITY;
            listView.setAdapter(cityAdapter);
            if (cityIndex != INDEX_INVALID)
                listView.scrollToPosition(cityIndex);
            updateTabsVisibility();
            updateIndicator();
            updateTabTextColor();
        }
    }

    class onCountyTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            tabIndex = INDEX_TAB_COUNTY;
            listView.setAdapter(districtAdapter);
            if (countyIndex != INDEX_INVALID)
                listView.scrollToPosition(countyIndex);
            updateTabsVisibility();
            updateIndicator();
            updateTabTextColor();
        }
    }

    public interface OnAddressChooseListener {
        void onAddressChoose(Province province, City city, District county);
    }

    /**
     * Public copies of the last picked row in each level, set in onItemClick beside mCurX; they
     * read 0 before any pick.
     */
    public int provincePostion;
    public int cityPosition;
    public int countyPosition;

    /**
     * Shows the dialog and returns it, so construction and showing fit in one expression.
     */
    public AddressSelectorDialog showDialog() {
        show();
        return this;
    }


    /**
     * Runs when the observed AppCompatActivity is destroyed, and only if init registered this
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
    }

}
