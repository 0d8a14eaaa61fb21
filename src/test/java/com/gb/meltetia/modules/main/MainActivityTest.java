package com.gb.meltetia.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.modules.others.ServerNotResponseActivity;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.TokenUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;

/** The main screen: its tabs by role, the tab a caller asks for, the to-do badge, the 503 page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    private static MainActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /** An enterprise admin lands on the workbench; the manager tab is hidden; 1 opens the market. */
    @Test
    public void adminOpensOnTheWorkbench() {
        TestBackend.signIn("13800000001");
        MainActivity main = open(0);
        assertEquals(2, page(main));
        assertEquals(View.GONE, main.findViewById(R.id.nb_manager).getVisibility());
        assertEquals(1, page(open(1)));
    }

    @Test
    public void residentManagerOpensOnTheManagerTab() {
        JsonObject m = new JsonObject();
        m.addProperty("accountId", "u2");
        m.addProperty("enterpriseId", "e1");
        m.addProperty("roleCode", "RESIDENT_MANAGER");
        m.addProperty("roleType", 4);
        backend.store().insert("memberships", m);
        TestBackend.signIn("13800000002");
        MainActivity main = open(0);
        assertEquals(0, page(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.nb_manager).getVisibility());
    }

    /** The workbench's to-do count shows on its tab. */
    @Test
    public void workbenchToDosShowOnTheTab() {
        TestBackend.signIn("13800000001");
        MainActivity main = open(0);
        TextView badge = main.findViewById(R.id.tvNumPos);
        TestBackend.waitFor(() -> badge.getVisibility() == View.VISIBLE, 10_000);
        assertTrue(badge.getText().toString().matches("\\d+|99\\+"));
    }

    /** The session expires while the main screen is up: the next tab's requests answer 401 and the app goes to the login. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // views check their thread, as on a device
    public void expiredSessionGoesToTheLogin() {
        TabsUi.signIn("13800000001");
        MainActivity main = open(0);
        TestBackend.waitForQuiet();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        backend.security().close(backend.security().byHeader("Bearer " + TokenUtils.getToken()));

        TabsUi.tapTab(main, "我的");
        TabsUi.awaitStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(TokenUtils.isLogin());
    }

    /** While the server answers 503, the "server not responding" page opens, once for the burst of answers. */
    @Test
    public void serverDownOpensItsPage() {
        TestBackend.signIn("13800000001");
        backend.setMaintenance(true);
        open(0);
        TestBackend.waitForQuiet();
        List<Intent> pages = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (ServerNotResponseActivity.class.getName().equals(next.getComponent().getClassName())) pages.add(next);
        }
        assertEquals(1, pages.size());
        ServerNotResponseActivity page = Robolectric.buildActivity(ServerNotResponseActivity.class, pages.get(0)).setup().get();
        assertTrue(TabsUi.findText(page.getWindow().getDecorView(), "服务器无响应").isShown());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** The top menu switches the staff screens read are loaded when the main screen opens. */
    @Test
    public void topMenuIsLoaded() {
        TestBackend.signIn("13800000001");
        open(0);
        TestBackend.waitFor(() -> TopMenuManager.getTopMenuInfo() != null, 10_000);
        int expected = backend.store().get("enterprises", "e1").get("resignationEnable").getAsBoolean() ? 1 : 0;
        assertEquals(expected, TopMenuManager.getTopMenuInfo().isResignationEnable());
    }
}
