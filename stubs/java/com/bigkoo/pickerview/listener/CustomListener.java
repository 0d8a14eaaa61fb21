// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener (library not served here): the custom layout passed to setLayoutRes was inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface CustomListener {
    void customLayout(View v);
}
