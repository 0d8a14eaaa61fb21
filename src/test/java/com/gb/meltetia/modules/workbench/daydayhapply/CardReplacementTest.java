/*
 * Tests the card-replacement records screen and the apply screen under Robolectric against the
 * test backend, signed in as the same user. The two helpers pick the employer and then the
 * employee on the apply screen, in that order because the staff list depends on the employer. The
 * tests use them to apply for a missed clock-in, to show that changing the employer clears the
 * shift, and to show the refusal when no clock is missing. Other tests seed or filter records and
 * check list counts, and a second sign-in checks the refusal for a user without the authority.
 */
package com.gb.meltetia.modules.workbench.daydayhapply;

import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.awaitStarted;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.items;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.list;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.open;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.quiet;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.row;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.tap;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.type;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.view;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.waitFor;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.advance.addadvance.AdvanceChooseRoleTypeFragment;
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement.CardRelpacementActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement.CardRelpacementFragment;
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.CardRelpacementApplyActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.ChooseInGroupFragment;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.Backend;

/** Card replacements - the records, applying for a missed clock-in, revoking one. */
@RunWith(RobolectricTestRunner.class)
public class CardReplacementTest {
    /**
     * Gives tests direct access to the backend store, both to seed records before a screen opens
     * and to check what a submit wrote.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        AttendanceUi.signIn("13800000001");
    }

    /** Opens the employer list from tvChooseUnit and picks 深圳精密电子厂. */
    private static void chooseEmployer(CardRelpacementApplyActivity apply) {
        // The employer list opens as an AdvanceChooseRoleTypeFragment on the apply screen; rows
        // are read only after at least one arrives and requests settle.
        tap(apply, R.id.tvChooseUnit);
        RecyclerView employers = list(apply, AdvanceChooseRoleTypeFragment.class);
        waitFor(() -> items(employers) > 0);
        quiet();
        tap(row(employers, "深圳精密电子厂"));
    }

    /** Opens the staff of the employer chosen from tvChooseYg and picks 陈刚, the one listed. */
    private static void chooseChenGang(CardRelpacementApplyActivity apply) {
        // Needs an employer chosen first, otherwise the screen only shows a toast; the staff list
        // for that employer holds exactly one person.
        tap(apply, R.id.tvChooseYg);
        RecyclerView staff = list(apply, ChooseInGroupFragment.class);
        waitFor(() -> items(staff) == 1);
        quiet();
        tap(row(staff, "陈刚"));
    }

    @Test
    public void applyForTodaysMissedClockIn() {
        CardRelpacementActivity records = AttendanceUi.fromWorkbench("补卡记录", CardRelpacementActivity.class);
        RecyclerView list = list(records, CardRelpacementFragment.class);
        waitFor(() -> items(list) == 1);
        quiet();
        // Adding starts the apply screen by an intent, which is caught here and then built as its
        // own activity.
        tap(records, "添加补卡");
        CardRelpacementApplyActivity apply = open(CardRelpacementApplyActivity.class, awaitStarted(CardRelpacementApplyActivity.class));

        // the employee is chosen within an employer, so the employer comes first
        tap(apply, R.id.tvChooseYg);
        // Checked straight after the tap, since tap idles the main looper.
        assertEquals("请选择用工单位", ShadowToast.getTextOfLatestToast());

        chooseEmployer(apply);
        chooseChenGang(apply);

        // one shift: its missing clocks of today are offered, both to be replaced
        RecyclerView times = view(apply, R.id.rvBkDate);
        // Two rows, one per missing clock of the single shift, and the group and shift fields are
        // expected to be filled by then.
        waitFor(() -> items(times) == 2);
        quiet();
        assertEquals("精密电子白班组", ((TextView) view(apply, R.id.tvGroup)).getText().toString());
        assertEquals("长白班", ((TextView) view(apply, R.id.tvKqbc)).getText().toString());
        // After this only the clock-in stays selected, as the stored record below shows with
        // isTowork 1 and 08:30.
        tap(row(times, "下班17:30"));          // the clock-out is left out
        type(apply, R.id.etReason, "手机没电没打上卡");
        tap(apply, R.id.csbSubmit);
        waitForToast("补卡成功");
        // A successful submit closes the apply screen.
        assertTrue(apply.isFinishing());

        // Filtering on employeeId picks out records made through the app's submit; the records
        // this class inserts itself carry no such field.
        List<JsonObject> made = backend.store().find("repairs", r -> r.has("employeeId"));
        assertEquals(1, made.size());
        assertEquals(1, made.get(0).get("isTowork").getAsInt());
        assertEquals("08:30", made.get(0).get("repairAttendanceTimeStr").getAsString());
        assertEquals("手机没电没打上卡", made.get(0).get("repairReason").getAsString());
    }

