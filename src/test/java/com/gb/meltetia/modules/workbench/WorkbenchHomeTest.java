package com.gb.meltetia.modules.workbench;

import static com.gb.meltetia.modules.workbench.WorkbenchUi.awaitStarted;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.fragment;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.layout;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.shown;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.tap;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.type;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitFor;
import static com.gb.meltetia.modules.workbench.WorkbenchUi.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity;
import com.gb.meltetia.modules.web.X5WebActivity;
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity;
import com.gb.meltetia.modules.workbench.v4.WorkbenchFragmentV4;
import com.gb.meltetia.modules.workbench.v4.WorkbenchStaffSearchFragment;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** The workbench tab (T1) and its staff search (T2). */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchHomeTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    private MainActivity openWorkbench() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            layout(main);
            return shown(main, "在职人员") != null;
        });
        return main;
    }

    private static View page(MainActivity main) {
        return fragment(main, WorkbenchFragmentV4.class).requireView();
    }

    @Test
    public void menuToDosAndOverviewComeFromTheServerAndOpenTheirScreens() {
        WorkbenchUi.signIn("13800000001");
        // a worker who scanned the self-registration code waits for entry: one to-do
        JsonObject pre = new JsonObject();
        pre.addProperty("owner", "e1");
        pre.addProperty("userName", "何平");
        pre.addProperty("idCard", "440300199807071234");
        pre.addProperty("wageEnterpriseId", "f1");
        backend.store().insert("preEntries", pre);

        MainActivity main = openWorkbench();
        waitForText(main, "您有1待入职人员");
        // the seed's organisation has two people on the job, one of them left in May
        waitFor(() -> "2".contentEquals(((TextView) page(main).findViewById(R.id.tvDqzz)).getText()));
        assertTrue(shown(main, "人事管理") != null && shown(main, "考勤管理") != null);

        tap(main, "在职人员");
        Intent staff = awaitStarted(StaffManagementActivity.class);
        assertTrue(staff.getBooleanExtra("isOnJob", false));

        tap(main, "人员录入");
        assertEquals(23, awaitStarted(ChooseRoleTypeActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void searchStaffAndOpenTheirHireInfo() {
        WorkbenchUi.signIn("13800000001");
        MainActivity main = openWorkbench();
        tap(page(main).findViewById(R.id.llSearch));
        WorkbenchStaffSearchFragment search = fragment(main, WorkbenchStaffSearchFragment.class);
        // the search first lists everyone: let that answer arrive before the typed search's
        waitFor(() -> shown(main, "陈刚") != null);
        type(search.requireView().findViewById(R.id.etKeyword), "刘洋");
        waitFor(() -> {
            layout(main);
            return shown(main, "刘洋") != null && shown(main, "陈刚") == null;
        });
        tap(main, "刘洋");
        Intent web = awaitStarted(X5WebActivity.class);
        assertTrue(String.valueOf(web.getExtras()).contains("hireInfo?id="));
    }
}
