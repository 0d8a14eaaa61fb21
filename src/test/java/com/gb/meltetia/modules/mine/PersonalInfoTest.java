/*
 * Opens the personal info screen directly for the first seeded account and waits for the stored
 * values to fill the form. It then edits position, email and sex, saves, and checks both the toast
 * and the account record the backend stored.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioButton;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.mine.personalinfo.PersonalInfoActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Personal info, opened from the Mine tab's header: what is stored shows, edits are saved. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        // Waits until every request still in flight has finished and its answer has reached the
        // screen.
        MineUi.quiet();
    }


    @Test
    public void editedPersonalInfoIsSaved() {
        Backend backend = TestBackend.start();
        TestBackend.signIn("13800000001");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        EditText position = info.findViewById(R.id.et_zw);
        // The fields fill from an answer, so the position is polled; once it shows, the phone and
        // the sex are read only once.
        waitFor(() -> "人事经理".contentEquals(position.getText()));
        assertEquals("13800000001", ((android.widget.TextView) info.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(true, ((RadioButton) info.findViewById(R.id.rb_woman)).isChecked());

        position.setText("招聘主管");
        ((EditText) info.findViewById(R.id.et_email)).setText("hr@shili.example");
        ((RadioButton) info.findViewById(R.id.rb_man)).performClick();
        // A successful save finishes the screen, so waiting for isFinishing marks the moment the
        // save has been answered.
        tap(info, "保存");
        waitFor(info::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The record u1 is the account signed in above; its sex is stored as text, not as a code.
        JsonObject account = backend.store().get("accounts", "u1");
        assertEquals("招聘主管", account.get("position").getAsString());
        assertEquals("hr@shili.example", account.get("email").getAsString());
        assertEquals("男", account.get("sex").getAsString());
    }
}
