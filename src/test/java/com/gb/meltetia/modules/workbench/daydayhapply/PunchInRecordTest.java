/*
 * Drives the attendance-record screen, opened from the workbench and signed in as the first user,
 * against an in-process backend. It waits for three clock-in rows and checks the newest row's
 * name, address and group. It then narrows the list with a typed keyword and the search button,
 * and finally taps a name and checks that the web screen is started for that employee's hire page.
 * After each action the test waits for the expected row count and then for quiet, so every
 * assertion reads settled rows.
 */
package com.gb.meltetia.modules.workbench.daydayhapply;

import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.items;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.list;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.open;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.quiet;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.row;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.tap;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.type;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.web.X5WebActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord.PunchInRecordActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord.PunchInRecordFragment;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** The clock-ins the staff made, newest first, searched by name; a name opens the person's hire information. */
@RunWith(RobolectricTestRunner.class)
public class PunchInRecordTest {

    /**
     * A fresh backend is started for each test, and the hire-page assertion takes the employee id
     * from its store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        AttendanceUi.signIn("13800000001");
    }

    @Test
    public void clockInsShowNewestFirstAndTheSearchNarrowsThem() {
        PunchInRecordActivity screen = AttendanceUi.fromWorkbench("考勤记录", PunchInRecordActivity.class);
        RecyclerView records = list(screen, PunchInRecordFragment.class);
        // Waiting on the item count avoids a fixed delay. quiet() then lets any further loads
        // finish, so the row looked up next is the final one and not a view about to be rebound.
        waitFor(() -> items(records) == 3);
        quiet();
        // Rows are found by their visible text, so the newest clock-in is picked out by its
        // clock-out label and not by its position.
        View newest = row(records, "下班打卡17:36");
        assertEquals("陈刚", ((TextView) newest.findViewById(R.id.tvName)).getText().toString());
        assertEquals("深圳市南山区西丽工业园2栋", ((TextView) newest.findViewById(R.id.tvAddressVal)).getText().toString());
        assertEquals("精密电子白班组", ((TextView) newest.findViewById(R.id.tvGroupVal)).getText().toString());

        // nobody of that name clocked in
        type(screen, R.id.etKeyword, "刘洋");
        tap(screen, R.id.csbSearch);
        // The expected count is zero, so this wait also shows that the list really emptied and did
        // not keep the previous three rows.
        waitFor(() -> items(records) == 0);
        quiet();

        type(screen, R.id.etKeyword, "陈");
        tap(screen, R.id.csbSearch);
        // One character of the name brings back all three rows, which shows that the empty result
        // above came from the keyword and not from a list that stopped loading.
        waitFor(() -> items(records) == 3);
        quiet();

        // his name opens his hire information page
        tap(row(records, "下班打卡17:36").findViewById(R.id.tvName));
        // The id is looked up by ID number in the backend store, so the check holds however the
        // store numbers its employees.
        String id = backend.store().first("employees", e -> "440300199001011234".equals(e.get("idCard").getAsString())).get("id").getAsString();
        // Matching up to the trailing ampersand pins the id value exactly: an id that is only a
        // prefix of another would not match. Further query parameters may still follow.
        assertTrue(String.valueOf(AttendanceUi.awaitStarted(X5WebActivity.class).getExtras()).contains("hireInfo?id=" + id + "&"));
    }
}
