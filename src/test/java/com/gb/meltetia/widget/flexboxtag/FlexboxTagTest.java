/*
 * Drives a multi-select tag group capped at two picks through clicks on its child views, then
 * checks both the selected list and each item's own check flag.
 */
package com.gb.meltetia.widget.flexboxtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gb.meltetia.widget.pop.welfareChoose.WelfareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Multi-choice tags (position intention, welfare): a limit on picks and the "unlimited" tag. */
@RunWith(RobolectricTestRunner.class)
public class FlexboxTagTest {

    @Test
    public void multiSelectStopsAtLimitAndFallsBackToUnlimited() {
        FlexboxTag<WelfareData> tags = new FlexboxTag<>(RuntimeEnvironment.getApplication());
        tags.setMultiple(true);
        tags.setMaxSelect(2);
        WelfareData any = new WelfareData("0", "不限", true, true);
        List<WelfareData> list = Arrays.asList(any, new WelfareData("1", "a", false, false),
                new WelfareData("2", "b", false, false), new WelfareData("3", "c", false, false));
        // Children follow list order, so child 0 is the unlimited tag and children 1 to 3 are a, b
        // and c.
        tags.setTags(list);

        tags.getChildAt(1).performClick();
        tags.getChildAt(2).performClick();
        // This third pick goes past the limit of 2 and is refused.
        tags.getChildAt(3).performClick();

        assertEquals(2, tags.getSelectedTags().size());
        assertFalse(list.get(3).isCheck());
        // Picking a concrete tag leaves the unlimited tag unchecked.
        assertFalse(any.isCheck());

        // Clicking a and b again unselects them.
        tags.getChildAt(1).performClick();
        tags.getChildAt(2).performClick();

        assertEquals(0, tags.getSelectedTags().size());
        // With nothing picked, the group falls back to the unlimited tag, which is not counted
        // among the selected tags.
        assertTrue(any.isCheck());
    }
}