    @Test
    public void anotherEmployerOffersNoShiftOfTheEmployeeChosenBefore() {
        // Opened directly, without the records screen, since only the apply form is under test.
        CardRelpacementApplyActivity apply = open(CardRelpacementApplyActivity.class);
        chooseEmployer(apply);
        chooseChenGang(apply);
        RecyclerView times = view(apply, R.id.rvBkDate);
        waitFor(() -> items(times) == 2);
        quiet();

        // Chooses an employer a second time, after a shift list has already loaded.
        chooseEmployer(apply);
        // the group is cleared with the employer, so no shift picker opens until an employee is chosen
        tap(apply, R.id.tvKqbc);
        // The shift picker's confirm text must not appear, meaning no picker opened.
        assertFalse(AttendanceUi.shows(apply, "完成"));
    }

    @Test
    public void revokeAReplacementNotYetSettled() {
        // Seeds a second, not yet revoked replacement for employee e1, group g1 and shift s1 for
        // today; the id that insert returns is kept to look the record up after revoking.
        JsonObject repair = new JsonObject();
        repair.addProperty("owner", "e1");
        repair.addProperty("idCard", "440300199001011234");
        repair.addProperty("groupId", "g1");
        repair.addProperty("shiftId", "s1");
        repair.addProperty("dayOffset", 0);
        repair.addProperty("isTowork", 1);
        repair.addProperty("repairAttendanceTimeStr", "08:30");
        repair.addProperty("repairReason", "忘记打卡");
        repair.addProperty("repairNo", "BK30001");
        repair.addProperty("createName", "张敏");
        String id = backend.store().insert("repairs", repair).get("id").getAsString();

        CardRelpacementActivity records = open(CardRelpacementActivity.class);
        RecyclerView list = list(records, CardRelpacementFragment.class);
        // The record already listed plus the inserted one.
        waitFor(() -> items(list) == 2);
        quiet();
        tap(row(list, "补上班卡08:30"));
        // The submit bar shows once a row is tapped, so the record can be revoked.
        View submit = view(records, R.id.clSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        tap(records, R.id.csbSubmit);
        type(records, R.id.etRemark, "员工已补打卡");
        // Confirms the revoke with the remark typed into the popup.
        tap(records, "确定");
        waitForToast("撤销成功");
        waitFor(() -> items(list) == 1);
        quiet();
        // Revoking marks the record rather than deleting it: it stays in the store with revoked
        // true while the list drops it.
        assertTrue(backend.store().get("repairs", id).get("revoked").getAsBoolean());
    }

    @Test
    public void aShiftTypedInTheFilterNarrowsTheRecords() {
        CardRelpacementActivity records = open(CardRelpacementActivity.class);
        RecyclerView list = list(records, CardRelpacementFragment.class);
        waitFor(() -> items(list) == 1);
        quiet();
        tap(records, R.id.csbCondition);
        // A shift name that no record has, so the filtered list must empty.
        type(records, R.id.etKqbc, "两班制");      // the one record is of 长白班
        tap(records, R.id.tvEnter);
        waitFor(() -> items(list) == 0);
    }

    @Test
    public void anEmployeeWithoutAMissedClockHasNothingToReplace() {
        // 陈刚 clocked in and out today (the days before are complete already)
        for (String[] clock : new String[][]{{"08:25:40", "1"}, {"17:35:02", "2"}}) {
            // Each pass inserts one punch for today: the first a clock-in (isTowork 1) at
            // 08:25:40, the second a clock-out (isTowork 2) at 17:35:02, both for the same
            // employee, group and shift.
            JsonObject punch = new JsonObject();
            punch.addProperty("owner", "e1");
            punch.addProperty("groupId", "g1");
            punch.addProperty("shiftId", "s1");
            punch.addProperty("idCard", "440300199001011234");
            punch.addProperty("dayOffset", 0);
            punch.addProperty("time", clock[0]);
            punch.addProperty("isTowork", Integer.parseInt(clock[1]));
            punch.addProperty("address", "深圳市南山区西丽工业园2栋");
            backend.store().insert("attendancePunches", punch);
        }
        CardRelpacementApplyActivity apply = open(CardRelpacementApplyActivity.class);
        chooseEmployer(apply);
        chooseChenGang(apply);

        // The refusal comes as a dialog, so its text is searched in the latest dialog's window
        // rather than the activity's.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && AttendanceUi.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "抱歉，该员工今天暂未产生缺卡，无法添加补卡") != null);
        // the shift chosen for him is cleared again, so nothing can be submitted
        assertEquals("", ((TextView) view(apply, R.id.tvKqbc)).getText().toString());
        // With the shift empty, submitting is refused on the screen.
        tap(apply, R.id.csbSubmit);
        assertEquals("请选择考勤班次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResidentManagerWithoutTheAuthorityIsRefused() {
        // Signs in again over the sign-in from setUp; signIn clears the stored user info first,
        // which makes this possible.
        AttendanceUi.signIn("13800000004");   // resident manager of 示例人力资源有限公司
        CardRelpacementActivity records = open(CardRelpacementActivity.class);
        RecyclerView list = list(records, CardRelpacementFragment.class);
        // The same single record is listed for this user.
        waitFor(() -> items(list) == 1);
        quiet();
        tap(records, "添加补卡");
        TextView refusal = view(records, R.id.tvDesc);
        // The refusal shows in a view of the records screen itself, and no activity is started.
        assertTrue(refusal.getText().toString().startsWith("您暂无本功能权限"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
