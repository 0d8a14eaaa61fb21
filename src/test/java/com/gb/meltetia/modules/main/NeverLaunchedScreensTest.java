/*
 * Opens screens, fragments and a popup directly, without the app's navigation, against a test
 * backend and an account signed in before each test. Activities go through opens, which builds
 * them with Robolectric and lets pending answers arrive with settle. It then fails with the
 * screen's name if the screen is finishing. Fragments are committed onto a fresh MainActivity, and
 * pickers and lists are driven with TabsUi helpers that tap, lay out and count rows. The checks
 * read toasts, view texts, started intents and saved preferences.
 */
package com.gb.meltetia.modules.main;

import static com.gb.meltetia.modules.main.TabsUi.idle;
import static com.gb.meltetia.modules.main.TabsUi.laidOut;
import static com.gb.meltetia.modules.main.TabsUi.press;
import static com.gb.meltetia.modules.main.TabsUi.rows;
import static com.gb.meltetia.modules.main.TabsUi.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.activity.mine.attendance.add.AddAttendanceListActivity;
import com.gb.meltetia.modules.common.imageViewer.ImageViewerActivity;
import com.gb.meltetia.modules.company.partner.PartnerListFragment;
import com.gb.meltetia.modules.company.CompanyInfoActivity;
import com.gb.meltetia.modules.company.CompanyInfoFragment;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.modules.main.cooperation.CooperationFragment;
import com.gb.meltetia.modules.main.message.MessageFragment;
import com.gb.meltetia.modules.mine.recruitment.MyRecruitmentSearchFragment;
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.CreateStationDescFragment;
import com.gb.meltetia.modules.qrScan.QrCodeProcessActivity;
import com.gb.meltetia.modules.qrScan.ScanActivity;
import com.gb.meltetia.modules.share.SharePosterActivity;
import com.gb.meltetia.modules.wallet.banklist.BankListFragment;
import com.gb.meltetia.modules.web.BaseAgentWebActivity;
import com.gb.meltetia.modules.workbench.WorkbenchFragmentV2;
import com.gb.meltetia.modules.workbench.factoryManagement.BillingInfoFragment;
import com.gb.meltetia.modules.workbench.factoryManagement.ResidentChooseFragment;
import com.gb.meltetia.modules.workbench.jobApply.notificationInterview.NotificationInterviewFragment;
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetailActivity;
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.add.AddEnterpriseFragment;
import com.gb.meltetia.modules.workbench.releaseDemand.ReleaseDemandActivity;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.widget.pop.ChooseHjPopup;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Screens of the tabs area that nothing in the app launches (screens and pickers, the
 * unreachable poster, the old workbench, market and message tabs, the environment switch)
 * open when started.
 */
