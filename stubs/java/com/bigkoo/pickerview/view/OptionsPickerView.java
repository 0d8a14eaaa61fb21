// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (library not served here): up to three
// option wheels, either linked (setPicker: the second/third lists depend on the first choice) or independent (setNPicker).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private WheelView wv1, wv2, wv3;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        initWheels(wheelContainer);
    }

    @Override
    protected void initWheels(ViewGroup container) {
        wv1 = addWheel(container);
        wv2 = addWheel(container);
        wv3 = addWheel(container);
        wv1.setLabel(mPickerOptions.label1);
        wv2.setLabel(mPickerOptions.label2);
        wv3.setLabel(mPickerOptions.label3);
        // In this stub the second and third wheels go back to their first item whenever the first
        // wheel moves. The library by default keeps the second wheel's position, clamped to the
        // new list's last item.
        wv1.setOnItemSelectedListener(index -> {
            if (linked2 != null) fillLinked(index, 0);
        });
        wv2.setOnItemSelectedListener(index -> {
            if (linked3 != null) fill(wv3, at(at(linked3, wv1.getCurrentItem()), index), 0);
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked2 = options2Items;
        linked3 = options3Items;
        fill(wv1, options1Items, 0);
        fillLinked(0, 0);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked2 = null;
        linked3 = null;
        fill(wv1, options1Items, 0);
        fill(wv2, options2Items, 0);
        fill(wv3, options3Items, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wv1.setCurrentItem(option1);
        if (linked2 != null) fillLinked(wv1.getCurrentItem(), option2);
        else wv2.setCurrentItem(option2);
        wv3.setCurrentItem(option3);
    }

    private void fillLinked(int option1, int option2) {
        if (linked2 == null) {
            fill(wv2, null, 0);
            fill(wv3, null, 0);
            return;
        }
        fill(wv2, at(linked2, option1), option2);
        fill(wv3, linked3 == null ? null : at(at(linked3, option1), wv2.getCurrentItem()), 0);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static void fill(WheelView wheel, List<?> items, int current) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(current);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem(), listenerView());
        }
    }
}
