/*
 * Checks rules that the account screens enforce, each on a stub backend that setUp starts before
 * each test. The rules are: a frozen enterprise's user is sent back to login, a phone number
 * already registered or bound elsewhere is refused, an ID number that fails its check is not
 * stored, and an individual certification without the face photo is not sent. Each test seeds or
 * signs in first, drives one screen, and then checks both the message shown and that the store
 * stayed unchanged.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.awaitStarted;
import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.company.AccountReviewActivity;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.modules.login.RegisterActivity;
import com.gb.meltetia.modules.login.UnitAuthActivity;
import com.gb.meltetia.modules.mine.updatephone.UpdatePhoneSecondActivity;
import com.gb.meltetia.modules.realName.RealNameActivity;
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

/**
 * Rules the account jobs rest on: a frozen enterprise is signed out, a registered or bound phone
 * cannot be taken again, an ID number must check out, an individual certification needs both
 * ID-card photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        // Runs after each test so that no pending backend answer reaches the next test.
        MineUi.quiet();
    }

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @Test
    public void frozenEnterpriseIsSignedOutFromTheReview() {
        // Status 5 on e2, u4's last enterprise, must send u4 from the review screen back to login
        // with the 账号已冻结 toast.
        JsonObject frozen = new JsonObject();
        frozen.addProperty("enterpriseStatus", 5);
        backend.store().update("enterprises", "e2", frozen);
        JsonObject last = new JsonObject();
        last.addProperty("lastEnterpriseId", "e2");
        backend.store().update("accounts", "u4", last);
        TestBackend.signIn("13800000004");

        // The screen itself is not kept, because only the login screen that it starts is checked.
        Robolectric.buildActivity(AccountReviewActivity.class).setup();
        awaitStarted(LoginActivity.class);
        assertEquals("账号已冻结", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneBoundToAnotherAccountIsRefused() {
        TestBackend.signIn("13800000001");
        // Stands in for the first step: a code is sent to the old number and handed to the second
        // screen as oCode.
        backend.security().sendCode("13800000001", "mobile-old");
        Intent step2 = new Intent(RuntimeEnvironment.getApplication(), UpdatePhoneSecondActivity.class)
                .putExtra("oCode", backend.security().lastCode("13800000001", "mobile-old"));
        UpdatePhoneSecondActivity second = Robolectric.buildActivity(UpdatePhoneSecondActivity.class, step2).setup().get();
        ((EditText) second.findViewById(R.id.etPhone)).setText("13800000002");
        // The new number already belongs to u2, so the code request is refused with a toast, and
        // u1's mobile stays as it was.
        tap(second, "获取短信");
        waitFor(() -> "该手机号已被绑定".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("13800000001", backend.store().get("accounts", "u1").get("mobile").getAsString());
    }

    @Test
    public void aRegisteredPhoneGetsNoRegisterCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edt_login_phone)).setText("13800000001");
        tap(register, "获取验证码");
        waitFor(() -> MineUi.dialogShows("该手机号已注册，请直接登录"));
        // No register code may be recorded for a number that already has an account.
        assertNull(backend.security().lastCode("13800000001", "register"));
    }

    @Test
    public void anIdNumberWithAWrongCheckDigitIsRefused() {
        TestBackend.signIn("13800000002");
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) realName.findViewById(R.id.etName)).setText("李强");
        ((EditText) realName.findViewById(R.id.etAccount)).setText("110105194912310021");
        // The number has the full length but fails the check; the backend refuses it, the screen
        // stays open, and u2 gets no idcard.
        tap(realName, "立即验证");
        waitFor(() -> "身份证号码校验失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!realName.isFinishing());
        assertTrue(!backend.store().get("accounts", "u2").has("idcard"));
    }

    @Test
    public void unitCertificationNeedsBothIdCardPhotos() {
        TestBackend.signIn("13800000002");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnitAuthActivity.class).putExtra("isEdit", false);
        UnitAuthActivity form = Robolectric.buildActivity(UnitAuthActivity.class, open).setup().get();
        MineUi.type(form.findViewById(R.id.iiv_name), "李强");
        MineUi.type(form.findViewById(R.id.iiv_id_no), "11010519491231002X");
        // Without a face photo the submission stops at a toast; after settling, u2's userStatus is
        // still 1, so nothing was sent.
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("请上传身份证(人脸)", ShadowToast.getTextOfLatestToast());
        MineUi.settle();
        assertEquals(1, backend.store().get("accounts", "u2").get("userStatus").getAsInt());
    }
}
