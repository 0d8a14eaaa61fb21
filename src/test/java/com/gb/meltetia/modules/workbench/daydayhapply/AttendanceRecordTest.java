/*
 * Drives the daily attendance screen under Robolectric against the test backend. It reaches the
 * screen from the workbench, checks one employee's wage status on the normal tab and missing
 * clocks on the abnormal tab, then removes the employee and checks what the backend stored. The
 * lists fill from asynchronous requests, so every read first waits for an expected row count and
 * then for network quiet.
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
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.AbnormalFragment;
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.AttendanceRecordActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.Backend;

/** The daily attendance results of the staff in attendance groups, and removing people from their group. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRecordTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Started before signing in, because signIn asks this backend for the user's details and
        // waits for them to arrive.
        backend = TestBackend.start();
        AttendanceUi.signIn("13800000001");
    }

    @Test
    public void abnormalDayShowsMissingClocksAndThePersonLeavesTheGroup() {
        AttendanceRecordActivity screen = AttendanceUi.fromWorkbench("日考勤", AttendanceRecordActivity.class);
        // The normal tab is the AbnormalFragment whose arguments hold state 1; the abnormal tab
        // further down is the one with state 2.
        RecyclerView normal = list(screen, AbnormalFragment.class, "state", 1);
        waitFor(() -> items(normal) == 2);
        // Waiting for quiet after the count keeps later answers from rebinding rows while they are
        // being read.
        quiet();
        // yesterday and the day before: clocked in and out (the day before's clock-out was replaced)
        TextView status = row(normal, "陈刚").findViewById(R.id.tvFxr);
        assertEquals("待发日薪", status.getText().toString());

        tap(screen, R.id.csbLz);
        View page = AttendanceUi.page(screen, AbnormalFragment.class, "state", 2);
        RecyclerView abnormal = page.findViewById(R.id.recyclerView);
        // the page loads its records again once its employer chips arrive
        RecyclerView employers = page.findViewById(R.id.facRecycle);
        // Until the chips' adapter exists, the abnormal list may still hold its first load, so its
        // count is only checked after this and a quiet spell.
        waitFor(() -> employers.getAdapter() != null);
        quiet();
        waitFor(() -> items(abnormal) == 1);
        quiet();
        View today = row(abnormal, "陈刚");
        RecyclerView shifts = today.findViewById(R.id.rvRecord);
        View clocks = row(shifts, "长白班");
        // Both clocks of the shift sit in one text view, joined by a newline.
        assertEquals("08:30缺卡\n17:30缺卡", ((TextView) clocks.findViewById(R.id.rvTime).findViewById(R.id.tvTimeFirst)).getText().toString());

        // removing without choosing anybody is refused on the screen
        tap(page.findViewById(R.id.csbArrange));
        // Read right away, because tap has already run the main looper, so the refusal toast is
        // up.
        assertEquals("请选择考勤记录", ShadowToast.getTextOfLatestToast());

        tap(row(abnormal, "陈刚").findViewById(R.id.ivCheck));
        tap(page.findViewById(R.id.csbArrange));
        // Picks the removal type by its text once the popup shows, then fills the reason and
        // confirms.
        tap(screen, "离职");
        type(screen, R.id.etReason, "已办理离职");
        tap(screen, R.id.tvEnter);
        waitForToast("批量移除成功");
        // After the success toast the list reloads without the removed person.
        waitFor(() -> items(abnormal) == 0);
        quiet();

        List<JsonObject> removed = backend.store().all("attendanceRemovals");
        // Exactly one removal record must exist, carrying the chosen type and reason, and the
        // group's member collection must end up empty.
        assertEquals(1, removed.size());
        assertEquals("离职", removed.get(0).get("removeType").getAsString());
        assertEquals("已办理离职", removed.get(0).get("removeRemark").getAsString());
        assertTrue(backend.store().all("attendanceMembers").isEmpty());
    }
}
