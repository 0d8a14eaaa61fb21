/*
 * Runs three SMS-backed account flows against the test backend and checks both the screens and the
 * stored account. Each flow asks for a code, waits until the backend's security log holds one for
 * that phone and purpose, and types it back. At the end it reads the account's password or mobile
 * from the store. Both password flows use the purpose findpwd, and the phone change uses
 * mobile-old for the current phone, then mobile-new for the new one.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.awaitStarted;
import static com.gb.meltetia.modules.mine.MineUi.idle;
import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.tapRow;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.modules.login.updatepassword.ZiUpPasswordActivity;
import com.gb.meltetia.modules.mine.setting.SettingActivity;
import com.gb.meltetia.modules.mine.setting.forgotPassword.ForgotPwdActivity;
import com.gb.meltetia.modules.mine.updatephone.UpdatePhoneActivity;
import com.gb.meltetia.modules.mine.updatephone.UpdatePhoneSecondActivity;
import com.gb.meltetia.testing.TestBackend;
import com.meltetia.commomodle.view.InfoInputView;
import com.meltetia.commomodle.view.SmsEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/**
 * Password and phone by SMS: reset a forgotten password, set the login password from
 * Settings, change the bound phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        MineUi.quiet();
    }

    /**
     * Kept from setUp so tests can read codes from backend.security() and accounts from its store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /**
     * Returns the stored password of the first account whose mobile equals phone, read from the
     * store and not from the UI.
     */
    private String password(String phone) {
        return backend.store().first("accounts", a -> phone.equals(a.get("mobile").getAsString())).get("password").getAsString();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        MineUi.type(forgot.findViewById(R.id.iiv_mobile), "13800000001");
        SmsEditText sms = forgot.findViewById(R.id.setSms);
        sms.getSendCodeTextView().performClick();
        waitFor(() -> backend.security().lastCode("13800000001", "findpwd") != null);

        // A wrong code must not pass. The tip line is filled asynchronously, so the test waits for
        // any text before checking it.
        sms.setText("000000");
        tap(forgot, "下一步");
        TextView tip = forgot.findViewById(R.id.tv_tip);
        waitFor(() -> tip.getText().length() > 0);
        assertEquals("验证码错误或已过期", tip.getText().toString());

        sms.setText(backend.security().lastCode("13800000001", "findpwd"));
        tap(forgot, "下一步");
        // The password step counts as shown once a 显示密码 toggle is on screen.
        waitFor(() -> MineUi.findText(forgot.getWindow().getDecorView(), "显示密码") != null);
        ((EditText) forgot.findViewById(R.id.etPassword)).setText("abc12345");
        tap(forgot, "确定");
        waitFor(forgot::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", password("13800000001"));
    }

    @Test
    public void loginPasswordIsSetFromSettingsBySms() {
        TestBackend.signIn("13800000002");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tapRow(settings.findViewById(R.id.iiv_pwd));
        // Reads the intent the row tap started; the password screen is then built from it by hand.
        Intent intent = MineUi.nextStarted();
        assertEquals(ZiUpPasswordActivity.class.getName(), intent.getComponent().getClassName());

        ZiUpPasswordActivity set = Robolectric.buildActivity(ZiUpPasswordActivity.class, intent).setup().get();
        // The page shows the signed-in phone, so no number is typed. The code goes to that phone
        // under findpwd, the same purpose the forgotten-password flow uses.
        assertEquals("13800000002", ((TextView) set.findViewById(R.id.tv_login_phone)).getText().toString());
        tap(set, "获取验证码");
        waitFor(() -> backend.security().lastCode("13800000002", "findpwd") != null);
        ((EditText) set.findViewById(R.id.edt_login_code)).setText(backend.security().lastCode("13800000002", "findpwd"));
        ((EditText) set.findViewById(R.id.edt_login_password)).setText("pass6789");
        tap(set, "确定");
        waitFor(set::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("pass6789", password("13800000002"));
    }

    @Test
    public void boundPhoneIsChangedWithCodesToBothPhones() {
        TestBackend.signIn("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tapRow(settings.findViewById(R.id.iiv_mobile));
        assertEquals(UpdatePhoneActivity.class.getName(), MineUi.nextStarted().getComponent().getClassName());

        UpdatePhoneActivity first = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        tap(first, "下一步");
        // Tapping 下一步 with no code fails at once, so the toast is already there without waiting.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        tap(first, "获取短信");
        waitFor(() -> backend.security().lastCode("13800000001", "mobile-old") != null);
        String oldCode = backend.security().lastCode("13800000001", "mobile-old");
        ((EditText) first.findViewById(R.id.etVcode)).setText(oldCode);
        tap(first, "下一步");
        Intent second = awaitStarted(UpdatePhoneSecondActivity.class);

        // The second step is built from the intent the first step started, so whatever that intent
        // carries reaches the new-phone page.
        UpdatePhoneSecondActivity step2 = Robolectric.buildActivity(UpdatePhoneSecondActivity.class, second).setup().get();
        ((EditText) step2.findViewById(R.id.etPhone)).setText("13912345678");
        tap(step2, "获取短信");
        waitFor(() -> backend.security().lastCode("13912345678", "mobile-new") != null);
        ((EditText) step2.findViewById(R.id.etVcode)).setText(backend.security().lastCode("13912345678", "mobile-new"));
        tap(step2, "确定");
        waitFor(() -> MineUi.dialogShows("您修改了绑定手机，请重新登录？"));
        // The mobile is already changed in the store before the re-login dialog is confirmed.
        assertNotNull(backend.store().first("accounts", a -> "13912345678".equals(a.get("mobile").getAsString())));
        tap(step2, "确定");
        awaitStarted(LoginActivity.class);
        // Drains pending work once the login screen has been started.
        idle();
    }
}
