/*
 * Robolectric tests that drive the recruiting screens by clicks and typing against a stub backend,
 * then check what the forms refuse, keep and save. Each test gets a fresh backend and a signed-in
 * user from setUp. A click that starts a screen only queues an intent, so awaitStarted picks that
 * intent up and open builds the screen from it, keeping its extras. Backend answers arrive
 * asynchronously, so each step waits for its data to appear before it acts.
 */
package com.gb.meltetia.modules.workbench.positions;

import static com.gb.meltetia.modules.workbench.positions.Ui.awaitStarted;
import static com.gb.meltetia.modules.workbench.positions.Ui.confirm;
import static com.gb.meltetia.modules.workbench.positions.Ui.open;
import static com.gb.meltetia.modules.workbench.positions.Ui.shows;
import static com.gb.meltetia.modules.workbench.positions.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.InputTitleFragment;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.PostHumanResourceActivityV3;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2;
import com.gb.meltetia.modules.workbench.positionManagement.PositionManagementActivity;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.PositionKeywordFragment;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionActivityV2;
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderApplyCooperationActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/** Rules the recruiting jobs rest on: what the forms take, keep and refuse. */
@Config(qualifiers = "w400dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class RecruitRulesTest {
    /**
     * Replaced before each test; tests count or read records in its store to see what a screen
     * saved, changed or left alone.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Started before signing in, because signedIn loads the user information through the app's
        // presenter and waits until it is stored.
        backend = TestBackend.start();
        Ui.signedIn("13800000001");
    }

    @Test
    public void positionKeywordsAreTakenFromThreeOn() {
        PositionManagementActivity list = Robolectric.buildActivity(PositionManagementActivity.class).setup().get();
        list.findViewById(R.id.tv_release).performClick();
        // Taking the intent the click queued, rather than building the screen directly, keeps
        // whatever extras the list put on it.
        ReleasePositionActivityV2 form = open(ReleasePositionActivityV2.class, awaitStarted(ReleasePositionActivityV2.class));
        form.findViewById(R.id.tvKeyWord).performClick();
        PositionKeywordFragment keywords = Ui.fragment(form, PositionKeywordFragment.class);
        // The keyword rows come from the backend, so both must be shown before they can be tapped.
        waitFor(() -> shows(form, "流水线") && shows(form, "包吃住"));
        // Only two keywords are picked, one fewer than the lowest count the toast below asks for.
        Ui.tapRow(form, "流水线");
        Ui.tapRow(form, "包吃住");
        Ui.titleAction(keywords.requireView(), "保存");
        assertEquals("请选择3~10个关键词，被选中的关键词将突出展示给求职者", Ui.toast());
        // The keyword page is still added, so the refused save left the user on it.
        assertTrue(keywords.isAdded());
        // The form's keyword field stays empty because nothing was carried back from the refused
        // page.
        assertEquals("", ((TextView) form.findViewById(R.id.tvKeyWord)).getText().toString());
    }

    @Test
    public void aDemandLeftHalfFilledIsOfferedAgainAsADraft() {
        PostOrderManagerActivity list = Robolectric.buildActivity(PostOrderManagerActivity.class).setup().get();
        list.findViewById(R.id.csbAdd).performClick();
        // The controller is kept so the first form can be taken through pause, stop and destroy
        // below.
        ActivityController<AddOrderActivityV3> first = Robolectric.buildActivity(AddOrderActivityV3.class,
                awaitStarted(AddOrderActivityV3.class)).setup();
        AddOrderActivityV3 form = first.get();
        form.findViewById(R.id.idTitle).performClick();
        InputTitleFragment title = Ui.fragment(form, InputTitleFragment.class);
        Ui.type(title.requireView(), R.id.etTitle, "惠州注塑工15人");
        Ui.titleAction(title.requireView(), "保存");
        // The count is typed on the form itself, not through the title page, so the draft must
        // hold input from both places.
        Ui.type(form.getWindow().getDecorView(), R.id.idMan, "15");
        // Leaving the form this way, without publishing, is what must keep the half-filled input.
        first.pause().stop().destroy();

        list.findViewById(R.id.csbAdd).performClick();
        // The prompt appears only if the earlier input was kept; confirm then taps its confirm
        // button.
        waitFor(() -> Ui.dialogShows("检测到您有未发布的资源，是否继续上次的编辑？"));
        confirm();
        AddOrderActivityV3 again = open(AddOrderActivityV3.class, awaitStarted(AddOrderActivityV3.class));
        // Both the title set through the fragment and the count typed on the form come back.
        assertEquals("惠州注塑工15人", ((TextView) again.findViewById(R.id.idTitle)).getText().toString());
        assertEquals("15", ((TextView) again.findViewById(R.id.idMan)).getText().toString());
    }

    @Test
    public void aSecondApplicationForTheSameDemandIsRefused() {
        // the seed's order DD240503: this enterprise's application for d1 waits for the other side
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostManagerDetailsActivityV3.class)
                .putExtra("id", "d1").putExtra("isSearch", true);
        PostManagerDetailsActivityV3 detail = open(PostManagerDetailsActivityV3.class, intent);
        TextView right = detail.findViewById(R.id.tvRight);
        // The right-hand button shows the apply text only once the demand has loaded.
        waitFor(() -> "申请合作".contentEquals(right.getText()));
        right.performClick();
        PostOrderApplyCooperationActivity form = open(PostOrderApplyCooperationActivity.class,
                awaitStarted(PostOrderApplyCooperationActivity.class));
        View page = form.getWindow().getDecorView();
        Ui.type(page, R.id.etPeopleNum, "5");
        // The age field opens a picker; tapping its confirm text accepts what the picker shows.
        form.findViewById(R.id.etAge).performClick();
        Ui.tap(form, "确定");
        Ui.type(page, R.id.etRatio, "男女不限");
        Ui.type(page, R.id.etNation, "不限");
        Ui.type(page, R.id.etDeposit, "50");
        // Counted just before submitting, so the later check sees whether the refused application
        // added a pay order.
        int orders = backend.store().count("payOrders", o -> true);
        form.findViewById(R.id.csbAdd).performClick();

        waitFor(() -> "您已申请过该需求，请等待对方审核".equals(Ui.toast()));
        assertEquals(orders, backend.store().count("payOrders", o -> true));
        // The form stays open after the refusal.
        assertFalse(form.isFinishing());
    }

    @Test
    public void anApplicationWithoutDepositIsEditedWithoutDeposit() {
        // the seed's order DD240506: this enterprise's application for d1, taken without the deposit
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostOrderApplyCooperationActivity.class)
                .putExtra("id", "d1").putExtra("phone", "13700000031").putExtra("orderNumber", "DD240506");
        // The order number makes the form load the existing application instead of starting a
        // blank one.
        PostOrderApplyCooperationActivity form = open(PostOrderApplyCooperationActivity.class, intent);
        // The rate appears only once the application has loaded, so the checks below see loaded
        // values.
        waitFor(() -> "80%".contentEquals(((TextView) form.findViewById(R.id.etRate)).getText()));
        assertEquals(R.id.rb_ydb_no, ((RadioGroup) form.findViewById(R.id.rg_ydb)).getCheckedRadioButtonId());
        // With the no-deposit choice the deposit field is not shown at all.
        assertFalse(form.findViewById(R.id.etDeposit).isShown());
    }

    @Test
    public void myOfferIsEditedThenDeleted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHumanResourceDetailsActivityV2.class)
                .putExtra("id", "h10").putExtra("jumpType", MyHumanResourceDetailsActivityV2.JUMP_MANAGER);
        MyHumanResourceDetailsActivityV2 detail = open(MyHumanResourceDetailsActivityV2.class, intent);
        // The title appears once the offer h10 has loaded.
        waitFor(() -> "湖南社会工40人".contentEquals(((TextView) detail.findViewById(R.id.tvTitle)).getText()));

        detail.findViewById(R.id.tvEdit).performClick();
        PostHumanResourceActivityV3 edit = open(PostHumanResourceActivityV3.class, awaitStarted(PostHumanResourceActivityV3.class));
        TextView people = edit.findViewById(R.id.etPeopleNum);
        // Waiting for the loaded count stops the edit from being overwritten by a late answer.
        waitFor(() -> "40".contentEquals(people.getText()));
        people.setText("45");
        edit.findViewById(R.id.tvSubmit).performClick();
        waitFor(edit::isFinishing);
        // The edit reaches the store as a number, 40 turned to 45.
        assertEquals(45, backend.store().get("humanResources", "h10").get("humanNumber").getAsInt());

        // The same detail screen starts a second edit screen, this time to delete.
        detail.findViewById(R.id.tvEdit).performClick();
        PostHumanResourceActivityV3 delete = open(PostHumanResourceActivityV3.class, awaitStarted(PostHumanResourceActivityV3.class));
        // Deleting asks first, so the confirm dialog must be accepted before the delete goes
        // through.
        Ui.titleAction(delete.getWindow().getDecorView(), "删除");
        confirm();
        waitFor(delete::isFinishing);
        assertNull(backend.store().get("humanResources", "h10"));
        // Once its offer is deleted, the detail screen closes as well.
        assertTrue(detail.isFinishing());
    }
}
