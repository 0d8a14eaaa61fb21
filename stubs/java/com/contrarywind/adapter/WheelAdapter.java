// Stand-in for Android-PickerView's com.contrarywind.adapter.WheelAdapter (library not served here): items of one wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
