/*
 * Drives the recruit-demand screens under Robolectric against the backend store, then checks what
 * the store and the screens hold after each flow. Each test builds or opens an activity and acts
 * on its views through the Ui helpers. It waits with waitFor until a label, toast or stored row
 * catches up. It follows every screen the app starts by catching its intent with awaitStarted and
 * opening an activity from that intent with open. The flows cover the newer and older details
 * screens, the apply-cooperation form for another enterprise's demand, the add-order form with its
 * refusals, and the older form's local draft.
 */
package com.gb.meltetia.modules.workbench.positions;

import static com.gb.meltetia.modules.workbench.positions.Ui.awaitStarted;
import static com.gb.meltetia.modules.workbench.positions.Ui.confirm;
import static com.gb.meltetia.modules.workbench.positions.Ui.open;
import static com.gb.meltetia.modules.workbench.positions.Ui.shows;
import static com.gb.meltetia.modules.workbench.positions.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.InputTitleFragment;
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.AddOrderActivityV2;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.OrderDescFragment;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.OrderDescFragmentV2;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderApplyCooperationActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderApplySuccessActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderSuccessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.PostManagerDetailsActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/** Recruit demands: post one, manage mine from their details, offer people for another enterprise's. */
@Config(qualifiers = "w400dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class DemandJobsTest {
    /**
     * Set by setUp before each test; tests seed its store or read back what the screens sent.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Runs before each test: it starts the backend first, then signs the account in.
        backend = TestBackend.start();
        Ui.signedIn("13800000001");
    }

    /**
     * Reads a demand's status from the store as an int; in the first test d10 reads 4 once
     * published and 5 once closed again.
     */
    private int status(String id) {
        return backend.store().get("demands", id).get("status").getAsInt();
    }

    /**
     * Publishes demand d10 from its details and then closes it. The right-hand action swaps
     * between 发布需求 and 关闭需求, and each press needs a confirm before the store changes.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp") // the details on the window of ./start
    public void demandIsPublishedAndClosedAgainFromItsDetails() {
        PostOrderManagerActivity list = Robolectric.buildActivity(PostOrderManagerActivity.class).setup().get();
        waitFor(() -> shows(list, "深圳仓库分拣员20人"));
        Ui.tapRow(list, "深圳仓库分拣员20人");

        // The tap on the row starts the details screen by an intent. awaitStarted catches that
        // intent and open builds the activity from it, the same way every later screen in this
        // file is reached.
        PostManagerDetailsActivityV3 detail = open(PostManagerDetailsActivityV3.class, awaitStarted(PostManagerDetailsActivityV3.class));
        TextView right = detail.findViewById(R.id.tvRight);
        // The label is waited for rather than read at once, so the press lands on the loaded
        // details of a demand that can be published.
        waitFor(() -> "发布需求".contentEquals(right.getText()));
        TextView published = detail.findViewById(R.id.tvDate);
        waitFor(() -> "于2024-05-12发布".contentEquals(published.getText()));
        assertEquals("广东省-深圳市宝安大道88号", ((TextView) detail.findViewById(R.id.tvWorkAddress)).getText().toString());
        Ui.press(right);
        confirm();
        waitFor(() -> "关闭需求".contentEquals(right.getText()));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Publishing stores status 4 and stamps auditDate with the store's today.
        assertEquals(4, status("d10"));
        assertEquals(Store.today(), Store.s(backend.store().get("demands", "d10"), "auditDate"));

        // Pressing the same view again closes the demand, taking its status from 4 to 5.
        Ui.press(right);
        confirm();
        waitFor(() -> "发布需求".contentEquals(right.getText()));
        assertEquals(5, status("d10"));
    }

    /**
     * Opens another enterprise's demand d2 with isSearch set, where the right action reads 申请合作,
     * and applies to it with 12 people. The order lands in payOrders, keyed by the demand and the
     * owner e1.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp") // the details on the window of ./start
    public void peopleAreOfferedForAnotherEnterprisesDemand() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostManagerDetailsActivityV3.class)
                .putExtra("id", "d2").putExtra("isSearch", true);
        PostManagerDetailsActivityV3 detail = open(PostManagerDetailsActivityV3.class, intent);
        TextView right = detail.findViewById(R.id.tvRight);
        waitFor(() -> "申请合作".contentEquals(right.getText()));
        Ui.press(right);
        PostOrderApplyCooperationActivity form = open(PostOrderApplyCooperationActivity.class,
                awaitStarted(PostOrderApplyCooperationActivity.class));

        // Submitting with nothing filled in is refused with the head-count toast.
        form.findViewById(R.id.csbAdd).performClick();
        assertEquals("请输入人数", Ui.toast());
        View page = form.getWindow().getDecorView();
        Ui.type(page, R.id.etPeopleNum, "12");
        // Opens the age picker and accepts its default rows; the order later records them as 16 ~
        // 17岁.
        form.findViewById(R.id.etAge).performClick();
        Ui.tap(form, "确定");
        Ui.type(page, R.id.etRatio, "男女不限");
        Ui.type(page, R.id.etNation, "汉族");
        // 云单保 and 免保证金 are one choice: picking the one clears the other
        Ui.tap(form, "免保证金");
        assertFalse(((android.widget.RadioButton) Ui.text(form, "云单保")).isChecked());
        // With 云单保 picked again, a deposit of 100 is typed, which is stored as Deposit.
        Ui.tap(form, "云单保");
        Ui.type(page, R.id.etDeposit, "100");
        form.findViewById(R.id.csbAdd).performClick();

        Intent success = awaitStarted(PostOrderApplySuccessActivity.class);
        // The order is matched on its demand and owner fields, so other rows in payOrders cannot
        // be taken for it.
        JsonObject order = backend.store().first("payOrders",
                o -> "d2".equals(Store.s(o, "Fd_OrdersId")) && "e1".equals(Store.s(o, "jdOwner")));
        assertEquals(12, order.get("PersionCount").getAsInt());
        assertEquals("16 ~ 17岁", order.get("ageRange").getAsString());
        assertEquals(100, order.get("Deposit").getAsInt());
        // An order applied for a demand is stored with OrderTypeId -4; the apply to an HR offer in
        // HrSupplyJobsTest stores -3.
        assertEquals(-4, order.get("OrderTypeId").getAsInt());

        // 查看订单 shows the order applied for
        open(PostOrderApplySuccessActivity.class, success).findViewById(R.id.csbCheckOrder).performClick();
        // The check-order button starts the order details; its number view is polled until its
        // text begins with the stored OrderNumber, so extra text after the number still passes.
        TextView number = open(OrderManagementDetailsActivity.class, awaitStarted(OrderManagementDetailsActivity.class)).findViewById(R.id.tvOrderNum);
        waitFor(() -> number.getText().toString().startsWith(Store.s(order, "OrderNumber")));
    }

    /** The older details screen sets up the actions of its demand's status: a closed one is published again. */
    @Test
    public void aClosedDemandIsPublishedFromTheOlderDetails() {
        // Opened by id alone. The seeded d10 is not yet published, as the first test also shows,
        // so the older screen's first action is 上架.
        PostManagerDetailsActivity detail = open(PostManagerDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostManagerDetailsActivity.class).putExtra("id", "d10"));
        TextView action = detail.findViewById(R.id.tvOperateOne);
        waitFor(() -> "上架".contentEquals(action.getText()));
        // Unlike on the newer screen, this press needs no confirm; the label turns to 下架 and the
        // stored status to 4.
        Ui.press(action);
        waitFor(() -> "下架".contentEquals(action.getText()));
        assertEquals(4, status("d10"));
    }

    @Test
    public void theOlderDetailsListTheDemandsRequirements() {
        // Seeds d10 with a single requirements row of title and value, so the older details' table
        // should hold exactly one item.
        JsonObject row = new JsonObject();
        row.addProperty("fieldTitle", "年龄");
        row.addProperty("fieldValue", "18-45岁");
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject change = new JsonObject();
        change.add("requirements", rows);
        backend.store().update("demands", "d10", change);
        PostManagerDetailsActivity detail = open(PostManagerDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostManagerDetailsActivity.class).putExtra("id", "d10"));
        // The table is looked up again on each poll, and it passes only once it is shown with an
        // adapter holding one item.
        waitFor(() -> {
            RecyclerView table = detail.findViewById(R.id.rvTable);
            return table != null && table.isShown() && table.getAdapter() != null && table.getAdapter().getItemCount() == 1;
        });
    }

    /**
     * Posts a new demand through the newer form, reached from the list's add button. Two refusals
     * are checked on the way before the stored fields are read.
     */
    @Test
    public void demandIsPostedWithTitleDescriptionDeadlineAndPlace() {
        PostOrderManagerActivity list = Robolectric.buildActivity(PostOrderManagerActivity.class).setup().get();
        list.findViewById(R.id.csbAdd).performClick();
        AddOrderActivityV3 form = open(AddOrderActivityV3.class, awaitStarted(AddOrderActivityV3.class));

        // An empty form is refused first on its title.
        form.findViewById(R.id.csbAdd).performClick();
        assertEquals("请输入标题", Ui.toast());

        form.findViewById(R.id.idTitle).performClick();
        InputTitleFragment title = Ui.fragment(form, InputTitleFragment.class);
        Ui.type(title.requireView(), R.id.etTitle, "东莞电子厂普工30人");
        Ui.titleAction(title.requireView(), "保存");
        Ui.type(form.getWindow().getDecorView(), R.id.idMan, "30");
        // a price of only a point is refused
        Ui.type(form.getWindow().getDecorView(), R.id.idPrice, ".");
        form.findViewById(R.id.csbAdd).performClick();
        assertEquals("请输入合作单价", Ui.toast());
        // The refused point is replaced by 22, which is kept as the top of the price range.
        Ui.type(form.getWindow().getDecorView(), R.id.idPrice, "22");

        form.findViewById(R.id.tvDescription).performClick();
        OrderDescFragmentV2 desc = Ui.fragment(form, OrderDescFragmentV2.class);
        Ui.type(desc.requireView(), R.id.etCustom, "长白班，包吃住");
        Ui.titleAction(desc.requireView(), "保存");

        // The deadline picker is accepted at its default with tv_finish; no date is asserted.
        form.findViewById(R.id.idEndTime).performClick();
        Ui.tapById(form, R.id.tv_finish);
        form.findViewById(R.id.idJobAddress).performClick();
        // The place dialog lists the cities only after a province is tapped, so each level is
        // waited for before its tap.
        waitFor(() -> Ui.dialogShows("广东省"));
        Ui.tapDialogRow("广东省");
        waitFor(() -> Ui.dialogShows("东莞市"));
        Ui.tapDialogRow("东莞市");
        assertEquals("广东省-东莞市", ((TextView) form.findViewById(R.id.idJobAddress)).getText().toString());

        form.findViewById(R.id.csbAdd).performClick();
        // Waiting for the success screen ensures the post has gone through before the store is
        // read.
        awaitStarted(PostOrderSuccessActivity.class);
        JsonObject demand = backend.store().first("demands", d -> "东莞电子厂普工30人".equals(d.get("title").getAsString()));
        // A newly posted demand is stored with status 4, the same value d10 reaches when it is
        // published.
        assertEquals(4, demand.get("status").getAsInt());
        assertEquals(30, demand.get("recruitQuantity").getAsInt());
        assertEquals(22, demand.get("unitPriceTo").getAsInt()); // one price: read as the range's top by the apply form
        // cityWorkCode is the code the form sends for the city picked in the dialog, not any typed
        // text.
        assertEquals("441900", demand.get("cityWorkCode").getAsString());
        assertEquals("长白班，包吃住", demand.getAsJsonObject("fdOrdersXq").get("custom").getAsString());
    }

    /** The older form, left with a description in the custom mode, reopens its local draft in that mode. */
    @Test
    public void theOlderFormsDraftKeepsTheCustomDescription() {
        // The same blank intent opens the form twice, so any text on the second screen can only
        // come from the draft the first one left.
        Intent blank = new Intent(RuntimeEnvironment.getApplication(), AddOrderActivityV2.class);
        AddOrderActivityV2 form = open(AddOrderActivityV2.class, blank);
        form.findViewById(R.id.tvDescription).performClick();
        View editor = Ui.fragment(form, OrderDescFragment.class).requireView();
        // Switches the description editor to custom mode before typing, because the draft is
        // expected to keep that mode.
        Ui.tap(form, "切换自定义模式");
        Ui.type(editor, R.id.etCustom, "长白班，包吃住");
        Ui.titleAction(editor, "保存");
        // Leaving with back is what keeps the local draft here; nothing is submitted.
        form.onBackPressed();

        AddOrderActivityV2 again = open(AddOrderActivityV2.class, blank);
        assertEquals("长白班，包吃住", ((TextView) again.findViewById(R.id.tvDescription)).getText().toString());
        again.findViewById(R.id.tvDescription).performClick();
        TextView custom = Ui.fragment(again, OrderDescFragment.class).requireView().findViewById(R.id.etCustom);
        // isShown proves the reopened editor is in custom mode, and the text proves the draft kept
        // its content.
        assertTrue(custom.isShown() && "长白班，包吃住".contentEquals(custom.getText()));
    }
}
