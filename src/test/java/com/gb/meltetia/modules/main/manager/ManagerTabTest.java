/*
 * Opens the main screen as the resident manager 13800000004 and checks the manager home tab. It
 * covers the summary counts, the single employer row with its staff line and which shortcuts that
 * row shows, and checks that the staff shortcut opens staff management for that employer.
 * managerPage finds the tab by scanning the fragment manager for a ManagerFragment that already
 * has a view.
 */
package com.gb.meltetia.modules.main.manager;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.laidOut;
import static com.gb.meltetia.modules.main.TabsUi.rows;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A resident-factory manager's home tab - employers with their staff counts and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTabTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.signIn("13800000004");   // resident manager of 示例人力资源有限公司
    }

    /**
     * Fails the test at once instead of returning null, so a missing tab is reported by name and
     * not as a later NullPointerException.
     */
    private static View managerPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagerFragment && f.getView() != null) return f.getView();
        }
        throw new AssertionError("the manager tab is not shown");
    }

    @Test
    public void managerSeesEmployersAndOpensOnJobStaff() {
        // Built without an index extra; for this account the starting tab is expected to be the
        // manager page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = managerPage(main);
        RecyclerView employers = page.findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView);
        waitFor(() -> rows(employers) == 1);
        // two of the three staff at 深圳精密电子厂 are still on the job
        assertEquals("2", ((TextView) page.findViewById(R.id.tvZz)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.tvZrz)).getText().toString());
        // the two advances of its staff still waiting for approval
        assertEquals("2", ((TextView) page.findViewById(R.id.tvYzsp)).getText().toString());
        View row = laidOut(employers).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("深圳精密电子厂", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // The two counts are separated by two tab characters, not spaces.
        assertEquals("当前在职2人\t\t今日入职0人", ((TextView) row.findViewById(R.id.tvDesc)).getText().toString());
        // For this employer csbTodayJob is hidden and csbLzManager is shown.
        assertEquals(View.GONE, row.findViewById(com.gb.gongwuyuanqiyeduan.R.id.csbTodayJob).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(com.gb.gongwuyuanqiyeduan.R.id.csbLzManager).getVisibility());

        row.findViewById(R.id.csbManager).performClick();
        Intent staff = awaitStarted(StaffManagementActivity.class);
        // The staff page is opened for employer f1, passed under the key eid.
        assertEquals("f1", staff.getStringExtra("eid"));
    }
}
