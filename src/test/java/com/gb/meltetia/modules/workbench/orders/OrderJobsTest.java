/*
 * Drives the order screens under Robolectric against a backend started and signed in before each
 * test, checking both what the screens show and the order records the backend stores. Each test
 * launches an activity from an intent and waits on the main looper through OrdersUi until the
 * loaded data appears. It then taps actions and confirm dialogs and asserts the toast and the
 * stored OrderTypeId or other fields. Several tests first patch a stored order so the screen opens
 * in the state under test. Assertions read the store directly, so they see what the screens'
 * requests changed rather than only what the views show.
 */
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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.others.ServerNotResponseActivity;
import com.gb.meltetia.modules.wallet.credit.CreditActivity;
import com.gb.meltetia.modules.wallet.funding.FundingDetailsActivity;
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementActivity;
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity;
import com.gb.meltetia.modules.workbench.orderManagement.details.ZrTransactionDetailsActivity;
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayOrderActivity;
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PaySuccessActivity;
import com.gb.meltetia.modules.workbench.orderManagement.orderReview.OrderReviewActivity;
import com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt.TransactionReceiptFragment;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.zrOrderReview.ZrOrderReviewActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import stub.backend.Backend;

/**
 * Order management (list, details and their actions), reviewing an order, paying its
 * deposit and its deal terms, as the 招人方 / 供人方 of the enterprise signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Backend of the current test, replaced in each setUp; its store is both patched before
     * screens open and read after actions.
     */
    private Backend backend;

    /** Answers still on their way belong to this test, not to the next one's session. */
    @After
    public void tearDown() {
        // settle idles the looper for half a second of wall time, so callbacks of this test's
        // requests fire before the next setUp starts a new backend.
        OrdersUi.settle();
    }

    @Before
    public void setUp() {
        // A new backend for every test, so changes such as po4 cancelled or po2 claimed never
        // carry into another test.
        backend = TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    /**
     * Looks the order up in the payOrders collection on every call, so each read reflects the
     * requests made since the last one.
     */
    private JsonObject order(String id) {
        return backend.store().get("payOrders", id);
    }

    private int state(String id) {
        // OrderTypeId is the stored state each action is checked against, for example 5 once po4
        // is cancelled.
        return order(id).get("OrderTypeId").getAsInt();
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent extras) {
        // Points the given intent at the screen (changing that intent in place) and runs setup,
        // which takes the activity through create, start, resume and visible so its views exist on
        // return.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static OrderManagementDetailsActivity details(String id, int side) {
        // Side goes in as orderType: the tests pass 0 when acting as the recruiting side and 1 as
        // the supplying side, as for po6 below.
        OrderManagementDetailsActivity a = launch(OrderManagementDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("orderType", side));
        // The order number is filled only once the details answer arrives, so returning after it
        // means every field below is loaded.
        waitFor(() -> ((TextView) a.findViewById(R.id.tvOrderNum)).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, so an id that is missing or not a text view fails the test with an
        // exception instead of an assertion message.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecruiterListsItsOrdersAndCancelsOneAwaitingItsDeposit() {
        OrderManagementActivity screen = launch(OrderManagementActivity.class, new Intent().putExtra("type", 0));
        RecyclerView all = null;
        // The list screen holds one fragment per status tab; the one whose orderStatus argument is
        // -1 shows all orders, and the default 9 keeps fragments without that argument from
        // matching.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("orderStatus", 9) == -1) all = f.getView().findViewById(R.id.recyclerView);
        }
        // Copied into a local that is never reassigned so the lambdas below can capture it.
        RecyclerView list = all;
        waitFor(() -> items(list) == 4);
        assertTrue(OrdersUi.shows(screen, "待支付保证金"));

        // On an order awaiting its deposit the row's operate action cancels after the confirm
        // dialog, and the store then records state 5.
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

        // tvAppeal claims compensation here (state 8); the same view then reads 取消申请 and withdraws
        // the claim, returning the order to 1.
        tap(screen.findViewById(R.id.tvAppeal));
        tap(screen, "确定");
        waitForToast("申请理赔成功");
        assertEquals(8, state("po2"));
        // The store changes before the details reload, so the new status text is waited for rather
        // than asserted at once.
        waitFor(() -> "理赔申请中".equals(text(screen, R.id.tvStatus)));

        assertEquals("取消申请", text(screen, R.id.tvAppeal));
        tap(screen.findViewById(R.id.tvAppeal));
        tap(screen, "确定");
        waitForToast("取消申请理赔成功");
        assertEquals(1, state("po2"));
        waitFor(() -> "进行中".equals(text(screen, R.id.tvStatus)));

        // tvEnterJh on the recruiting side confirms delivery, leaving state 10.
        tap(screen.findViewById(R.id.tvEnterJh));
        tap(screen, "确定");
        waitForToast("交付成功");
        assertEquals(10, state("po2"));
    }

    @Test
    public void theSupplierConfirmingAfterTheRecruiterCompletesTheDeal() {
        // e1 supplies po6; its 招人方 has confirmed the delivery
        JsonObject confirmed = new JsonObject();
        // Only OrderTypeId is patched, to 10, the state the recruiting side's delivery
        // confirmation leaves, so the supplying side opens awaiting its own confirmation.
        confirmed.addProperty("OrderTypeId", 10);
        backend.store().update("payOrders", "po6", confirmed);
        OrderManagementDetailsActivity screen = details("po6", 1);
        assertEquals("待确认交付", text(screen, R.id.tvStatus));

        tap(screen.findViewById(R.id.tvEnterJh));
        tap(screen, "确定");
        waitForToast("确认交付成功");
        // The supplying side's confirmation moves 10 to 3, which the screen shows as 交易达成.
        assertEquals(3, state("po6"));
        waitFor(() -> "交易达成".equals(text(screen, R.id.tvStatus)));
    }

    @Test
    public void aCancelledOrderIsDeletedFromTheSidesList() {
        // On the cancelled po5 tvAppeal becomes a delete action; the record stays in the store
        // with e1 added to deletedBy, and the details screen closes.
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
        // The server's refusal arrives only as a toast, and deletedBy is never created on po2.
        assertFalse(order("po2").has("deletedBy"));
    }

    @Test
    public void theDealTermsOfAnOrder() {
        OrderManagementDetailsActivity screen = details("po2", 0);
        // Robolectric records the start of the deal-terms screen but does not run it, so the test
        // launches it from the recorded intent.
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
        // The supplying side's review form opens prefilled with the order's people count, 15 for
        // po3.
        OrderReviewActivity review = launch(OrderReviewActivity.class, new Intent()
                .putExtra("orderNum", "DD240503").putExtra("orderId", "po3").putExtra("phone", "13700000031"));
        TextView people = review.findViewById(R.id.etPeopleNum);
        waitFor(() -> people.length() > 0);
        assertEquals("15", people.getText().toString());

        // An empty count is refused locally with a toast before any request is made.
        people.setText("");
        tap(review.findViewById(R.id.tvRefuse));
        assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());

        people.setText("12");
        // Passing with 12 stores 12 as PersionCount, moves po3 from -3 to 0 and starts payment
        // with the order number inside a SubmitFdInfo parcel.
        tap(review.findViewById(R.id.tvPass));
        Intent pay = awaitStarted(PayOrderActivity.class);
        assertEquals("DD240503", ((SubmitFdInfo) pay.getParcelableExtra("submitFdInfo")).getOrderNumber());
        assertEquals(0, state("po3"));
        assertEquals(12, order("po3").get("PersionCount").getAsInt());
    }

    @Test
    public void anOrderIsNotApprovedWithoutItsPeopleCount() {
        OrderReviewActivity review = launch(OrderReviewActivity.class, new Intent()
                .putExtra("orderNum", "DD240503").putExtra("orderId", "po3").putExtra("phone", "13700000031"));
        TextView people = review.findViewById(R.id.etPeopleNum);
        waitFor(() -> people.length() > 0);

        people.setText("");
        tap(review.findViewById(R.id.tvPass));
        assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());
        // State stays at -3, the value po3 starts in, so nothing reached the server.
        assertEquals(-3, state("po3"));
    }

    @Test
    public void theDepositStaysUnpaidThroughAlipayAndIsPaidOnCredit() {
        // Deposit payment for po4 with paySource 0; the amount to pay loads as 500.
        PayOrderActivity pay = launch(PayOrderActivity.class, new Intent()
                .putExtra("submitFdInfo", new SubmitFdInfo("DD240504", 0, "po4")).putExtra("paySource", 0));
        TextView actual = pay.findViewById(R.id.tvActualPay);
        waitFor(() -> actual.length() > 0);
        assertEquals("￥500.00", actual.getText().toString());

        // Alipay is chosen at first: the wallet (300) does not cover 500, the Alipay stand-in leaves it unpaid
        tap(pay.findViewById(R.id.tvPay));
        // Alipay is chosen at first; settle lets any answer arrive before the state is checked,
        // and it remains -1.
        OrdersUi.settle();
        assertEquals(-1, state("po4"));

        // Choosing the credit line and paying again completes the deposit: state 1, RealDeposit
        // 500, and cr1's available amount reads 4500 afterwards.
        tap(pay.findViewById(R.id.vCredit));
        tap(pay.findViewById(R.id.tvPay));
        awaitStarted(PaySuccessActivity.class);
        assertEquals(1, state("po4"));
        assertEquals(500.0, order("po4").get("RealDeposit").getAsDouble(), 0.001);
        assertEquals(4500.0, backend.store().get("credits", "cr1").get("CreditAvailableAmount").getAsDouble(), 0.001);

        // the credit line's money flows list the deposit
        FundingDetailsActivity flows = launch(FundingDetailsActivity.class, new Intent().putExtra("type", "1"));
        // Funding details of type 1 list the credit line's flows; the deposit entry loads
        // asynchronously, so its title is waited for before the signed amount is checked.
        waitFor(() -> OrdersUi.shows(flows, "支付保证金"));
        assertTrue(OrdersUi.shows(flows, "-500.00"));
    }

    @Test
    public void withTheCreditLineUsedUpAHigherOneIsAskedFor() {
        JsonObject usedUp = new JsonObject();
        usedUp.addProperty("CreditAvailableAmount", 0.0);
        // With cr1's available amount set to 0 the payment screen shows the apply-for-quota
        // action, which is waited for until shown.
        backend.store().update("credits", "cr1", usedUp);
        PayOrderActivity pay = launch(PayOrderActivity.class, new Intent()
                .putExtra("submitFdInfo", new SubmitFdInfo("DD240504", 0, "po4")).putExtra("paySource", 0));
        View applyQuota = pay.findViewById(R.id.tvApplyQuota);
        waitFor(applyQuota::isShown);
        tap(applyQuota);

        // The quota screen is launched from the intent the payment screen started.
        CreditActivity credit = launch(CreditActivity.class, awaitStarted(CreditActivity.class));
        TextView apply = credit.findViewById(R.id.tvApply);
        waitFor(() -> "申请提额".contentEquals(apply.getText()));
        tap(apply);
        // Applying turns the button to 额度申请中, disables it and shows the notice; cr1's AuditStatus
        // reads 0 after the request.
        waitFor(() -> "额度申请中".contentEquals(apply.getText()));
        assertTrue(OrdersUi.text(credit, "已发送额度申请，工作人员将尽快与您联系，请保证电话畅通").isShown());
        assertFalse(apply.isEnabled());
        assertEquals(0, backend.store().get("credits", "cr1").get("AuditStatus").getAsInt());
    }

    @Test
    public void theRecruiterUploadsItsTransferReceiptOnADeliveredOrder() throws Exception {
        JsonObject delivered = new JsonObject();
        delivered.addProperty("OrderTypeId", 3);
        // OrderTypeId 3 is the completed-deal state, in which the details offer 查看交易凭证.
        backend.store().update("payOrders", "po2", delivered);
        OrderManagementDetailsActivity screen = details("po2", 0);
        assertEquals("交易达成", text(screen, R.id.tvStatus));
        tap(screen, "查看交易凭证");
        TransactionReceiptFragment receipt = null;
        // The receipt opens as a fragment inside the details screen and is found by its type among
        // the fragments.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransactionReceiptFragment) receipt = (TransactionReceiptFragment) f;
        }
        View page = receipt.requireView();
        // The save action is the right-hand text of the fragment's own title bar.
        TextView save = page.findViewById(R.id.titleBar).findViewById(R.id.tv_right);
        assertTrue(save.isShown() && "保存".contentEquals(save.getText()));
        tap(save);
        // Saving with no picture is refused locally.
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());

        // a photo of the transfer chosen in the album
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "transfer.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes an actual 40 by 60 PNG into the cache, so the path handed back as the picked
            // photo points at a readable image.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Camera and storage permissions are granted before the add slot is tapped, so the tap
        // leads to the album start that is read next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView images = page.findViewById(R.id.rvImg);
        // The first cell is the add slot; the album result is fed back with the chosen path under
        // extra_result_selection_path, and the grid grows to two, the photo plus the add slot.
        tap(images.getChildAt(0));
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", chosen));
        waitFor(() -> items(images) == 2);

        // a save the server does not answer keeps the photo and the add slot for the next try
        backend.setMaintenance(true);
        tap(save);
        // In maintenance the save starts the server-not-responding screen, which is backed out of;
        // once maintenance ends and the backend is quiet, the grid still holds both cells.
        Robolectric.buildActivity(ServerNotResponseActivity.class, awaitStarted(ServerNotResponseActivity.class)).setup().get().onBackPressed();
        backend.setMaintenance(false);
        TestBackend.waitForQuiet();
        assertEquals(2, items(images));

        tap(save);
        waitForToast("保存成功");
        String stored = order("po2").get("FdUserTranCert").getAsString();
        // The stored value must start with upload/ and contain no semicolon, so a single path was
        // saved; the message shows the value on failure.
        assertTrue(stored, stored.startsWith("upload/") && !stored.contains(";"));
    }

    @Test
    public void anApplicationWithoutTheDepositGuaranteeIsReviewedWithoutIt() {
        JsonObject unassured = new JsonObject();
        unassured.addProperty("IsAssure", "0");
        // IsAssure set to the string 0 makes the review open with the no option checked and the
        // deposit section hidden.
        backend.store().update("payOrders", "po1", unassured);
        tap(details("po1", 0).findViewById(R.id.tvPay));
        // 立即审核 on po1 starts the review; it is launched from that intent and waited on until its
        // people count loads.
        ZrOrderReviewActivity review = Robolectric.buildActivity(ZrOrderReviewActivity.class, awaitStarted(ZrOrderReviewActivity.class)).setup().get();
        waitFor(() -> ((TextView) review.findViewById(R.id.etPeopleNum)).length() > 0);
        assertTrue(((RadioButton) review.findViewById(R.id.rb_ydb_no)).isChecked());
        assertFalse(review.findViewById(R.id.clBzj).isShown());
    }

    @Test
    public void eachStateOffersItsSidesNextStep() {
        // 招人方, an application waiting for its review: 立即审核 opens the review of 招人 orders
        OrderManagementDetailsActivity review = details("po1", 0);
        assertEquals("待审核", text(review, R.id.tvStatus));
        assertEquals("立即审核", text(review, R.id.tvPay));
        tap(review.findViewById(R.id.tvPay));
        assertEquals("po1", awaitStarted(ZrOrderReviewActivity.class).getStringExtra("orderId"));

        // 供人方 of the same kind of order: its own review screen
        OrderManagementDetailsActivity supply = details("po3", 1);
        tap(supply.findViewById(R.id.tvPay));
        assertEquals("po3", awaitStarted(OrderReviewActivity.class).getStringExtra("orderId"));

        // 招人方 owing the deposit: pay it
        OrderManagementDetailsActivity owing = details("po4", 0);
        assertEquals("待支付保证金", text(owing, R.id.tvStatus));
        tap(owing.findViewById(R.id.tvPay));
        assertEquals("DD240504", ((SubmitFdInfo) awaitStarted(PayOrderActivity.class).getParcelableExtra("submitFdInfo")).getOrderNumber());

        // once paid, it waits for the other side's deposit: no pay action, what was paid is shown
        JsonObject paid = new JsonObject();
        paid.addProperty("OrderTypeId", 0);
        paid.addProperty("RealDeposit", 500.0);
        // State 0 with RealDeposit 500 leaves po4 waiting on the other side's deposit; the
        // description shows the paid amount with two decimals, 500.00.
        backend.store().update("payOrders", "po4", paid);
        OrderManagementDetailsActivity waiting = details("po4", 0);
        assertEquals("待供人方支付保证金", text(waiting, R.id.tvStatus));
        assertFalse(waiting.findViewById(R.id.tvPay).isShown());
        assertEquals("您已缴纳500.00保证金", text(waiting, R.id.tvStatusDesc));
    }
}
