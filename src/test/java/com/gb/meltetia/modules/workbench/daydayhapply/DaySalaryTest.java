/*
 * Tests the daily wage screen under Robolectric against the test backend: approving a wage through
 * the bank channel with an SMS code, paying offline, trying channels that are not open, and
 * rejecting a wage. Each test reads the pending tab, the DaySalaryFragment whose arguments hold
 * statue 1, and waits for its two rows. It then selects one row by its check box and acts from the
 * page's buttons or the pay popup. Results are checked on the employee's wage of the day before,
 * which yesterdaysWage finds in the store.
 */
package com.gb.meltetia.modules.workbench.daydayhapply;

import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.items;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.open;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.page;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.quiet;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.row;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.shows;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.tap;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.type;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.view;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.waitFor;
import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.DaySalaryActivity;
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.DaySalaryFragment;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/**
 * Approving daily wages through the bank channel with the SMS code sent to the enterprise's
 * mobile (the payment stand-in pays nothing, so the wage is not paid), paying offline, the
 * channels not open (Alipay signing is refused by its stand-in), and rejecting a wage.
 */
@RunWith(RobolectricTestRunner.class)
public class DaySalaryTest {
    /**
     * Used to read back the SMS codes the backend sent and the wages, applies and statuses it
     * stored.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        AttendanceUi.signIn("13800000001");
    }

    /** 陈刚's wage of yesterday (the one still to be paid). */
    private JsonObject yesterdaysWage() {
        // Matches by ID-card number and by dayOffset -1, the day before today; every stored wage
        // must carry both fields for these getters.
        return backend.store().first("dailySalaries", s -> "440300199001011234".equals(s.get("idCard").getAsString())
                && s.get("dayOffset").getAsInt() == -1);
    }

    /** The channel buttons of the pay popup answer once the channels' status arrived (its progress bar hides). */
    private static void awaitChannelStatus(Activity screen) {
        // Starts from the bank button and climbs its parents until one holds the progress bar,
        // which is the popup's own view.
        View pop = view(screen, R.id.csbZhPay);
        while (pop.findViewById(R.id.progress) == null) pop = (View) pop.getParent();
        View progress = pop.findViewById(R.id.progress);
        // Channel taps made before the bar hides would not be answered.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void approveWithTheBankChannelLeavesTheWageUnpaid() {
        DaySalaryActivity screen = AttendanceUi.fromWorkbench("日结工资", DaySalaryActivity.class);
        View pending = page(screen, DaySalaryFragment.class, "statue", 1);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        waitFor(() -> items(list) == 2);
        quiet();
        // The summary text must also count both rows before a row is chosen.
        waitFor(() -> ((TextView) pending.findViewById(R.id.tvFxDesc)).getText().toString().startsWith("记录：2条"));

        tap(row(list, "陈刚").findViewById(R.id.ivCheck));
        tap(pending.findViewById(R.id.csbArrange));
        // Selecting one wage opens the pay popup showing its amount.
        waitFor(() -> shows(screen, "发薪金额：150.00元"));
        awaitChannelStatus(screen);
        tap(screen, R.id.csbZhPay);
        // The code goes to the enterprise's mobile, shown masked in the tip.
        assertEquals("验证码发送至手机138****0001", ((TextView) view(screen, R.id.tvCodeTip)).getText().toString());
        tap(screen, R.id.tvGetCode);
        // The test reads the sent code back from the backend, keyed by phone and purpose.
        waitFor(() -> backend.security().lastCode("13800000001", "pay") != null);

        // a mistyped code is refused by the server's check
        type(screen, R.id.etCode, "000000".equals(backend.security().lastCode("13800000001", "pay")) ? "111111" : "000000");
        // The code typed just above is whichever of 000000 and 111111 differs from the one sent,
        // so it is wrong whatever code was generated.
        tap(screen, R.id.csbSave);
        waitForToast("验证码错误");

        type(screen, R.id.etCode, backend.security().lastCode("13800000001", "pay"));
        tap(screen, R.id.csbSave);
        waitForToast("发薪成功");
        // the payment stand-in paid nobody: the popup names who was not paid
        assertTrue(shows(screen, "陈刚"));
        // The approved wage is stored with status 7 and channel 3 while it is still unpaid.
        JsonObject wage = yesterdaysWage();
        assertEquals(7, wage.get("status").getAsInt());
        assertEquals(3, wage.get("payChannel").getAsInt());
    }

