/*
 * Exercises the settings screen for the first seeded account: logging out, cancelling the account
 * behind a password popup, the feedback form, clearing the cache, the version check and the about
 * page. setUp starts the backend, signs in and keeps the issued token, so the log-out test can
 * check that the server dropped that session. Screens reached by an intent are asserted from the
 * recorded start and then built directly, because Robolectric does not launch them itself.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.awaitStarted;
import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.tapRow;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.modules.mine.setting.SettingActivity;
import com.gb.meltetia.modules.mine.setting.about.AboutUsActivity;
import com.gb.meltetia.modules.mine.setting.feedback.FeedbackActivity;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.TokenUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Settings (reached from the Mine tab's 设置): log out, cancel the account, feedback, cache, version check and about. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        MineUi.quiet();
    }

    /**
     * Set again in setUp before each test, so no test sees another test's backend.
     */
    private Backend backend;
    private String token;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        JsonObject info = TestBackend.signIn("13800000001");
        // The token issued at sign-in is kept, because the app's own copy is gone after logging
        // out.
        token = info.get("token").getAsString();
    }

    private SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void logOutEndsTheSessionAndShowsTheLogin() {
        SettingActivity settings = openSettings();
        // Logging out asks for confirmation first; MineUi.text looks in the latest showing dialog
        // before the activity, so the confirm button is found on the popup.
        tap(settings, "退出登录");
        tap(settings, "确定");

        awaitStarted(LoginActivity.class);
        // A null token and an empty token both count as signed out.
        assertTrue(TokenUtils.getToken() == null || TokenUtils.getToken().isEmpty());
        // byHeader gives null once the old token no longer names a session.
        assertNull(backend.security().byHeader("Bearer " + token));
    }

    @Test
    public void cancelAccountRefusesAWrongPasswordThenDeletesTheAccount() {
        SettingActivity settings = openSettings();
        tapRow(settings.findViewById(R.id.csbCancelAccount));
        // A wrong password is tried first: its toast arrives with the answer, so it is polled, and
        // afterwards the account must still be stored.
        findInput(settings).setText("000000");
        tap(settings, "确定");
        waitFor(() -> "密码错误，注销失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNotNull(backend.store().first("accounts", a -> "13800000001".equals(a.get("mobile").getAsString())));

        // The popup is opened again for the second try; the right password deletes the account and
        // leads back to the login screen.
        tapRow(settings.findViewById(R.id.csbCancelAccount));
        findInput(settings).setText("123456");
        tap(settings, "确定");
        awaitStarted(LoginActivity.class);
        assertNull(backend.store().first("accounts", a -> "13800000001".equals(a.get("mobile").getAsString())));
    }

    private static EditText findInput(SettingActivity settings) {
        // The popup's password field is taken as the first EditText among the siblings of its
        // title, all inside the title's parent.
        TextView title = MineUi.text(settings, "您确定要注销账户吗");
        android.view.ViewGroup box = (android.view.ViewGroup) title.getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) return (EditText) box.getChildAt(i);
        }
        throw new AssertionError("no password field in the confirm popup");
    }

    @Test
    public void feedbackNeedsTextAndIsStored() {
        SettingActivity settings = openSettings();
        // tapRow clicks the row's fl_for_click layer and then idles the looper, so the start is
        // recorded before it is checked.
        tapRow(settings.findViewById(R.id.iiv_feedback));
        assertEquals(FeedbackActivity.class.getName(), MineUi.nextStarted().getComponent().getClassName());

        // The recorded intent is not run by Robolectric, so the feedback screen is built directly.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(feedback, "提交");
        // An empty submit is refused within the tap's idle, so the toast is read without waiting.
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("考勤导出希望支持按部门筛选");
        tap(feedback, "提交");
        waitFor(feedback::isFinishing);
        // The check reads the first stored opinion and compares its content field with the text
        // that was typed.
        assertEquals("考勤导出希望支持按部门筛选", backend.store().all("opinions").get(0).get("content").getAsString());
    }

    @Test
    public void cacheIsClearedVersionCheckedAndAboutShowsTheServiceLine() throws java.io.IOException {
        // A 3000-byte file in the cache directory makes the size shown by the cache row start with
        // something other than 0 before clearing.
        java.io.File cached = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "poster.jpg");
        java.nio.file.Files.write(cached.toPath(), new byte[3000]);
        SettingActivity settings = openSettings();
        com.meltetia.commomodle.view.InfoInputView cache = settings.findViewById(R.id.iiv_clear);
        String before = cache.getContent();
        tapRow(cache);
        assertTrue(!cached.exists());
        // The failure message shows the before and after values; the shown size must change from
        // one not starting with "0" to one that does.
        assertTrue(before + " -> " + cache.getContent(), cache.getContent().startsWith("0") && !before.startsWith("0"));
        tapRow(settings.findViewById(R.id.iiv_upgrade));
        // The version check starts a service, not a screen, so the test reads the next started
        // service that the shadow application recorded.
        assertEquals("com.gb.meltetia.upgrade.UpgradeService", org.robolectric.Shadows.shadowOf(settings.getApplication())
                .getNextStartedService().getComponent().getClassName());

        tapRow(settings.findViewById(R.id.iiv_about));
        assertEquals(AboutUsActivity.class.getName(), MineUi.nextStarted().getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView phone = about.findViewById(R.id.tv_about_us_Telphone);
        // The phone number is filled by an answer, so it is polled; the name label is then read
        // only once.
        waitFor(() -> "4000000000".contentEquals(phone.getText()));
        assertEquals("云人事介绍", ((TextView) about.findViewById(R.id.tv_about_us_shopName)).getText().toString());
    }
}
