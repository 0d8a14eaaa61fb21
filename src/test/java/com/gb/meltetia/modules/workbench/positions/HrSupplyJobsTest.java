/*
 * Drives the HR supply offer screens under Robolectric against the backend store. The tests post
 * an offer from the list of mine, publish and close a closed offer of mine, and apply with one of
 * my demands to another enterprise's offer. Each flow acts on views through the Ui and TabsUi
 * helpers and follows started screens by catching their intents. It ends by reading the offers or
 * payOrders rows that the screens wrote to the store.
 */
package com.gb.meltetia.modules.workbench.positions;

import static com.gb.meltetia.modules.workbench.positions.Ui.awaitStarted;
import static com.gb.meltetia.modules.workbench.positions.Ui.confirm;
import static com.gb.meltetia.modules.workbench.positions.Ui.open;
import static com.gb.meltetia.modules.workbench.positions.Ui.shows;
import static com.gb.meltetia.modules.workbench.positions.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.TabsUi;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourceActivity;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.HrApplyCooperationActivity;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.HrApplySuccessActivity;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.InputTitleFragment;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.PostHumanResourceActivityV3;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2;
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.backend.Backend;
import stub.backend.Store;

/** HR supply offers: post one, manage mine, take people from another enterprise's offer. */
@Config(qualifiers = "w400dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class HrSupplyJobsTest {
    /**
     * Set by setUp before each test; tests read offers and orders from its store or seed demands
     * in it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Ui.signedIn("13800000001");
    }

    /**
     * Looks an offer up by its title, because a freshly posted offer has no id the test knows.
     */
    private JsonObject offer(String title) {
        return backend.store().first("humanResources", o -> title.equals(Store.s(o, "title")));
    }

    /**
     * Posts 江西学生工25人 from my offers, checks the empty-title refusal and an invalid age pick, and
     * then reads the stored offer.
     */
    @Test
    public void offerIsPostedFromMyOffers() {
        MyHumanResourceActivity mine = Robolectric.buildActivity(MyHumanResourceActivity.class).setup().get();
        mine.findViewById(R.id.llAdd).performClick();
        PostHumanResourceActivityV3 form = open(PostHumanResourceActivityV3.class, awaitStarted(PostHumanResourceActivityV3.class));
        View page = form.getWindow().getDecorView();

        // Submitting the empty form is refused on the title.
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入标题", Ui.toast());

        form.findViewById(R.id.etTitle).performClick();
        InputTitleFragment title = Ui.fragment(form, InputTitleFragment.class);
        Ui.type(title.requireView(), R.id.etTitle, "江西学生工25人");
        Ui.titleAction(title.requireView(), "保存");
        form.findViewById(R.id.tvChoosePeopleType).performClick();
        // Turns the people-type wheel two steps before finishing; the offer is later stored with
        // peopleType "1".
        TabsUi.turnWheel(form, 2);
        Ui.tapById(form, R.id.tv_finish);
        Ui.type(page, R.id.etPeopleNum, "25");
        // The month and time pickers are accepted at their defaults; workMonth is stored as "1".
        form.findViewById(R.id.tvChooseMonth).performClick();
        Ui.tapById(form, R.id.tv_finish);
        Ui.type(page, R.id.etPrice, "19");
        form.findViewById(R.id.etTime).performClick();
        Ui.tapById(form, R.id.tv_finish);
        // a minimum age not below the maximum is refused and not sent
        form.findViewById(R.id.etAge).performClick();
        // Turning the age wheel five steps makes the minimum meet the maximum, so 确定 is refused
        // with a toast and no age is kept. The stored ageStart is therefore 0.
        TabsUi.turnWheel(form, 5);
        Ui.tap(form, "确定");
        assertEquals("最小年龄必须小于最大年龄", Ui.toast());
        // Submitting without an age still goes through, as the form finishing shows.
        form.findViewById(R.id.tvSubmit).performClick();

        // the form closes on success (the app's "发布成功" is not shown by a finishing screen)
        waitFor(form::isFinishing);
        JsonObject posted = offer("江西学生工25人");
        assertEquals(25, posted.get("humanNumber").getAsInt());
        assertEquals("1", posted.get("peopleType").getAsString());
        assertEquals("1", posted.get("workMonth").getAsString());
        assertEquals(0, posted.get("ageStart").getAsInt());
        // A new offer is stored with status 1, the same value that publishing sets in the next
        // test.
        assertEquals(1, posted.get("status").getAsInt());
    }

    /**
     * The offer 湖南社会工40人 starts closed. Publishing it with 发布需求 stores status 1, and closing it
     * from the same view stores 2; each press needs a confirm.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp") // the details on the window of ./start
    public void myClosedOfferIsPublishedAndClosedAgain() {
        MyHumanResourceActivity mine = Robolectric.buildActivity(MyHumanResourceActivity.class).setup().get();
        waitFor(() -> shows(mine, "湖南社会工40人"));
        Ui.tapRow(mine, "湖南社会工40人");

        MyHumanResourceDetailsActivityV2 detail = open(MyHumanResourceDetailsActivityV2.class,
                awaitStarted(MyHumanResourceDetailsActivityV2.class));
        TextView right = detail.findViewById(R.id.tvRight);
        waitFor(() -> "发布需求".contentEquals(right.getText()));
        Ui.press(right);
        confirm();
        waitFor(() -> "关闭需求".contentEquals(right.getText()));
        assertEquals("操作成功", Ui.toast());
        assertEquals(1, offer("湖南社会工40人").get("status").getAsInt());

        Ui.press(right);
        confirm();
        waitFor(() -> "发布需求".contentEquals(right.getText()));
        assertEquals(2, offer("湖南社会工40人").get("status").getAsInt());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // the details on the window of ./start
    public void peopleAreTakenFromAnotherEnterprisesOfferForMyDemand() {
        // Sets demand d10 to status 4, the value a published demand has, so that the form below
        // can fill itself from it.
        JsonObject published = new JsonObject();
        published.addProperty("status", 4);
        backend.store().update("demands", "d10", published);
        // Opens offer h1 with the JUMP_HR jump type, an entry where the details offer 申请合作.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHumanResourceDetailsActivityV2.class)
                .putExtra("id", "h1").putExtra("jumpType", MyHumanResourceDetailsActivityV2.JUMP_HR);
        MyHumanResourceDetailsActivityV2 detail = open(MyHumanResourceDetailsActivityV2.class, intent);
        TextView right = detail.findViewById(R.id.tvRight);
        waitFor(() -> "申请合作".contentEquals(right.getText()));
        Ui.press(right);
        HrApplyCooperationActivity form = open(HrApplyCooperationActivity.class, awaitStarted(HrApplyCooperationActivity.class));

        // the form is filled from one of my published demands
        Ui.titleAction(form.getWindow().getDecorView(), "选择需求");
        waitFor(() -> shows(form, "深圳仓库分拣员20人"));
        Ui.tapRow(form, "深圳仓库分拣员20人");
        // Choosing the demand copies its head count of 20 into the form.
        assertEquals("20", ((TextView) form.findViewById(R.id.etPeopleNum)).getText().toString());
        form.findViewById(R.id.csbAdd).performClick();
        // The shift is still empty, so submitting is refused on it.
        assertEquals("请选择工作班次", Ui.toast());

        // The shift, date and rate pickers are accepted at their defaults. The order records them
        // as 长白班-站班 and a delivery rate of "70".
        form.findViewById(R.id.etShift).performClick();
        Ui.tapById(form, R.id.tv_finish);
        form.findViewById(R.id.etDate).performClick();
        Ui.tapById(form, R.id.tv_finish);
        form.findViewById(R.id.etRate).performClick();
        Ui.tapById(form, R.id.tv_finish);
        form.findViewById(R.id.csbAdd).performClick();

        Intent success = awaitStarted(HrApplySuccessActivity.class);
        // The shift is part of the match, so the row found is one carrying the picked 长白班-站班 for
        // offer h1 and owner e1.
        JsonObject order = backend.store().first("payOrders",
                o -> "h1".equals(Store.s(o, "FdHumanResourceId")) && "e1".equals(Store.s(o, "fdOwner")) && "长白班-站班".equals(Store.s(o, "workBc")));
        assertEquals(20, order.get("PersionCount").getAsInt());
        // Nothing typed in this test supplies PlantName; it arrives with the chosen demand or the
        // account.
        assertEquals("深圳精密电子厂", order.get("PlantName").getAsString());
        assertEquals("70", order.get("PlanDeliveryRate").getAsString());
        // An apply to an HR offer stores OrderTypeId -3, against -4 for the demand apply in
        // DemandJobsTest.
        assertEquals(-3, order.get("OrderTypeId").getAsInt());

        // 查看订单 shows the order applied for
        open(HrApplySuccessActivity.class, success).findViewById(R.id.csbCheckOrder).performClick();
        // The order number view is polled until it begins with the stored OrderNumber.
        TextView number = open(OrderManagementDetailsActivity.class, awaitStarted(OrderManagementDetailsActivity.class)).findViewById(R.id.tvOrderNum);
        waitFor(() -> number.getText().toString().startsWith(Store.s(order, "OrderNumber")));
    }
}
