/*
 * Walks registration on the register screen. It asks for an SMS code for a new number and reads
 * the issued code back from the backend's security stub. The first attempt, with the code field
 * still empty, is refused; the second registers and lands on the main screen. It then checks the
 * stored account, the user number of the login and that the saved token names a session in the
 * backend.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.awaitStarted;
import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.login.RegisterActivity;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.TokenUtils;
import com.gb.meltetia.util.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Registering a new account, reached from the login screen's 注册: SMS code, then auto-login to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        MineUi.quiet();
    }


    @Test
    public void newAccountIsRegisteredAndSignedIn() {
        Backend backend = TestBackend.start();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edt_login_phone)).setText("13912340001");
        tap(register, "获取验证码");
        // The code is issued by a request, so the test polls until the backend has recorded one
        // for this number and this purpose.
        waitFor(() -> backend.security().lastCode("13912340001", "register") != null);
        ((EditText) register.findViewById(R.id.edt_login_password)).setText("reg12345");
        tap(register, "注册");
        // With only the phone and the password filled in, the screen refuses at once, so the toast
        // is read without waiting.
        assertEquals("请输入完整资料", ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.edt_login_code)).setText(backend.security().lastCode("13912340001", "register"));
        tap(register, "注册");
        // awaitStarted drops any other started intents until MainActivity appears, which follows
        // the automatic login.
        awaitStarted(MainActivity.class);

        JsonObject account = backend.store().first("accounts", a -> "13912340001".equals(a.get("mobile").getAsString()));
        assertNotNull(account);
        assertEquals("reg12345", account.get("password").getAsString());
        assertEquals(account.get("userNo").getAsString(), UserInfoManager.getLoginInfo().getUserNo());
        // The token the app keeps must map to a live session in the backend, looked up by the same
        // Bearer header form the requests use.
        assertNotNull(backend.security().byHeader("Bearer " + TokenUtils.getToken()));
    }
}
