// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (library not served here): the user confirmed options.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
