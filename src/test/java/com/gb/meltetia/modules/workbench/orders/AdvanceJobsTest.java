/*
 * Covers the salary-advance approval list, opened with an int extra named statue set to 1. Its
 * pages are fragments told apart by an integer type argument: 1 is the pending page and 2 the
 * approved one. Each test opens the list, waits for a page's rows, and acts through taps, checking
 * both the toasts and the records in the backend store. The first test then signs in as another
 * account and checks the Manager tab's counter. The last one changes a record behind the screen's
 * back to reach the refusal of an advance whose state has changed.
 */
package com.gb.meltetia.modules.workbench.orders;

import static com.gb.meltetia.modules.workbench.orders.OrdersUi.awaitStarted;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.items;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.row;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.tap;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.waitFor;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.web.X5WebActivity;
import com.gb.meltetia.modules.workbench.advance.AdvanceListActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** The manager approves salary advances (待审批 / 审批通过 / 审批不通过), as the Manager tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceJobsTest {
    private Backend backend;

    /** Answers still on their way belong to this test, not to the next one's session. */
    @After
    public void tearDown() {
        OrdersUi.settle();
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn("13800000001");
        // the user's base info, as the home tabs load and keep it after the login
        com.gb.meltetia.modules.common.userInfo.UserInfoV2 me = new com.gb.meltetia.modules.common.userInfo.UserInfoV2();
        me.setUserNo("U10001");
        com.gb.meltetia.util.UserInfoManager.saveUserInfo(me);
    }

    private static AdvanceListActivity open() {
        // The intent is built by hand so that setup() runs the whole lifecycle before the first
        // page is looked up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceListActivity.class).putExtra("statue", 1);
        return Robolectric.buildActivity(AdvanceListActivity.class, intent).setup().get();
    }

    /**
     * Finds a page by its fragment arguments and not by position: it takes the first fragment
     * whose type argument matches and whose view exists. Fragments without arguments or without a
     * view yet are skipped, and no match fails the test.
     */
    private static View page(FragmentActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == type && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    private JsonObject advance(String id) {
        return backend.store().get("advances", id);
    }

    @Test
    public void approveTheChosenAdvances() {
        AdvanceListActivity screen = open();
        View pending = page(screen, 1);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        waitFor(() -> items(list) == 2);
        TestBackend.waitForQuiet();   // the pages load this list more than once: choose in the last

        // With nothing checked, approving only shows a toast. That no request went out is backed
        // by a2 still being at status 1 further down.
        tap(pending.findViewById(R.id.csbArrange));
        assertEquals("请选择预支记录", ShadowToast.getTextOfLatestToast());

        tap(row(list, "陈刚").findViewById(R.id.ivCheck));
        tap(pending.findViewById(R.id.csbArrange));
        // The dialog button 确定 confirms the choice, and the approval goes out only after it.
        tap(screen, "确定");
        waitForToast("审批通过成功");
        // Status 2 marks a1 as approved. The approved amount is the full 500 even though no amount
        // was typed on this screen, and a2, left unchecked, stays at status 1.
        assertEquals(2, advance("a1").get("orderStatus").getAsInt());
        assertEquals(500.0, advance("a1").get("approvedAmount").getAsDouble(), 0.001);
        assertEquals("u1", advance("a1").get("approvedNo").getAsString());
        assertEquals(1, advance("a2").get("orderStatus").getAsInt());
        // After success the list reloads without the approved row, so 2 rows become 1.
        waitFor(() -> items(list) == 1);

        // the resident manager's tab, whence the list opens, counts the one still waiting
        TestBackend.signIn("13800000004");
        com.gb.meltetia.modules.main.MainActivity main = Robolectric.buildActivity(com.gb.meltetia.modules.main.MainActivity.class).setup().get();
        // The Manager fragment can be attached before its view exists, so the predicate returns
        // false until the view is there and the counter reads 1.
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.gb.meltetia.modules.main.manager.ManagerFragment && f.getView() != null) {
                    return "1".contentEquals(((android.widget.TextView) f.getView().findViewById(R.id.tvYzsp)).getText());
                }
            }
            return false;
        });
    }

    @Test
    public void approvedAdvancesListedWithTheirDetailPage() {
        AdvanceListActivity screen = open();
        // Selecting the tab first puts the type-2 page on screen before it is looked up, since the
        // lookup needs the page's view.
        OrdersUi.tapTab(screen, "审批通过");
        RecyclerView approved = page(screen, 2).findViewById(R.id.recyclerView);
        waitFor(() -> items(approved) == 1);
        // The approved amount is shown with two decimals, as 300.00.
        assertTrue(OrdersUi.shows(screen, "300.00"));

        tap(row(approved, "陈刚"));
        Intent web = awaitStarted(X5WebActivity.class);
        // The web screen receives the detail URL carrying the id of the one approved advance, a3.
        assertTrue(web.getStringExtra("url").contains("id=a3"));
    }

    @Test
    public void anAdvanceNoLongerPendingCannotBeApprovedAgain() {
        AdvanceListActivity screen = open();
        View pending = page(screen, 1);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        waitFor(() -> items(list) == 2);
        TestBackend.waitForQuiet();
        // another manager approved 刘洋's meanwhile
        JsonObject done = new JsonObject();
        done.addProperty("orderStatus", 3);
        backend.store().update("advances", "a2", done);

        tap(row(list, "刘洋").findViewById(R.id.ivCheck));
        tap(pending.findViewById(R.id.csbArrange));
        tap(screen, "确定");
        waitForToast("所选记录状态已变更，请刷新");
        // The refusal leaves the record as the other manager left it, at status 3.
        assertEquals(3, advance("a2").get("orderStatus").getAsInt());
    }
}
