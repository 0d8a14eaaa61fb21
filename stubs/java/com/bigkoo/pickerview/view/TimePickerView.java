// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (library not served here): wheels for
// year, month, day, hour, minute, second (those setType switches on), kept inside setRangDate's range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar selected = Calendar.getInstance();
    private Calendar start, end;

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        initWheels(wheelContainer);
    }

    @Override
    protected void initWheels(ViewGroup container) {
        start = mPickerOptions.startDate;
        end = mPickerOptions.endDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, 0, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        for (int i = 0; i < 6; i++) {
            final int field = i;
            values.add(new ArrayList<>());
            wheels[i] = addWheel(container);
            wheels[i].setLabel(mPickerOptions.timeLabels[i]);
            wheels[i].setVisibility(mPickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                set(field, values.get(field).get(index));
                refill();
                if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
            });
        }
        setDate(mPickerOptions.date);
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
        refill();
    }

    /** Sets one field, keeping the day inside the month. */
    private void set(int index, int value) {
        if (index == 0 || index == 1) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[index], index == 1 ? value - 1 : value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(FIELDS[index], value);
        }
    }

    /** Rebuilds every wheel's items for the selected year and month and moves each to the selected value. */
    private void refill() {
        for (int i = 0; i < 6; i++) {
            int[] range = range(i);
            List<Integer> list = values.get(i);
            list.clear();
            for (int v = range[0]; v <= range[1]; v++) list.add(v);
            int current = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            int clamped = Math.max(range[0], Math.min(current, range[1]));
            if (clamped != current) set(i, clamped);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(list));
            wheels[i].setCurrentItem(clamped - range[0]);
        }
    }

    /** Allowed values of one wheel, given the fields before it. */
    private int[] range(int i) {
        int y = selected.get(Calendar.YEAR), m = selected.get(Calendar.MONTH) + 1;
        boolean firstYear = y == start.get(Calendar.YEAR), lastYear = y == end.get(Calendar.YEAR);
        switch (i) {
            case 0:
                return new int[]{start.get(Calendar.YEAR), end.get(Calendar.YEAR)};
            case 1:
                return new int[]{firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12};
            case 2:
                boolean firstMonth = firstYear && m == start.get(Calendar.MONTH) + 1, lastMonth = lastYear && m == end.get(Calendar.MONTH) + 1;
                return new int[]{firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1, lastMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH)};
            case 3:
                return new int[]{0, 23};
            default:
                return new int[]{0, 59};
        }
    }

    public Date getTime() {
        return selected.getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(getTime(), listenerView());
    }
}
