/*
 * Contract for picker items: an id plus the text shown in the wheel.
 */
package com.gb.meltetia.widget.listPicker;

public interface BasePickerData {

    String getId();

    String getText();

}