    @Test
    public void rejectAWage() {
        DaySalaryActivity screen = open(DaySalaryActivity.class);
        View pending = page(screen, DaySalaryFragment.class, "statue", 1);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        waitFor(() -> items(list) == 2);
        quiet();
        tap(pending.findViewById(R.id.tvRefuse));
        // Refusing with nothing chosen only shows a toast.
        assertEquals("请选择记录", ShadowToast.getTextOfLatestToast());

        tap(row(list, "刘洋").findViewById(R.id.ivCheck));
        tap(pending.findViewById(R.id.tvRefuse));
        type(screen, R.id.etReason, "当天未出勤");
        tap(screen, R.id.tvEnter);
        waitForToast("拒绝成功");
        waitFor(() -> items(list) == 1);
        quiet();
        // The first wage with status 3 must be the one chosen, carrying the typed reason and the
        // second employee's ID-card number.
        JsonObject rejected = backend.store().first("dailySalaries", s -> s.get("status").getAsInt() == 3);
        assertEquals("当天未出勤", rejected.get("rejectReason").getAsString());
        assertEquals("440300199202021234", rejected.get("idCard").getAsString());
    }

    @Test
    public void payingOfflineRecordsTheWageAsPaidWithoutACode() {
        DaySalaryActivity screen = open(DaySalaryActivity.class);
        View pending = page(screen, DaySalaryFragment.class, "statue", 1);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        waitFor(() -> items(list) == 2);
        quiet();
        tap(row(list, "陈刚").findViewById(R.id.ivCheck));
        tap(pending.findViewById(R.id.csbArrange));
        awaitChannelStatus(screen);
        // online with no channel chosen is refused on the screen
        tap(screen, R.id.csbSave);
        assertEquals("支付渠道不能为空~", ShadowToast.getTextOfLatestToast());
        // Switching to offline lets the same save go through without an SMS code.
        tap(screen, R.id.rbOffline);
        tap(screen, R.id.csbSave);
        waitForToast("发薪成功");
        waitFor(() -> items(list) == 1);
        quiet();
        // Once paid offline the wage has status 2 and channel 4, and it leaves the pending list.
        assertEquals(2, yesterdaysWage().get("status").getAsInt());
        assertEquals(4, yesterdaysWage().get("payChannel").getAsInt());
    }

    @Test
    public void channelsNotOpenAreSignedOrAppliedForFirst() {
        DaySalaryActivity screen = open(DaySalaryActivity.class);
        View pending = page(screen, DaySalaryFragment.class, "statue", 1);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        waitFor(() -> items(list) == 2);
        quiet();
        tap(row(list, "陈刚").findViewById(R.id.ivCheck));
        tap(pending.findViewById(R.id.csbArrange));
        waitFor(() -> shows(screen, "发薪金额：150.00元"));
        awaitChannelStatus(screen);
        // Alipay is not signed: signing is a payment service, whose stand-in refuses
        tap(screen, R.id.csbAliPay);
        // The tip says Alipay is not open; csbGo then tries to sign, is refused with a toast, and
        // starts no activity.
        assertTrue(((TextView) view(screen, R.id.tvTip)).getText().toString().startsWith("您暂未开通天天开薪的支付宝发薪功能"));
        tap(screen, R.id.csbGo);
        waitForToast("支付宝签约服务暂不可用");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // WeChat payroll is not open for the enterprise: the form asks for a contact to open it
        tap(screen, R.id.csbWx);
        // The WeChat form comes filled in with the signed-in user's mobile.
        assertEquals("13800000001", ((TextView) view(screen, R.id.etPhone)).getText().toString());
        tap(screen, R.id.tvSubmit);
        // Submitting the form stores exactly one payroll apply under the user's name.
        waitFor(() -> backend.store().count("payrollApplies", a -> true) == 1);
        assertEquals("张敏", backend.store().all("payrollApplies").get(0).get("applyName").getAsString());
        // nothing was paid
        assertEquals(1, yesterdaysWage().get("status").getAsInt());
    }
}
