// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (library not served here): the text a wheel shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
