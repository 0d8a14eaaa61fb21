package com.gb.meltetia.modules.workbench.orders;

import static com.gb.meltetia.modules.workbench.orders.OrdersUi.awaitStarted;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.items;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.row;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.tap;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.waitFor;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementActivity;
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity;
import com.gb.meltetia.modules.workbench.orderManagement.details.ZrTransactionDetailsActivity;
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayOrderActivity;
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PaySuccessActivity;
import com.gb.meltetia.modules.workbench.orderManagement.orderReview.OrderReviewActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/**
 * W17 order management (list, details and their actions), W18 reviewing an order, W19 paying its
 * deposit and W20 its deal terms, as the 招人方 / 供人方 of the enterprise signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    private JsonObject order(String id) {
        return backend.store().get("payOrders", id);
    }

    private int state(String id) {
        return order(id).get("OrderTypeId").getAsInt();
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static OrderManagementDetailsActivity details(String id, int side) {
        OrderManagementDetailsActivity a = launch(OrderManagementDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("orderType", side));
        waitFor(() -> ((TextView) a.findViewById(R.id.tvOrderNum)).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecruiterListsItsOrdersAndCancelsOneAwaitingItsDeposit() {
        OrderManagementActivity screen = launch(OrderManagementActivity.class, new Intent().putExtra("type", 0));
        RecyclerView all = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("orderStatus", 9) == -1) all = f.getView().findViewById(R.id.recyclerView);
        }
        RecyclerView list = all;
        waitFor(() -> items(list) == 4);
        assertTrue(OrdersUi.shows(screen, "待支付保证金"));

        tap(row(list, "东莞注塑厂操作工").findViewById(R.id.tvOperate));
        tap(screen, "确定");
        waitForToast("取消成功");
        assertEquals(5, state("po4"));
    }

    @Test
    public void claimCompensationThenWithdrawItThenConfirmDelivery() {
        OrderManagementDetailsActivity screen = details("po2", 0);
        assertEquals("进行中", text(screen, R.id.tvStatus));
        assertEquals("20人", text(screen, R.id.tvNum));
        assertEquals("1人", text(screen, R.id.tvEmployed));

        tap(screen.findViewById(R.id.tvAppeal));
        tap(screen, "确定");
        waitForToast("申请理赔成功");
        assertEquals(8, state("po2"));
        waitFor(() -> "理赔申请中".equals(text(screen, R.id.tvStatus)));

        assertEquals("取消申请", text(screen, R.id.tvAppeal));
        tap(screen.findViewById(R.id.tvAppeal));
        tap(screen, "确定");
        waitForToast("取消申请理赔成功");
        assertEquals(1, state("po2"));
        waitFor(() -> "进行中".equals(text(screen, R.id.tvStatus)));

        tap(screen.findViewById(R.id.tvEnterJh));
        tap(screen, "确定");
        waitForToast("交付成功");
        assertEquals(10, state("po2"));
    }

    @Test
    public void aCancelledOrderIsDeletedFromTheSidesList() {
        OrderManagementDetailsActivity screen = details("po5", 0);
        assertEquals("删除订单", text(screen, R.id.tvAppeal));
        tap(screen.findViewById(R.id.tvAppeal));
        tap(screen, "确定");
        waitForToast("删除成功");
        assertTrue(screen.isFinishing());
        assertEquals("e1", order("po5").getAsJsonArray("deletedBy").get(0).getAsString());
    }

    @Test
    public void anOrderUnderWayCannotBeDeleted() {
        OrderManagementDetailsActivity screen = details("po2", 0);
        // the contact action of the row stays; the server refuses deleting an order under way
        com.gb.meltetia.modules.workbench.orderManagement.OrderManagementPresenter presenter =
                new com.gb.meltetia.modules.workbench.orderManagement.OrderManagementPresenter(screen, screen);
        presenter.deleteOrder("DD240502");
        waitForToast("进行中的订单不可删除");
        assertFalse(order("po2").has("deletedBy"));
    }

    @Test
    public void theDealTermsOfAnOrder() {
        OrderManagementDetailsActivity screen = details("po2", 0);
        tap(screen.findViewById(R.id.tvRelatedDemand));
        Intent next = awaitStarted(ZrTransactionDetailsActivity.class);

        ZrTransactionDetailsActivity terms = launch(ZrTransactionDetailsActivity.class, next);
        TextView people = terms.findViewById(R.id.tvDemandNumber);
        waitFor(() -> people.length() > 0);
        assertEquals("20人", people.getText().toString());
        assertEquals("男女不限", text(terms, R.id.tvSex));
    }

    @Test
    public void theSupplierReviewsAnOrderOnItsOffer() {
        OrderReviewActivity review = launch(OrderReviewActivity.class, new Intent()
                .putExtra("orderNum", "DD240503").putExtra("orderId", "po3").putExtra("phone", "13700000031"));
        TextView people = review.findViewById(R.id.etPeopleNum);
        waitFor(() -> people.length() > 0);
        assertEquals("15", people.getText().toString());

        people.setText("");
        tap(review.findViewById(R.id.tvRefuse));
        assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());

        people.setText("12");
        tap(review.findViewById(R.id.tvPass));
        Intent pay = awaitStarted(PayOrderActivity.class);
        assertEquals("DD240503", ((SubmitFdInfo) pay.getParcelableExtra("submitFdInfo")).getOrderNumber());
        assertEquals(0, state("po3"));
        assertEquals(12, order("po3").get("PersionCount").getAsInt());
    }

    @Test
    public void theDepositStaysUnpaidThroughAlipayAndIsPaidOnCredit() {
        PayOrderActivity pay = launch(PayOrderActivity.class, new Intent()
                .putExtra("submitFdInfo", new SubmitFdInfo("DD240504", 0, "po4")).putExtra("paySource", 0));
        TextView actual = pay.findViewById(R.id.tvActualPay);
        waitFor(() -> actual.length() > 0);
        assertEquals("￥500.00", actual.getText().toString());

        // Alipay is chosen at first: the wallet (300) does not cover 500, the Alipay stand-in leaves it unpaid
        tap(pay.findViewById(R.id.tvPay));
        OrdersUi.settle();
        assertEquals(-1, state("po4"));

        tap(pay.findViewById(R.id.vCredit));
        tap(pay.findViewById(R.id.tvPay));
        awaitStarted(PaySuccessActivity.class);
        assertEquals(1, state("po4"));
        assertEquals(500.0, order("po4").get("RealDeposit").getAsDouble(), 0.001);
        assertEquals(4500.0, backend.store().get("credits", "cr1").get("CreditAvailableAmount").getAsDouble(), 0.001);
    }
}
