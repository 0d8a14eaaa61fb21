// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (library not served here): the settings the builders collect.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public int layoutRes;
    public CustomListener customListener;
    public String textContentTitle = "", textContentConfirm = "确定", textContentCancel = "取消";
    public int textColorTitle = Color.BLACK, textColorConfirm = 0xFF057DFF, textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5, bgColorWheel = Color.WHITE;
    public int textSizeTitle = 18, textSizeContent = 18;
    public int dividerColor = 0xFFD5D5D5, textColorCenter = 0xFF2A2A2A;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 5;
    public boolean cancelable = true, cyclic = false, isCenterLabel = true, isDialog = false;
    public String label1, label2, label3;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] timeLabels = {"", "", "", "", "", ""};
    public Calendar date, startDate, endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }

    /** Applies the wheel settings shared by both pickers. */
    public void style(WheelView wheel) {
        wheel.setTextSize(textSizeContent);
        wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheel.setDividerColor(dividerColor);
        wheel.setDividerType(dividerType);
        wheel.setTextColorCenter(textColorCenter);
        wheel.setItemsVisibleCount(itemsVisibleCount);
        wheel.setCyclic(cyclic);
        wheel.isCenterLabel(isCenterLabel);
    }
}
