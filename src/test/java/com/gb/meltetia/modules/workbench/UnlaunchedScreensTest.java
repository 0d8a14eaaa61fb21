/*
 * Checks that screens reachable from no launcher still open. Each screen is started through its
 * own start() from a bare FragmentActivity host, and opensWhatWasStarted then builds the activity
 * from the intent that call recorded on the application shadow. setUp starts the test backend and
 * signs an account in before any screen opens, so screens that load the user's data find it. Every
 * start call must be followed by exactly one opensWhatWasStarted, because that helper consumes the
 * next recorded intent. The test ends by hosting the WorkbenchFragmentV2 tab in the same host.
 */
package com.gb.meltetia.modules.workbench;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.gb.meltetia.modules.peopleinput.PeopleInputActivity;
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.PeopleInputConfirmActivity;
import com.gb.meltetia.modules.peopleinput.peopleqr.PeopleQrCodeActivity;
import com.gb.meltetia.modules.workbench.employeeManagement.EmployeeEntity;
import com.gb.meltetia.modules.workbench.employeeManagement.EmployeeInfoActivity;
import com.gb.meltetia.modules.workbench.employeeManagement.EmployeeManagementActivity;
import com.gb.meltetia.modules.workbench.interviewManagement.ResignationManagementActivity;
import com.gb.meltetia.modules.workbench.privilegeManagent.Privilege;
import com.gb.meltetia.modules.workbench.privilegeManagent.PrivilegeDetailActivity;
import com.gb.meltetia.modules.workbench.privilegeManagent.PrivilegeManagementActivity;
import com.gb.meltetia.modules.workbench.staffmanagement.EntryJobActivity;
import com.gb.meltetia.modules.workbench.staffmanagement.details.StaffManagementDetailsActivity;
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementActivity;
import com.gb.meltetia.modules.workbench.supplierManagement.details.SupplierDetailActivity;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens of this area that nothing launches (old workbench, old employee, resignation,
 * privilege and supplier modules, people input v1, the staff details) open from the intent
 * their own start() builds.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedScreensTest {

    /**
     * Handle on the stub server, used here only to look up the id of a seeded employee for the
     * staff details screen.
     */
    private stub.backend.Backend backend;

    @Before
    public void setUp() {
        // The backend must be running first, since signIn asks it for the token and the user's
        // info and waits until that info is loaded.
        backend = TestBackend.start();
        WorkbenchUi.signIn("13800000001");
    }

    /** Opens the screen that the start call just asked for; it must not close itself. */
    private static void opensWhatWasStarted() {
        // getNextStartedActivity hands out the oldest intent not yet taken, so one call after each
        // start keeps intents and screens paired; a start that recorded nothing leaves intent null
        // and fails here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> screen;
        try {
            // The class name from the intent's component is loaded back into a class so the
            // activity is built with that exact intent and its extras; a class that is not an
            // Activity fails in asSubclass.
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity a = WorkbenchUi.open(screen, intent);
        WorkbenchUi.idle();
        // isFinishing is true when the screen ended itself while being set up; the simple name
        // labels which screen failed.
        assertFalse(screen.getSimpleName(), a.isFinishing());
    }

    @Test
    public void theyOpen() {
        // the screens are started from a screen, as their start() expects
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmployeeManagementActivity.start(app);
        opensWhatWasStarted();
        EmployeeEntity employee = new EmployeeEntity();
        employee.setName("刘洋");
        EmployeeInfoActivity.Companion.start(app, employee);
        opensWhatWasStarted();
        ResignationManagementActivity.start(app, null);
        opensWhatWasStarted();
        PrivilegeManagementActivity.Companion.start(app);
        opensWhatWasStarted();
        Privilege privilege = new Privilege();
        privilege.setExchangeTime("2024-05-01T09:00:00");
        PrivilegeDetailActivity.Companion.start(app, privilege);
        opensWhatWasStarted();
        SupplierManagementActivity.Companion.start(app);
        opensWhatWasStarted();
        SupplierDetailActivity.Companion.start(app, "s1");
        opensWhatWasStarted();
        EntryJobActivity.Companion.start(app);
        opensWhatWasStarted();
        // The staff details screen is given the id of the seeded employee named 刘洋, read from the
        // store rather than written into the test.
        String staffId = stub.backend.Store.s(backend.store().first("employees",
                e -> "刘洋".equals(stub.backend.Store.s(e, "userName"))), "id");
        StaffManagementDetailsActivity.Companion.start(app, staffId);
        opensWhatWasStarted();
        PeopleInputActivity.Companion.start(app, null);
        opensWhatWasStarted();
        // The confirm and QR-code screens take their data as a JSON string; the QR one is also
        // given a url field.
        PeopleInputConfirmActivity.Companion.start(app, "{\"employingUnit\":\"深圳精密电子厂\"}");
        opensWhatWasStarted();
        PeopleQrCodeActivity.Companion.start(app, "{\"employingUnit\":\"深圳精密电子厂\",\"url\":\"x\"}");
        opensWhatWasStarted();

        // the old workbench tab, hosted as a tab would be
        app.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.gb.meltetia.modules.workbench.WorkbenchFragmentV2.Companion.newInstance())
                .commitNow();
        // Runs what the fragment posted to the main looper, so its loads start inside this test.
        WorkbenchUi.idle();
    }
}
