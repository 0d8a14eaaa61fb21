/*
 * Drives the workbench tab of MainActivity against the stub backend: the server-driven menu, the
 * to-do banners and on-job count, the certification gate on the publish entries, and the staff
 * search. Each test seeds or changes backend records, signs in, opens MainActivity and waits until
 * the tab has drawn its menu. It then taps texts through WorkbenchUi and checks the intents that
 * awaitStarted takes off the application's queue of started activities. Because awaitStarted
 * consumes that queue and drops intents of other classes it passes, every tap must be followed by
 * its own await, in order.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.company.AccountReviewActivity;
import com.gb.meltetia.modules.login.EnterpriseAuthActivity;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity;
import com.gb.meltetia.modules.web.X5WebActivity;
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity;
import com.gb.meltetia.modules.workbench.v4.WorkbenchFragmentV4;
import com.gb.meltetia.modules.workbench.v4.WorkbenchStaffSearchFragment;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourceActivity;
import com.gb.meltetia.modules.mine.recruitment.MyRecruitmentActivity;
import com.gb.meltetia.modules.share.v2.InviteActivity;
import com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob.DayEndTaskActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.AttendanceGroupActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.AttendanceRecordActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement.CardRelpacementActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.DaySalaryActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord.PunchInRecordActivity;
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerActivity;
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryManagementActivity;
import com.gb.meltetia.modules.workbench.invitationAndApproval.InvitationAndApprovalActivity;
import com.gb.meltetia.modules.workbench.jobApply.JobApplyActivity;
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementActivity;
import com.gb.meltetia.modules.workbench.positionManagement.PositionManagementActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity;
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierManagementActivityV2;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** The workbench tab and its staff search. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchHomeTest {
    /**
     * Stub server whose store the tests seed before the screens load and change while a screen
     * stays open.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /**
     * Builds MainActivity through its whole lifecycle, then lays it out again on each poll until
     * the 在职人员 menu entry shows, taken as the sign that the tab has drawn its menu.
     */
    private MainActivity openWorkbench() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            layout(main);
            return shown(main, "在职人员") != null;
        });
        return main;
    }

    /**
     * Root view of the shown WorkbenchFragmentV4, for finding views by id; fragment() throws an
     * AssertionError if that fragment has no view yet.
     */
    private static View page(MainActivity main) {
        return fragment(main, WorkbenchFragmentV4.class).requireView();
    }

    @Test
    public void menuToDosAndOverviewComeFromTheServerAndOpenTheirScreens() {
        WorkbenchUi.signIn("13800000001");
        // a worker who scanned the self-registration code waits for entry: one to-do
        JsonObject pre = new JsonObject();
        // Ties the pre-entry to enterprise e1, the same record that certification() edits.
        pre.addProperty("owner", "e1");
        pre.addProperty("userName", "何平");
        pre.addProperty("idCard", "440300199807071234");
        pre.addProperty("wageEnterpriseId", "f1");
        backend.store().insert("preEntries", pre);
        // Adds a menu group whose only entry, 报表中心, has a relative AppLinkUrl; the last assertion
        // expects that path joined to the portal address.
        backend.store().insert("menus", com.google.gson.JsonParser.parseString("{\"name\":\"报表\",\"sort\":9,"
                + "\"list\":[{\"name\":\"报表中心\",\"FunctionNo\":\"report\",\"LinkType\":\"1\","
                + "\"AppLinkUrl\":\"report.html\",\"roles\":[\"*\"]}]}").getAsJsonObject());

        MainActivity main = openWorkbench();
        waitForText(main, "您有1待入职人员");
        // the seed's organisation has two people on the job, one of them left in May
        waitFor(() -> "2".contentEquals(((TextView) page(main).findViewById(R.id.tvDqzz)).getText()));
        assertTrue(shown(main, "人事管理") != null && shown(main, "考勤管理") != null);

        tap(main, "您有1待入职人员");
        // The role chooser must receive type 23; getIntExtra's default of 0 makes a missing extra
        // fail the check.
        assertEquals(23, awaitStarted(ChooseRoleTypeActivity.class).getIntExtra("type", 0));
        // This to-do comes from the backend's seed data, since this test inserts no invitation.
        tap(main, "您有1待审批的成员邀请");
        assertEquals("https://org.portal.example/Content/gwyh5/invite/approve.html",
                awaitStarted(X5WebActivity.class).getStringExtra("url"));

        // each entry of the menu opens its screen (those behind the account status check aside)
        Object[][] entries = {
                {"人员录入", ChooseRoleTypeActivity.class}, {"在职人员", StaffManagementActivity.class},
                {"离职人员", StaffManagementActivity.class}, {"用工单位", EmployerActivity.class},
                {"供应商", SupplierManagementActivityV2.class}, {"日结录入", DayEndTaskActivity.class},
                {"我招的人", MyRecruitmentActivity.class}, {"日考勤", AttendanceRecordActivity.class},
                {"考勤记录", PunchInRecordActivity.class}, {"补卡记录", CardRelpacementActivity.class},
                {"考勤组", AttendanceGroupActivity.class}, {"日结工资", DaySalaryActivity.class},
                {"职位列表", PositionManagementActivity.class}, {"职位报名", JobApplyActivity.class},
                {"招人需求", PostOrderManagerActivity.class}, {"招人订单", OrderManagementActivity.class},
                {"招聘企业", FactoryManagementActivity.class}, {"供人需求", MyHumanResourceActivity.class},
                {"供人订单", OrderManagementActivity.class}, {"成员邀请", InviteActivity.class},
                {"邀请审批", InvitationAndApprovalActivity.class}, {"报表中心", X5WebActivity.class}};
        // Intents are kept by entry name because 在职人员 and 离职人员 open the same class; only their
        // isOnJob extra tells them apart.
        java.util.Map<String, Intent> opened = new java.util.HashMap<>();
        for (Object[] entry : entries) {
            // Each tap is awaited before the next one, since awaitStarted discards intents of
            // other classes it reads past.
            tap(main, (String) entry[0]);
            opened.put((String) entry[0], awaitStarted((Class<?>) entry[1]));
        }
        assertEquals(23, opened.get("人员录入").getIntExtra("type", 0));
        assertTrue(opened.get("在职人员").getBooleanExtra("isOnJob", false));
        // A default of true makes the check fail when the extra is absent, so the extra must be
        // present and false.
        assertFalse(opened.get("离职人员").getBooleanExtra("isOnJob", true));
        // an entry the app has no screen for opens its page on the organisation portal
        assertEquals("https://org.portal.example/report.html", opened.get("报表中心").getStringExtra("url"));
    }

    @Test
    public void publishingEntriesWaitForTheOrganisationsCertification() {
        WorkbenchUi.signIn("13800000001");
        // Status 0, no certification: the publish entry shows a dialog offering to go and certify.
        certification(0);
        MainActivity main = openWorkbench();
        tap(main, "发布招人");
        waitForText(main, "发布需求必须进行账户认证，是否前往？");
        tap(main, "前往认证");
        awaitStarted(EnterpriseAuthActivity.class);

        // The same MainActivity is reused; the test relies on each tap reading the status set just
        // before it. Status 4, in review, only shows a toast.
        certification(4);
        tap(main, "发布供人");
        WorkbenchUi.waitForToast("请等待账户认证成功");

        // Status 2, refused: a dialog offers to edit the submitted data and opens
        // AccountReviewActivity.
        certification(2);
        tap(main, "发布职位");
        waitForText(main, "您提交的资料审核不通过，是否前往修改？");
        tap(main, "前往修改");
        awaitStarted(AccountReviewActivity.class);
    }

    /** The organisation's certification: 0 none, 1 done, 2 refused, 4 in review. */
    private void certification(int status) {
        JsonObject change = new JsonObject();
        change.addProperty("enterpriseStatus", status);
        // Changes only enterpriseStatus on enterprise e1 in the store, leaving its other fields as
        // seeded.
        backend.store().update("enterprises", "e1", change);
    }

    @Test
    public void searchStaffAndOpenTheirHireInfo() {
        WorkbenchUi.signIn("13800000001");
        MainActivity main = openWorkbench();
        // Tapping the search bar brings up WorkbenchStaffSearchFragment, which fragment() finds
        // only once its view exists.
        tap(page(main).findViewById(R.id.llSearch));
        WorkbenchStaffSearchFragment search = fragment(main, WorkbenchStaffSearchFragment.class);
        // the user types once the first list (everyone) shows: answers to both loads may else cross
        waitForText(main, "陈刚");
        type(search.requireView().findViewById(R.id.etKeyword), "刘洋");
        // Polls until the filter has taken effect: the typed name shows and the other seeded staff
        // member is gone.
        waitFor(() -> {
            layout(main);
            return shown(main, "刘洋") != null && shown(main, "陈刚") == null;
        });
        // settle waits until no request has been running for several polls in a row, so a late
        // reload cannot replace the row under the tap.
        WorkbenchUi.settle();
        tap(main, "刘洋");
        Intent web = awaitStarted(X5WebActivity.class);
        // The extras are checked in their string form, so hireInfo?id= may appear in any extra,
        // whatever its key.
        assertTrue(String.valueOf(web.getExtras()).contains("hireInfo?id="));
    }
}
