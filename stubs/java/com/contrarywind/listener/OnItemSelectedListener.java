// Stand-in for Android-PickerView's com.contrarywind.listener.OnItemSelectedListener (library not served here): the user turned a wheel to an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
