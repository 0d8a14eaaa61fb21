/*
 * Shows a seven-row weekday list, prechecks the days passed in, and hands the checked days back on
 * save. newInstance stores the earlier selection in the arguments bundle under "data" and sets the
 * listener directly on the instance. init reads that bundle, builds the fixed day list starting
 * with Sunday, and asks the adapter to mark the earlier picks. click2Save reports the adapter's
 * current selection to the listener, if one is set, and then pops this fragment off the back
 * stack.
 */
package com.gb.meltetia.modules.workbench.punch.punchEdit;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.widget.SpacesItemDecoration;
import com.gb.gongwuyuanqiyeduan.R;

import java.util.ArrayList;
import java.util.List;

public class WeekPickerFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private WeekPickerAdapter mAdapter;
    private OnWeekSelectedListener onWeekSelectedListener;
    private List<WeekData> currentSelectedList;

    public interface OnWeekSelectedListener {
        void onWeekSelected(List<WeekData> selectedList);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance. The list itself may be null when no earlier selection was passed.
        currentSelectedList = getArguments().getParcelableArrayList("data");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The count check stops a repeat of init on the same RecyclerView from stacking a second
        // spacing decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(1, 8));
        }
        mAdapter = new WeekPickerAdapter();
        recyclerView.setAdapter(mAdapter);
        List<WeekData> data = new ArrayList<>();
        data.add(new WeekData("周日", false));
        data.add(new WeekData("周一", false));
        data.add(new WeekData("周二", false));
        data.add(new WeekData("周三", false));
        data.add(new WeekData("周四", false));
        data.add(new WeekData("周五", false));
        data.add(new WeekData("周六", false));
        // The rows must be set before defaultCheck so there is something to match the earlier
        // selection against.
        mAdapter.setList(data);
        mAdapter.defaultCheck(currentSelectedList);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.week_picker_fragment;
    }

    @OnClick(R.id.tv_save)
    public void click2Save(View view) {
        if (onWeekSelectedListener != null && mAdapter != null) {
            onWeekSelectedListener.onWeekSelected(mAdapter.getSelected());
        }
        // The pop runs even when no listener is set, so Save always closes the picker.
        FragmentUtils.pop(getSupportFragmentManager());
    }

    public void setOnWeekSelectedListener(OnWeekSelectedListener onWeekSelectedListener) {
        this.onWeekSelectedListener = onWeekSelectedListener;
    }

    public static WeekPickerFragment newInstance(OnWeekSelectedListener onWeekSelectedListener, List<WeekData> currentSelected) {
        Bundle bundle = new Bundle();
        // The cast needs the caller to pass an ArrayList of Parcelable WeekData; any other List
        // type fails at this line.
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) currentSelected);
        WeekPickerFragment fragment = new WeekPickerFragment();
        // The listener is kept only in the field and is not put in the bundle.
        fragment.setOnWeekSelectedListener(onWeekSelectedListener);
        fragment.setArguments(bundle);
        return fragment;
    }
}
