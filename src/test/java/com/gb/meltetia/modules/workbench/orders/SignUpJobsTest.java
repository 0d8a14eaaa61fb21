/*
 * Exercises an order's sign-up screens under Robolectric against a backend started and signed in
 * before each test, and checks the enrolls records the backend stores after each action. Screens
 * open from an intent with one string extra. Tab lists are found by their fragment's type
 * argument, and the batch bar two parents above a list. Tests tap row or bar actions, confirm,
 * wait for the toast, then read each enrollment's status or date fields from the store.
 */
package com.gb.meltetia.modules.workbench.orders;

import static com.gb.meltetia.modules.workbench.orders.OrdersUi.awaitStarted;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.row;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.tap;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.waitFor;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpActivity;
import com.gb.meltetia.modules.workbench.signUpManagement.signUpDetail.SignUpDetailActivity;
import com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory.SignUpHistoryActivity;
import com.gb.meltetia.testing.TestBackend;
import com.meltetia.commomodle.view.InfoInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/**
 * Sign-up management of an order (the 招人方 passes, onboards, eliminates, lets people leave)
 * and the 供人方's sign-up history, opened as the order details open them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {
    /**
     * Backend of the current test; its enrolls collection is what status and the date assertions
     * read.
     */
    private Backend backend;

    /** Answers still on their way belong to this test, not to the next one's session. */
    @After
    public void tearDown() {
        // Waits out late answers so they arrive before the next test replaces the backend and
        // session.
        OrdersUi.settle();
    }

    @Before
    public void setUp() {
        // A new backend each test, so an enrollment passed or onboarded in one test starts
        // unchanged in the next.
        backend = TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    private static <T extends FragmentActivity> T open(Class<T> screen, String key, String value) {
        // Sets the screen as the intent's component with one string extra, then runs setup so its
        // fragments and views exist on return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list of the tab with the given status (fragment argument "type"). */
    private static RecyclerView list(FragmentActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped; getInt returns 0 when type is
            // absent.
            if (f.getArguments() != null && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    /** The batch bar under a list. */
    private static View actionBar(RecyclerView list) {
        // Relies on the list sitting two levels below the page view that also holds rlActionBar.
        View page = (View) list.getParent().getParent();
        return page.findViewById(R.id.rlActionBar);
    }

    private int status(String id) {
        // The tests assert 1 while pending, 2 after passing, 3 after onboarding, 4 after leaving
        // and 5 after elimination.
        return backend.store().get("enrolls", id).get("status").getAsInt();
    }

    @Test
    public void passTheInterviewOfTheChosenPeople() {
        SignUpActivity screen = open(SignUpActivity.class, "orderId", "po2");
        // Type 1 is the pending tab, which holds two enrollments for po2 at the start.
        RecyclerView pending = list(screen, 1);
        waitFor(() -> OrdersUi.items(pending) == 2);

        View actions = actionBar(pending);
        tap(actions.findViewById(R.id.csbPass));
        // Pressing pass with no row checked is refused locally with a toast.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        tap(row(pending, "孙凯").findViewById(R.id.cbCheck));
        tap(actions.findViewById(R.id.csbPass));
        tap(screen, "确定");
        waitForToast("已通过面试");
        assertEquals(2, status("en1"));
        // Only the checked enrollment changes: en1 goes to 2 while en2 stays at 1.
        assertEquals(1, status("en2"));
    }

    @Test
    public void onboardOnTheChosenDayAndEliminate() {
        SignUpActivity screen = open(SignUpActivity.class, "orderId", "po2");
        RecyclerView pending = list(screen, 1);
        waitFor(() -> OrdersUi.items(pending) == 2);

        tap(row(pending, "周婷").findViewById(R.id.csbOnboarding));
        // The date picker's confirm is found through the window's decor view; confirming the
        // preselected day stores today as officeTime.
        tap(screen.getWindow().getDecorView().findViewById(R.id.tvEnter));
        waitForToast("入职成功");
        assertEquals(3, status("en2"));
        assertEquals(Store_today(), backend.store().get("enrolls", "en2").get("officeTime").getAsString());

        // The onboarded enrollment leaves the pending list, so one row remains to eliminate, and
        // then none.
        waitFor(() -> OrdersUi.items(pending) == 1);
        tap(row(pending, "孙凯").findViewById(R.id.csbOut));
        tap(screen, "确定");
        waitForToast("已淘汰");
        assertEquals(5, status("en1"));
        waitFor(() -> OrdersUi.items(pending) == 0);
    }

    @Test
    public void letSomeoneLeaveFromTheDetails() {
        SignUpDetailActivity detail = open(SignUpDetailActivity.class, "id", "en3");
        View leave = detail.findViewById(R.id.tvDoLeave);
        waitFor(leave::isShown);

        tap(leave);
        tap(detail.findViewById(R.id.tvConfirm));
        // Confirming without a leave date is refused locally.
        assertEquals("请选择离职时间", ShadowToast.getTextOfLatestToast());

        ((InfoInputView) detail.findViewById(R.id.iivLeaveDate)).setText("2024-06-01");
        tap(detail.findViewById(R.id.tvConfirm));
        waitForToast("离职成功");
        assertEquals(4, status("en3"));
        // The chosen date is stored as resignTime, and the screen then shows its resignation date
        // section.
        assertEquals("2024-06-01", backend.store().get("enrolls", "en3").get("resignTime").getAsString());
        waitFor(() -> detail.findViewById(R.id.clResignationDate).isShown());
    }

    @Test
    public void theTypedLeaveReasonIsSent() {
        SignUpDetailActivity detail = open(SignUpDetailActivity.class, "id", "en3");
        View leave = detail.findViewById(R.id.tvDoLeave);
        waitFor(leave::isShown);

        tap(leave);
        ((InfoInputView) detail.findViewById(R.id.iivLeaveDate)).setText("2024-06-01");
        ((InfoInputView) detail.findViewById(R.id.iivReason)).setText("回老家");
        tap(detail.findViewById(R.id.tvConfirm));
        waitForToast("离职成功");
        // Store.s reads the field of the stored record as a string.
        assertEquals("回老家", Store.s(backend.store().get("enrolls", "en3"), "resignReason"));
    }

    @Test
    public void theSupplierReadsItsSignUpHistory() {
        SignUpHistoryActivity history = open(SignUpHistoryActivity.class, "orderId", "po6");
        // The tab is tapped first so its fragment's view exists when list looks it up by type 3.
        OrdersUi.tapTab(history, "已入职");
        RecyclerView working = list(history, 3);
        waitFor(() -> OrdersUi.items(working) == 1);
        assertTrue(OrdersUi.shows(history, "冯雪"));
        assertTrue(OrdersUi.shows(history, "用工企业：深圳精密电子厂"));

        tap(row(working, "冯雪"));
        // Tapping a row records a start of the detail screen with the enrollment id and
        // fromMySignUp set to true; the detail is then launched from that intent.
        Intent next = awaitStarted(SignUpDetailActivity.class);
        assertEquals("en4", next.getStringExtra("id"));
        assertTrue(next.getBooleanExtra("fromMySignUp", false));
        SignUpDetailActivity detail = Robolectric.buildActivity(SignUpDetailActivity.class, next).setup().get();
        TextView desc = detail.findViewById(R.id.tvDesc);
        // The description loads asynchronously and joins the person's fields with vertical bars.
        waitFor(() -> "女|30岁|汉族|河南周口".contentEquals(desc.getText()));
    }

    @Test
    public void onlyTheRecruitingSideManagesSignUps() {
        // e1 supplies the people of po6: its sign-ups are history there, not to be managed
        SignUpActivity screen = open(SignUpActivity.class, "orderId", "po6");
        // For po6 the signed-in side only supplies people, so the onboarded tab of the management
        // screen shows the empty notice and holds no records.
        OrdersUi.tapTab(screen, "已入职");
        RecyclerView working = list(screen, 3);
        waitFor(() -> OrdersUi.shows(screen, "暂无相关数据"));
        assertEquals(0, OrdersUi.items(working));
        assertFalse(OrdersUi.shows(screen, "冯雪"));
    }

    private static String Store_today() {
        // Today in yyyy-MM-dd under the China locale, the same form as the stored officeTime.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
    }
}
