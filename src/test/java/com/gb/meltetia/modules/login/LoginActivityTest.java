/*
 * Drives the login screen end to end against a fresh test backend. Each test types into the
 * screen's fields, taps its buttons, and reads toasts and started activities through Robolectric
 * shadows. Successful logins are checked by waitForMain, which waits for the screen to finish and
 * then checks the started screen, the toast, the saved token and the stored user number. Failures
 * are checked by their toast and by the screen staying open.
 */
package com.gb.meltetia.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.TokenUtils;
import com.gb.meltetia.util.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Logging in by phone + SMS code and by phone + password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The account the successful tests log in as; waitForMain expects its user number to be
     * U10001.
     */
    private static final String PHONE = "13800000001";
    private Backend backend;
    private LoginActivity login;

    /**
     * A new backend for each test, then the activity taken through create, start and resume by
     * setup.
     */
    @Before
    public void setUp() {
        backend = TestBackend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Ticks the agreement box first; without it the click only shows a toast, as
     * agreementMustBeTicked checks.
     */
    private void agreeAndLogIn() {
        ((CheckBox) login.findViewById(R.id.cbMine)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Takes the next queued start off the application's list, so each intent is read only once;
     * returns null when nothing was started.
     */
    private static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void waitForMain() {
        // The login answers asynchronously, so this polls for up to ten seconds until the screen
        // finishes.
        TestBackend.waitFor(login::isFinishing, 10_000);
        Intent main = nextActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TokenUtils.isLogin());
        assertEquals("U10001", UserInfoManager.getLoginInfo().getUserNo());
    }

    /** The code the server sent (as the user reads it) logs in and opens the main screen. */
    @Test
    public void logInWithSmsCode() {
        type(R.id.edt_login_phone, PHONE);
        login.findViewById(R.id.tvGetCode).performClick();
        // The code is sent asynchronously; the test waits until the backend has recorded one for
        // this phone and the login purpose, then types that same code.
        TestBackend.waitFor(() -> backend.security().lastCode(PHONE, "login") != null, 10_000);
        type(R.id.edt_login_code, backend.security().lastCode(PHONE, "login"));
        agreeAndLogIn();
        waitForMain();
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        type(R.id.edt_login_phone, PHONE);
        login.findViewById(R.id.tvGetCode).performClick();
        TestBackend.waitFor(() -> backend.security().lastCode(PHONE, "login") != null, 10_000);
        String code = backend.security().lastCode(PHONE, "login");
        // Picks a code that cannot match: 111111 if the real one is 000000, otherwise 000000.
        type(R.id.edt_login_code, code.equals("000000") ? "111111" : "000000");
        agreeAndLogIn();
        TestBackend.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(login.isFinishing());
        assertFalse(TokenUtils.isLogin());
    }

    /** The password tab logs in with the account's password. */
    @Test
    public void logInWithPassword() {
        // Switches to the password tab before typing, so the password field is the one in use.
        login.findViewById(R.id.FlPwdLogin).performClick();
        type(R.id.edt_login_phone, PHONE);
        type(R.id.edt_login_password, "123456");
        agreeAndLogIn();
        waitForMain();
    }

    @Test
    public void emptyPasswordKeepsLoginDisabled() {
        login.findViewById(R.id.FlPwdLogin).performClick();
        type(R.id.edt_login_phone, PHONE);
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(R.id.edt_login_password, "123456");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void agreementMustBeTicked() {
        login.findViewById(R.id.FlPwdLogin).performClick();
        type(R.id.edt_login_phone, PHONE);
        type(R.id.edt_login_password, "123456");
        // Clicked with the agreement box left unticked.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请勾选用户协议和隐私条款", ShadowToast.getTextOfLatestToast());
        // No screen was started by the refused click.
        assertNull(nextActivity());
    }

    @Test
    public void frozenAccountIsTurnedAway() {
        login.findViewById(R.id.FlPwdLogin).performClick();
        type(R.id.edt_login_phone, "13800000003");
        type(R.id.edt_login_password, "123456");
        agreeAndLogIn();
        TestBackend.waitFor(() -> "账号审核不通过-账户冻结等，请联系客服人员".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(login.isFinishing());
    }
}
