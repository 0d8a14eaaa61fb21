/*
 * Opens X5WebActivity at a url, takes the BaseJsBridge registered on its WebView under the name
 * gwy, and calls the bridge's methods as a page's script would. Each test then checks which screen
 * a call started and with which extras. Most tests sign in through TabsUi first;
 * orderPostingFromAPageFollowsTheCertification instead changes the stored userStatus of account u2
 * between calls, so each taskPage("3") meets a different certification state. staffList builds the
 * staff screen from its intent to see which fragment it puts in flContainer, and the last test
 * opens the share sheet from a page.
 */
package com.gb.meltetia.modules.web;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.findText;
import static com.gb.meltetia.modules.main.TabsUi.idle;
import static com.gb.meltetia.modules.main.TabsUi.laidOut;
import static com.gb.meltetia.modules.main.TabsUi.latestToast;
import static com.gb.meltetia.modules.main.TabsUi.press;
import static com.gb.meltetia.modules.main.TabsUi.tap;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.gb.meltetia.activity.mine.basicInfo.BasicInfoActivity;
import com.gb.meltetia.modules.company.AccountReviewActivity;
import com.gb.meltetia.modules.login.UnitAuthActivity;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2;
import com.gb.meltetia.modules.workbench.jobApply.JobApplyActivity;
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.PositionDetailActivityV2;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionActivityV2;
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3;
import com.gb.meltetia.modules.main.humanResources.companyHome.CompanyHomeActivity;
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3;
import com.gb.meltetia.modules.workbench.staffmanagement.LeaveJobStaffManagementFragment;
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobStaffManagementFactoryFragment;
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.TokenUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