@RunWith(RobolectricTestRunner.class)
public class NeverLaunchedScreensTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // TabsUi.signIn also loads the user info and waits until UserInfoManager holds it, so
        // screens that read it at start find it.
        TabsUi.signIn("13800000001");
    }

    /**
     * Copies any extras onto an explicit intent for the screen; when extras is null the screen
     * starts with none.
     */
    private static Activity opens(Class<? extends Activity> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets answers already on their way arrive before the check, so a screen that finishes on
        // an answer, and not at creation, still fails.
        settle();
        // The message is the screen's simple name, so a failure says which of the several calls it
        // was.
        assertFalse(screen.getSimpleName(), a.isFinishing());
        return a;
    }

    @Test
    public void screensOpenFromAnIntent() {
        opens(ScanActivity.class, null);
        opens(QrCodeProcessActivity.class, new Intent().putExtra("code", "PV-1001"));
        // Index 1 with a two-element list points at the second image.
        opens(ImageViewerActivity.class, new Intent().putExtra("index", 1)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("https://img.example/1.png", "https://img.example/2.png"))));
        opens(BaseAgentWebActivity.class, new Intent().putExtra("title", "帮助中心")
                .putExtra("url", "https://h5.app.example/help").putExtra("needShowTitleBar", true));
        opens(CompanyInfoActivity.class, new Intent().putExtra("type", 1));
        opens(AddAttendanceListActivity.class, null);
        opens(JobApplyDetailActivity.class, new Intent().putExtra("jobId", "p1").putExtra("userNo", "U20001"));
        opens(SharePosterActivity.class, null);
    }

    /** The company form of a passed record, its industry locked, keeps the saved industry on commit. */
    @Test
    public void companyFormEditedAfterPassKeepsTheSavedIndustry() {
        CompanyInfoActivity screen = (CompanyInfoActivity) opens(CompanyInfoActivity.class, new Intent().putExtra("type", 4));
        // The form is the fragment the screen placed in its container.
        CompanyInfoFragment form = (CompanyInfoFragment) screen.getSupportFragmentManager().findFragmentById(com.gb.meltetia.R.id.container);
        // The saved record is handed straight to getUserInfoSuccess, so the form fills from this
        // JSON without a request; ShopCategory 7 with its name is the saved industry.
        form.getUserInfoSuccess(new Gson().fromJson("{\"ShopName\":\"示例人力资源有限公司\",\"companynature\":\"民企\","
                + "\"ShopCategory\":\"7\",\"ShopCategoryName\":\"人力资源服务\"}", UserInfo.class));
        // press taps the nearest clickable view at or above the given one and then runs the main
        // looper, so the toast is already shown when read.
        press(screen.findViewById(com.gb.meltetia.R.id.tv_commit));
        assertEquals("请选择成立日期", TabsUi.latestToast());
    }

    /** The old workbench, market and message tabs and the pickers nothing adds, put on the main screen as its tabs and pickers are. */
    @Test
    public void oldTabsAndUnusedPickersShowOnTheMainScreen() {
        // A fresh main screen, started without an index extra, hosts the fragments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment[] pages = {WorkbenchFragmentV2.newInstance(), CooperationFragment.newInstance(), MessageFragment.newInstance(),
                BankListFragment.Companion.newInstance(null), BillingInfoFragment.newInstance(null, info -> { }),
                ResidentChooseFragment.newInstance(null, list -> { }), CreateStationDescFragment.newInstance("常年招聘普工"),
                NotificationInterviewFragment.newInstance(new ArrayList<>(Arrays.asList("ja1")), jobId -> { }),
                AddEnterpriseFragment.newInstance(() -> { }), PartnerListFragment.newInstance(null, partner -> { }),
                MyRecruitmentSearchFragment.newInstance()};
        // Each fragment is added over the content view with commitNow, so it is created and its
        // view made before the check. The message names the fragment that had no view.
        for (Fragment page : pages) {
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            settle();
            assertNotNull(page.getClass().getSimpleName(), page.getView());
        }
        assertFalse(main.isFinishing());
    }

    /**
     * Builds a new main screen on each call and commits the market fragment on it synchronously,
     * so each test starts from a fresh tab.
     */
    private static CooperationFragment oldMarketTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CooperationFragment market = CooperationFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, market).commitNow();
        settle();
        return market;
    }

    /** The old market tab's sort lists its six orders by name, and a pick names the sort button. */
    @Test
    public void oldMarketTabSortListsItsOrders() {
        CooperationFragment market = oldMarketTab();
        // Opens the sort popup; its list needs a layout pass before its rows exist.
        press(market.requireView().findViewById(com.gb.meltetia.R.id.dccb_sort));
        RecyclerView sorts = laidOut(market.getMCooperationSortPop().findViewById(com.gb.meltetia.R.id.rv_sort));
        // rows counts the adapter's data, not its views, and gives -1 if the adapter is not a
        // BaseQuickAdapter.
        assertEquals(6, rows(sorts));
        // laidOut runs another layout pass after the scroll, so the holder for position 3 is
        // looked up on a laid-out list.
        sorts.scrollToPosition(3);
        View row = laidOut(sorts).findViewHolderForAdapterPosition(3).itemView;
        assertEquals("合作价从低到高", ((TextView) row.findViewById(com.gb.meltetia.R.id.tv_name)).getText().toString());
        press(row);
        // The chosen order's name becomes the sort button's text.
        assertEquals("合作价从低到高", ((TextView) market.requireView().findViewById(com.gb.meltetia.R.id.dccb_sort)).getText().toString());
    }

    /** Releasing a demand on the old market tab asks for the payment account first: with none to be had, the form does not open. */
    @Test
    public void oldMarketTabReleaseAsksForTheAccountFirst() {
        CooperationFragment market = oldMarketTab();
        // Drains activities started while the tab opened, so the loop below sees only what the tap
        // started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        press(market.requireView().findViewById(com.gb.meltetia.R.id.viv_demand));
        // Waits until the backend goes quiet, so any screen its answers lead to has already been
        // started.
        TestBackend.waitForQuiet();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // An intent without a component, such as an implicit one, is compared as null rather
            // than dereferenced.
            assertNotEquals(ReleaseDemandActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
    }

    /** The debug switch writes the pre-release hosts (the exit it then schedules is not run here). */
    @Test
    public void environmentSwitchWritesTheChosenHosts() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The popup is shown through an XPopup builder on a plain activity, and idle runs the main
        // looper so the popup is on screen before the tap.
        ChooseHjPopup popup = new ChooseHjPopup(host);
        new XPopup.Builder(host).asCustom(popup).show();
        idle();
        press(popup.findViewById(com.gb.meltetia.R.id.tvHd));
        // The tap is expected to save both hosts in SPUtils' default store, under host and
        // base_host.
        assertEquals("https://orgpre.service.example", SPUtils.getInstance().getString("host"));
        assertEquals("https://base.service.example", SPUtils.getInstance().getString("base_host"));
        // the app would end 200 ms later (System.exit): drop that before it can end the test run
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }
}
