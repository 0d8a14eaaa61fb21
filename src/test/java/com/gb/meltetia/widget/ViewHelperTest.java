/*
 * Types a price character by character into a plain EditText under the price rule and checks what
 * it keeps.
 */
package com.gb.meltetia.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unit-price input rule: at most 4 integer digits and 1 decimal (PeopleInputActivity). */
@RunWith(RobolectricTestRunner.class)
public class ViewHelperTest {

    @Test
    public void priceInputKeepsIntegerAndDecimalLimits() {
        EditText price = new EditText(RuntimeEnvironment.getApplication());
        ViewHelper.setPricePointWithInteger(price, 1, 4);
        // Appending one character at a time runs the input rule on each keystroke. After 1234, the
        // digits 5 and 6 are dropped, the point and 7 are kept, and 8 is dropped.
        for (char c : "123456.78".toCharArray()) {
            price.getText().append(String.valueOf(c));
        }
        assertEquals("1234.7", price.getText().toString());
    }
}