/**
 * In-app web pages and the "gwy" object their scripts call; the share sheet a page opens.
 * The page's calls are made on the object the screen gave its web view under that name.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /**
     * Kept so userStatus can rewrite account records.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    private static X5WebActivity page(String url) {
        // The page address is passed as the url extra, the same extra the app's other entries set.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(X5WebActivity.class, i).setup().get();
    }

    private static BaseJsBridge gwy(String url) {
        // The X5 wrapper's view is cast to the platform WebView so that Robolectric's shadow can
        // read its loads and its registered interfaces.
        android.webkit.WebView view = (android.webkit.WebView) page(url).getX5Web().getView();
        // Confirms the page loaded exactly the url it was given before the bridge is used.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        return (BaseJsBridge) shadowOf(view).getJavascriptInterface("gwy");
    }

    @Test
    public void pageCallsIntoTheApp() {
        com.gb.meltetia.modules.main.TabsUi.signIn("13800000001");
        BaseJsBridge gwy = gwy("https://h5.app.example/workbench/report");
        // GetToken hands the page the session token the app has saved.
        assertEquals(TokenUtils.getToken(), gwy.GetToken(""));

        // Page number 1 reaches the main screen as index 10001.
        gwy.appPage(1);
        assertEquals(10001, awaitStarted(MainActivity.class).getIntExtra("index", -1));
        gwy.companyPage("e3");
        assertEquals("e3", awaitStarted(CompanyHomeActivity.class).getStringExtra("companyId"));
        // recruitOpen(3) opens one-key recruitment.
        gwy.recruitOpen(3);
        awaitStarted(OneKeyRecruitmentActivity.class);
        // posting an order from a page first checks that the identity is certified
        gwy.taskPage("3");
        awaitStarted(AddOrderActivityV3.class);
    }

    /** What the page passes chooses the screen: an offer or a demand, the task, the recruiting page. */
    @Test
    public void thePagesArgumentsChooseTheScreen() {
        com.gb.meltetia.modules.main.TabsUi.signIn("13800000001");
        BaseJsBridge gwy = gwy("https://h5.app.example/workbench/tasks");
        // The argument is "type,id": type 0 opens offer details with jumpType 2 and id h2.
        gwy.openDetails("0,h2");
        Intent offer = awaitStarted(MyHumanResourceDetailsActivityV2.class);
        assertEquals("h2", offer.getStringExtra("id"));
        assertEquals(2, offer.getIntExtra("jumpType", -1));
        // Type 1 opens demand details, marked with isSearch true.
        gwy.openDetails("1,d2");
        assertTrue(awaitStarted(PostManagerDetailsActivityV3.class).getBooleanExtra("isSearch", false));
        // The argument is "id;name", and only the part before the semicolon becomes the id extra.
        gwy.openJob("p1;普工");
        assertEquals("p1", awaitStarted(PositionDetailActivityV2.class).getStringExtra("id"));
        // taskPage 2 opens the basic information screen; 5 opens order management with isShareJump
        // set.
        gwy.taskPage("2");
        awaitStarted(BasicInfoActivity.class);
        gwy.taskPage("5");
        assertTrue(awaitStarted(PostOrderManagerActivity.class).getBooleanExtra("isShareJump", false));
        gwy.recruitOpen(1);
        awaitStarted(JobApplyActivity.class);
        // releasing a position first checks the certification, as posting an order does
        gwy.recruitOpen(2);
        awaitStarted(ReleasePositionActivityV2.class);
        // getUserInfo returns a JSON string that includes the user number and the access token.
        JsonObject user = new com.google.gson.Gson().fromJson(gwy.getUserInfo(), JsonObject.class);
        assertEquals("U10001", user.get("userNo").getAsString());
        assertEquals(TokenUtils.getToken(), user.get("Access_Token").getAsString());
        // "0 全部，1 在职 2 离职": 2 opens the resigned staff, 1 those on the job
        gwy.goToStaffManagement("2");
        assertTrue(staffList() instanceof LeaveJobStaffManagementFragment);
        gwy.goToStaffManagement("1");
        assertTrue(staffList() instanceof OnJobStaffManagementFactoryFragment);
    }

    /** The list the staff screen, opened as it was started, shows. */
    private static androidx.fragment.app.Fragment staffList() {
        // Builds the staff screen from the intent the bridge started, so it sees the same extras.
        StaffManagementActivity staff = Robolectric.buildActivity(StaffManagementActivity.class,
                awaitStarted(StaffManagementActivity.class)).setup().get();
        // Lets pending fragment transactions run before the container is read.
        idle();
        return staff.getSupportFragmentManager().findFragmentById(com.gb.meltetia.R.id.flContainer);
    }

    /**
     * Merges a new userStatus into account u2, which the test relies on being the account that
     * signs in as 13800000002.
     */
    private void userStatus(int status) {
        JsonObject changed = new JsonObject();
        changed.addProperty("userStatus", status);
        backend.store().update("accounts", "u2", changed);
    }

    /**
     * Looks only at the most recent dialog: false when there is none, when it is closed, or when
     * the text is absent.
     */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), text) != null;
    }

    /** Posting an order from a page: in review it waits; uncertified goes to certify, rejected to the review. */
    @Test
    public void orderPostingFromAPageFollowsTheCertification() {
        TestBackend.signIn("13800000002");   // a personal account
        X5WebActivity page = page("https://h5.app.example/task");
        // The same bridge lookup as gwy, but the page is kept so its dialogs can be tapped.
        BaseJsBridge gwy = (BaseJsBridge) shadowOf((android.webkit.WebView) page.getX5Web().getView()).getJavascriptInterface("gwy");
        // Status 4 is answered with the toast 账号认证中; status 0 leads through 立即认证 to certification,
        // and status 2 leads through 前往修改 to the review.
        userStatus(4);
        gwy.taskPage("3");
        waitFor(() -> "账号认证中".equals(latestToast()));

        userStatus(0);
        gwy.taskPage("3");
        waitFor(() -> dialogShows("立即认证"));
        tap(page, "立即认证");
        awaitStarted(UnitAuthActivity.class);

        userStatus(2);
        gwy.taskPage("3");
        waitFor(() -> dialogShows("前往修改"));
        tap(page, "前往修改");
        awaitStarted(AccountReviewActivity.class);
    }

    @Test
    public void sharingFromAPageOffersTheFourTargets() {
        com.gb.meltetia.modules.main.TabsUi.signIn("13800000001");
        gwy("https://h5.app.example/share").shareCompany();
        // Lets the sheet open before it is read.
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        // Lays out the sheet's list so that each target's label exists as a view.
        laidOut(sheet.findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView));
        for (String target : new String[]{"微信", "微信朋友圈", "QQ好友", "新浪微博"}) {
            assertNotNull(target, findText(sheet.getWindow().getDecorView(), target));
        }
        press(findText(sheet.getWindow().getDecorView(), "微信"));
        idle();
        // Pressing a target closes the sheet.
        assertFalse(sheet.isShowing());
    }
}
