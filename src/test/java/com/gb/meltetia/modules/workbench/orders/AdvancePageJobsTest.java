/*
 * Drives an advance's detail web screen without running any page script. Each test builds
 * X5WebActivity for a detail URL, takes the JavaScript interface registered as gwy from the
 * Robolectric WebView shadow, and calls its methods directly, as the page's script would. Those
 * calls open native popups, found by walking the window's view tree, or pickers, found as the
 * newest fragment. The tests fill these in and confirm them, then check the toasts, whether the
 * screen finishes, the backend store, and the javascript: URLs the screen loads back as callbacks.
 * The page field is set by open and read by the popup, text, finish and picker helpers, so open
 * must come first.
 */
package com.gb.meltetia.modules.workbench.orders;

import static com.gb.meltetia.modules.main.TabsUi.latestToast;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.tap;
import static com.gb.meltetia.modules.workbench.orders.OrdersUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.modules.web.BaseJsBridge;
import com.gb.meltetia.modules.web.X5WebActivity;
import com.gb.meltetia.modules.workbench.advance.addadvance.AdvanceChooseRoleTypeFragment;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/**
 * An advance's H5 page (in the app's web screen) approves, rejects, voids, disburses and refuses to
 * lend through the "gwy" object its script calls; the native popups take the manager's input.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvancePageJobsTest {
    private Backend backend;
    /**
     * Holds the screen opened most recently. Each call to open replaces it, so the helpers always
     * act on the latest screen.
     */
    private X5WebActivity page;

    @After
    public void tearDown() {
        OrdersUi.settle();
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn("13800000001");
        UserInfoV2 me = new UserInfoV2();
        me.setUserNo("U10001");
        me.setEnterpriseRegisterMobile("13800000001");
        UserInfoManager.saveUserInfo(me);
    }

    /** The advance's detail page as the advance list opens it, and the object its script calls. */
    private BaseJsBridge open(String id) {
        // The id goes at the end of a fixed detail URL. The tests check only how the native side
        // answers, never the page content.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class).putExtra("url",
                "https://api.portal.example/Content/one_key_recruitment/ab/index.html#/paymentDetail?isApp=1&id=" + id);
        page = Robolectric.buildActivity(X5WebActivity.class, i).setup().get();
        // The X5 view is cast to the platform WebView so that the shadow's registered interfaces
        // can be reached. The cast fails if that view is anything else.
        return (BaseJsBridge) shadowOf((android.webkit.WebView) page.getX5Web().getView()).getJavascriptInterface("gwy");
    }

    /** A view of the popup in front (popups lie over the page, in its window). */
    @SuppressWarnings("unchecked")
    private <T extends View> T popup(int id) {
        // Idling first lets a popup posted by the last call attach to the window before the tree
        // is walked.
        OrdersUi.idle();
        java.util.List<View> popups = new java.util.ArrayList<>();
        popups(page.getWindow().getDecorView(), popups);
        // The search runs from the last collected popup, which is the deepest or latest-added one
        // in tree order. That way an id shown on several popups resolves to the front one.
        for (int i = popups.size() - 1; i >= 0; i--) {
            View v = popups.get(i).findViewById(id);
            if (v != null) return (T) v;
        }
        throw new AssertionError("no popup view " + id);
    }

    /**
     * Depth-first collection that leaves hidden popups out. A popup's children are still searched,
     * so a popup inside another one is found too.
     */
    private static void popups(View v, java.util.List<View> out) {
        if (v instanceof com.lxj.xpopup.core.BasePopupView && v.isShown()) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) popups(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Whether the text shows on the popup or dialog in front, or on the page. */
    private boolean showing(String text) {
        try {
            OrdersUi.text(page, text);
            return true;
        } catch (AssertionError notThere) {
            return false;
        }
    }

    private JsonObject advance(String id) {
        return backend.store().get("advances", id);
    }

    /**
     * Each completed action is expected both to toast and to close the web screen. The toast is
     * awaited first because closing happens after the answer arrives.
     */
    private void awaitEnd(String toast) {
        waitFor(() -> toast.equals(latestToast()));
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageApprovesRejectsAndVoidsAdvances() {
        // The argument is an order number and an amount separated by a semicolon. The amount 500
        // is put into the popup's amount field, as the next line checks.
        open("a1").advancePassed("YZA1;500");
        EditText amount = popup(R.id.etMoney);
        assertEquals("500", amount.getText().toString());
        // An empty amount is refused on the spot with a toast while the popup stays open, so the
        // same field can be filled again below.
        amount.setText("");
        tap(popup(R.id.tvEnter));
        assertEquals("金额不能为空", latestToast());
        amount.setText("450");
        tap(popup(R.id.tvEnter));
        awaitEnd("审批通过");
        // The stored amount is the edited 450 and not the 500 passed in from the page. Status 2 is
        // approved.
        assertEquals(2, advance("a1").get("orderStatus").getAsInt());
        assertEquals(450.0, advance("a1").get("approvedAmount").getAsDouble(), 0.001);

        open("a2").advanceNoPassed("YZA2");
        ((EditText) popup(R.id.etRemark)).setText("入职未满一月");
        tap(popup(R.id.tvEnter));
        awaitEnd("审批不通过");
        assertEquals(3, advance("a2").get("orderStatus").getAsInt());
        assertEquals("入职未满一月", advance("a2").get("approvedFailReason").getAsString());

        // a1 has just been approved, yet voiding it succeeds and sets status 6. Compare
        // aLendingRefusedFromThePageCannotBeVoided, where a3's void is refused.
        open("a1").advanceVoid("YZA1");
        ((EditText) popup(R.id.etRemark)).setText("重复申请");
        tap(popup(R.id.tvEnter));
        awaitEnd("作废成功");
        assertEquals(6, advance("a1").get("orderStatus").getAsInt());
        assertEquals("重复申请", advance("a1").get("approvedCanceReason").getAsString());
    }

    @Test
    public void disbursingThroughTheBankWithTheSmsCodeLeavesTheAdvanceUnpaid() {
        open("a3").submitAdvanceInfo("a3;300");
        // The bank button is picked up early, and the progress view has to be gone before any
        // option is chosen.
        View bank = popup(R.id.csbZhPay);
        waitFor(() -> popup(R.id.progress).getVisibility() == View.GONE);
        tap(popup(R.id.rbOnline));
        tap(bank);
        tap(popup(R.id.tvGetCode));
        // The backend keeps the last SMS code per phone number and purpose, so polling for it
        // shows that the request reached the backend.
        waitFor(() -> backend.security().lastCode("13800000001", "pay") != null);

        String code = backend.security().lastCode("13800000001", "pay");
        ((EditText) popup(R.id.etCode)).setText(code.equals("000000") ? "000001" : "000000");
        tap(popup(R.id.csbSave));
        waitFor(() -> "验证码错误".equals(latestToast()));

        ((EditText) popup(R.id.etCode)).setText(code);
        tap(popup(R.id.csbSave));
        // the payment stand-in pays nothing: the page shows what was not paid, the advance stays 待放款
        waitFor(() -> showing("支付未完成，款项未发放"));
        // lendingStatus is stored as a string, unlike the integer orderStatus, so it is compared
        // as one.
        assertEquals("2", advance("a3").get("lendingStatus").getAsString());
    }

    @Test
    public void weChatChosenAfterTheBankStaysChosenOfflineAndBack() {
        // WeChat is switched on for owner e1's pay channel before the popup opens, so the popup
        // offers the WeChat option when it loads the channels.
        JsonObject weChat = new JsonObject();
        weChat.addProperty("IsOpenWeChatpay", true);
        backend.store().update("payChannels", backend.store().first("payChannels",
                c -> "e1".equals(c.get("owner").getAsString())).get("id").getAsString(), weChat);
        open("a3").submitAdvanceInfo("a3;300");
        View bank = popup(R.id.csbZhPay);
        waitFor(() -> popup(R.id.progress).getVisibility() == View.GONE);
        tap(popup(R.id.rbOnline));
        tap(bank);
        // Switching to offline and back to online must keep WeChat selected. Its tip stays
        // visible, and the code field used for the bank stays INVISIBLE, keeping its space, rather
        // than GONE.
        tap(popup(R.id.csbWx));
        tap(popup(R.id.rbOffline));
        tap(popup(R.id.rbOnline));
        assertEquals(View.VISIBLE, popup(R.id.tvWxTip).getVisibility());
        assertEquals(View.INVISIBLE, popup(R.id.etCode).getVisibility());
    }

    @Test
    public void aLendingRefusedFromThePageCannotBeVoided() {
        open("a3").rejectLend("YZA3");
        ((EditText) popup(R.id.etRemark)).setText("银行卡信息有误");
        tap(popup(R.id.tvEnter));
        awaitEnd("放款不通过");
        // Refusing the lending sets lendingStatus to 5 and leaves orderStatus at 2, as the failed
        // void below confirms.
        assertEquals("5", advance("a3").get("lendingStatus").getAsString());

        open("a3").advanceVoid("YZA3");
        // No reason is typed this time. The void is still sent, the backend's stale-state answer
        // comes back as the toast, and the screen closes.
        tap(popup(R.id.tvEnter));
        awaitEnd("所选记录状态已变更，请刷新");
        assertEquals(2, advance("a3").get("orderStatus").getAsInt());
    }

    /** The picker the page opened over itself. */
    private RecyclerView picker() {
        // The newest fragment of the web screen must be the choice picker. If it is anything else,
        // that fragment is named in the failure.
        OrdersUi.idle();
        java.util.List<Fragment> shown = page.getSupportFragmentManager().getFragments();
        Fragment f = shown.get(shown.size() - 1);
        assertTrue(String.valueOf(f), f instanceof AdvanceChooseRoleTypeFragment);
        return f.requireView().findViewById(R.id.recyclerView);
    }

    /** The row showing the text, scrolled to as a finger does. */
    private static View row(RecyclerView list, String text) {
        for (int pos = 0; pos < OrdersUi.items(list); pos++) {
            list.scrollToPosition(pos);
            // Robolectric lays nothing out by itself, so an explicit measure and layout at 1080 by
            // 1920 after each scroll binds the holder for that position. A position still without
            // a holder is skipped.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            if (h != null && OrdersUi.findText(h.itemView, text) != null) return h.itemView;
        }
        throw new AssertionError("no row with \"" + text + "\"");
    }

    @Test
    public void thePageChoosesTheEmployerThenOneOfItsPeople() {
        BaseJsBridge gwy = open("a1");
        android.webkit.WebView web = (android.webkit.WebView) page.getX5Web().getView();
        gwy.goToChooseAdvanceEmployers();
        RecyclerView employers = picker();
        waitFor(() -> OrdersUi.items(employers) > 0);
        // Settling lets late reloads of the list finish, so the row about to be tapped is not
        // rebound under the tap.
        OrdersUi.settle();
        tap(row(employers, "深圳精密电子厂"));
        // The choice comes back as a javascript: URL loaded into the WebView, and the shadow keeps
        // the last one. It must carry the chosen employer's pId.
        String employer = shadowOf(web).getLastLoadedUrl();
        assertTrue(employer, employer.startsWith("javascript:callbackChooseAdvanceEmployers(") && employer.contains("\"pId\":\"f1\""));

        // the people on the job at that employer
        gwy.goToChooseAdvance("f1");
        RecyclerView people = picker();
        waitFor(() -> OrdersUi.items(people) == 2);
        OrdersUi.settle();
        tap(row(people, "刘洋"));
        String chosen = shadowOf(web).getLastLoadedUrl();
        assertTrue(chosen, chosen.startsWith("javascript:callbackChooseAdvance(") && chosen.contains("\"pName\":\"刘洋\"")
                && chosen.contains("\"idCard\":\"440300199202021234\""));
    }

    @Test
    public void alipaySigningAskedForByThePageIsRefused() {
        open("a3").submitAlipay("");
        waitFor(() -> showing("您暂未接入支付宝账户，无法进行支付宝发薪，点击去支付宝进行授权"));
        tap(popup(R.id.csbGo));
        // signing is a payment service: its stand-in refuses, the page stays
        waitFor(() -> showing("支付宝签约服务暂不可用") || "支付宝签约服务暂不可用".equals(latestToast()));
        assertTrue(!page.isFinishing());
    }
}
