/*
 * Opens order-area screens from intents that carry only their extras, and checks each comes up:
 * once pending answers settle, its window is shown and it is not finishing. Each test gets a
 * backend started and signed in, and settle runs after it. Two tests go further, checking the
 * release form's upload grid and that its rate field accepts a leading point. A third checks that
 * 发布 on my demands starts no release form.
 */
package com.gb.meltetia.modules.workbench.orders;

import static com.gb.meltetia.modules.main.TabsUi.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.advance.AdvanceSearchActivity;
import com.gb.meltetia.modules.workbench.advance.addadvance.AddAdvanceActivity;
import com.gb.meltetia.modules.workbench.advance.approve.ApproveAdvanceListActivity;
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.MyDemandActivity;
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsActivity;
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.DemandSubmitSuccessActivity;
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.DepositPaymentActivity;
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderActivity;
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.activistHistory.ActivistHistoryActivity;
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.OrderDetailActivity;
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.orderResult.OrderResultActivity;
import com.gb.meltetia.modules.workbench.listCollection.ListCollectionActivity;
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingActivity;
import com.gb.meltetia.modules.workbench.releaseDemand.ReleaseDemandActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.AddOrderActivity;
import com.gb.meltetia.testing.TestBackend;
import com.meltetia.commomodle.view.InfoInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens of the order area that nothing in the app launches (the project-demand market,
 * adding, disbursing and searching advances, the first order form, list collection v1): each opens
 * from an intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedOrderScreensTest {

    @Before
    public void setUp() {
        // The backend handle is not kept, since no test here reads the store.
        TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    @After
    public void tearDown() {
        OrdersUi.settle();
    }

    private static Activity opens(Class<? extends Activity> screen, Intent extras) {
        // Sets the intent's target to the screen and runs setup; settling then lets load answers
        // arrive, so a screen that finishes itself after loading fails, with its class name in the
        // message.
        Activity a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        OrdersUi.settle();
        assertTrue(screen.getSimpleName(), a.getWindow().getDecorView().isShown());
        assertFalse(screen.getSimpleName(), a.isFinishing());
        return a;
    }

    @Test
    public void projectDemandMarketScreens() {
        opens(MyDemandActivity.class, new Intent());
        opens(DemandDetailsActivity.class, new Intent().putExtra("projectId", "p1").putExtra("isMineJump", true));
        opens(DepositPaymentActivity.class, new Intent().putExtra("projectId", "p1"));
        opens(DemandSubmitSuccessActivity.class, new Intent());
        // the release form draws its contract upload grid: the add slot alone while nothing is picked
        RecyclerView uploads = opens(ReleaseDemandActivity.class, new Intent()).findViewById(R.id.rv_certificate);
        // laidOut lays the grid out first, so the child count matches the adapter: one cell, the
        // add slot with its image shown.
        assertEquals(1, laidOut(uploads).getChildCount());
        assertTrue(uploads.getChildAt(0).findViewById(R.id.iv_image).isShown());
    }

    /** 发布 on my demands asks for the payment account first: with none to be had, the release form does not open. */
    @Test
    public void myDemandsReleaseAsksForTheAccountFirst() {
        Activity demands = opens(MyDemandActivity.class, new Intent());
        // Drains starts recorded while opening the screen, so only those caused by the tap are
        // checked below.
        while (OrdersUi.nextStarted() != null) { }
        demands.findViewById(R.id.tvRelease).performClick();
        // Waits for the backend to go quiet so any request the tap makes has answered before the
        // starts are checked.
        TestBackend.waitForQuiet();
        for (Intent i; (i = OrdersUi.nextStarted()) != null; ) {
            // No recorded start may target the release form; starts without a component compare as
            // null.
            assertNotEquals(ReleaseDemandActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
    }

    @Test
    public void theReleaseFormTakesARateStartingWithAPoint() {
        EditText rate = ((InfoInputView) opens(ReleaseDemandActivity.class, new Intent())
                .findViewById(R.id.iivComplete)).getEditText();
        // The field keeps a lone point and the digit appended after it, giving .5.
        rate.setText(".");
        rate.append("5");
        assertEquals(".5", rate.getText().toString());
    }

    @Test
    public void dockingOrderScreens() {
        // Each screen receives only the extras shown and must still open without finishing.
        opens(OrderActivity.class, new Intent().putExtra("type", 0));
        opens(OrderDetailActivity.class, new Intent().putExtra("orderId", "s1").putExtra("orderType", 0));
        opens(OrderResultActivity.class, new Intent());
        opens(ActivistHistoryActivity.class, new Intent());
    }

    @Test
    public void advanceScreens() {
        opens(AddAdvanceActivity.class, new Intent());
        opens(ApproveAdvanceListActivity.class, new Intent().putExtra("statue", 2));
        opens(AdvanceSearchActivity.class, new Intent().putExtra("type", 1));
    }

    @Test
    public void listCollectionV1Screens() {
        opens(ListCollectionActivity.class, new Intent());
        opens(StaffingActivity.class, new Intent().putExtra("id", "iu1").putExtra("name", "何军"));
    }

    @Test
    public void orderFormV1() {
        // Opens with no extras at all.
        opens(AddOrderActivity.class, new Intent());
    }
}
