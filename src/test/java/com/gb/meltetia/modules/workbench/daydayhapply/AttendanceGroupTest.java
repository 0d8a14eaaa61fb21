/*
 * Exercises the attendance-group screens against the stub backend: the group list with today's
 * counts, a group's members page, the add-staff page and the removal popup. Each test signs in and
 * opens AttendanceGroupActivity. Before acting on a list, it waits for the list to reach its item
 * count and then calls quiet(). Results are checked on screen and in the backend store. The seed
 * holds one group whose only member is 陈刚, and 刘洋 as the only candidate to add.
 */
package com.gb.meltetia.modules.workbench.daydayhapply;

import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.items;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.list;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.open;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.page;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.quiet;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.row;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.tap;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.type;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.waitFor;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.waitForToast;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.AttendanceGroupActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.AttendanceGroupFragment;
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.addpeople.AddPeopleFragment;
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.attendancepeople.AttendancePeopleFragment;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** The attendance groups with today's statistics, their members, adding staff to a group and removing them. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceGroupTest {
    /**
     * Stub server whose store is read at the end of each test to confirm that the change was
     * saved.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Signs in before any screen opens, so the screens' loads run for this account.
        AttendanceUi.signIn("13800000001");
    }

    @Test
    public void addAStaffMemberToTheGroup() {
        // Reached through the workbench menu entry as a user would; the removal test opens the
        // screen directly instead.
        AttendanceGroupActivity screen = AttendanceUi.fromWorkbench("考勤组", AttendanceGroupActivity.class);
        RecyclerView groups = list(screen, AttendanceGroupFragment.class);
        waitFor(() -> items(groups) == 1);
        quiet();
        View group = row(groups, "深圳精密电子厂-精密电子白班组");
        // Before any change the seeded group counts one member.
        assertEquals("1人", ((TextView) group.findViewById(R.id.tvPeopleNum)).getText().toString());
        // today nobody of the group clocked in yet
        assertEquals("异常1人\t>", ((TextView) group.findViewById(R.id.csbAbnormal)).getText().toString());
        assertEquals("未打卡1人", ((TextView) group.findViewById(R.id.csbNoCard)).getText().toString());

        // Tapping the group row opens its members page inside the same activity.
        tap(group);
        View people = page(screen, AttendancePeopleFragment.class);
        RecyclerView members = people.findViewById(R.id.recyclerView);
        waitFor(() -> items(members) == 1);
        quiet();

        // ivApply opens the add-staff page, whose own list holds the staff who can be added.
        tap(people.findViewById(R.id.ivApply));
        View add = page(screen, AddPeopleFragment.class);
        RecyclerView candidates = add.findViewById(R.id.recyclerView);
        waitFor(() -> items(candidates) == 1);
        quiet();
        // adding without choosing anybody is refused on the screen
        tap(add.findViewById(R.id.csbArrange));
        assertEquals("请选择记录", ShadowToast.getTextOfLatestToast());

        // Ticking the check box in 刘洋's row selects that candidate for the add button.
        tap(row(candidates, "刘洋").findViewById(R.id.ivCheck));
        tap(add.findViewById(R.id.csbArrange));
        waitForToast("操作成功");
        // After the add, the members list grows to two and the group row's count follows to 2人.
        waitFor(() -> items(members) == 2);
        quiet();
        waitFor(() -> "2人".contentEquals(((TextView) row(groups, "深圳精密电子厂-精密电子白班组").findViewById(R.id.tvPeopleNum)).getText()));
        // Counting the group g1 members in the store shows that the add was saved, not only shown.
        assertEquals(2, backend.store().count("attendanceMembers", m -> "g1".equals(m.get("groupId").getAsString())));
    }

    @Test
    public void removeAMemberFromTheGroup() {
        // Opened directly, so this test does not depend on the workbench menu.
        AttendanceGroupActivity screen = open(AttendanceGroupActivity.class);
        RecyclerView groups = list(screen, AttendanceGroupFragment.class);
        waitFor(() -> items(groups) == 1);
        quiet();
        tap(row(groups, "深圳精密电子厂-精密电子白班组"));
        View people = page(screen, AttendancePeopleFragment.class);
        RecyclerView members = people.findViewById(R.id.recyclerView);
        waitFor(() -> items(members) == 1);
        quiet();

        // Ticks the only member, 陈刚, then asks to remove the selection, which opens the popup.
        tap(row(members, "陈刚").findViewById(R.id.ivCheck));
        tap(people.findViewById(R.id.csbArrange));
        // the popup asks why the person leaves the group
        tap(screen, R.id.tvEnter);
        assertEquals("请选择移除类型", ShadowToast.getTextOfLatestToast());
        tap(screen, "休假待考");
        // The reason is typed into the popup's etReason field together with the chosen type.
        type(screen, R.id.etReason, "请假一周");
        tap(screen, R.id.tvEnter);
        // Removing the only member empties the list, and the group row's count falls to 0人.
        waitFor(() -> items(members) == 0);
        quiet();
        waitFor(() -> "0人".contentEquals(((TextView) row(groups, "深圳精密电子厂-精密电子白班组").findViewById(R.id.tvPeopleNum)).getText()));
        // The saved removal keeps the chosen type, and no member record is left for any group.
        assertEquals("休假待考", backend.store().all("attendanceRemovals").get(0).get("removeType").getAsString());
        assertEquals(0, backend.store().count("attendanceMembers", m -> true));
    }
}
