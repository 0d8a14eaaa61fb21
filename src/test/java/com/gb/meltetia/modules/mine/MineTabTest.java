/*
 * Drives the main screen's Mine tab under Robolectric against the test backend, with one signed-in
 * account per test. Each test signs in, then openMineTab builds MainActivity, taps the tab bar
 * entry and polls until the menu list has rows. Assertions read header views and row labels. Taps
 * are checked through the starts the shadow application records, which MineUi.nextStarted pops one
 * at a time. The controller field carries the built activity to tearDown, which runs it down and
 * then waits for the backend to go quiet.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.login.chooseRoleType.ChooseNewRoleTypeActivity;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.mine.setting.SettingActivity;
import com.gb.meltetia.modules.realName.RealNameActivity;
import com.gb.meltetia.modules.web.X5WebActivity;
import com.gb.meltetia.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Mine tab of the main screen: header and menu by identity; its entries to settings,
 * identity switching and real-name checks; learning about the service and calling it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        // Started before every test; each test then signs in its own account before it opens any
        // screen.
        TestBackend.start();
    }

    /**
     * Set by openMineTab; it stays null in a test that never opens the tab, which is why tearDown
     * checks it.
     */
    private ActivityController<MainActivity> controller;

    /** The main screen starts work on other threads for all its tabs: end it before the next test. */
    @After
    public void tearDown() {
        // Runs the activity down in lifecycle order before MineUi.quiet waits for outstanding
        // requests, so the next test finds no live main screen.
        if (controller != null) controller.pause().stop().destroy();
        MineUi.quiet();
    }

    private MainActivity openMineTab() {
        // setup() runs create, start and resume and makes the activity visible, so the tab bar can
        // be searched and tapped at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The search stays inside the tab bar, so the same label elsewhere on the page cannot be
        // matched.
        MineUi.tapIn(main.findViewById(R.id.navigationBar), "我的");
        // The tab counts as ready only once the list has an adapter holding at least one item;
        // waitFor idles the main looper on each poll so answers can arrive.
        waitFor(() -> {
            RecyclerView menu = mine(main).findViewById(R.id.recyclerView);
            return menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    /** The Mine tab's page. */
    private static View mine(MainActivity main) {
        // Fragments of several tabs can be attached at once; the Mine page is the NewMineFragment
        // that has a view.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMineFragment && f.getView() != null) return f.getView();
        }
        throw new AssertionError("the Mine tab is not shown");
    }

    private static String menuText(MainActivity main) {
        StringBuilder b = new StringBuilder();
        RecyclerView menu = mine(main).findViewById(R.id.recyclerView);
        // RecyclerView creates row children only on layout, so the list is measured and laid out
        // in a 1080 by 4000 box to make its rows exist as children before they are read.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        // Each row's label is followed by ';', so rows A and B give "A;B;" and one string
        // comparison checks both order and count.
        for (int i = 0; i < menu.getChildCount(); i++) {
            b.append(((TextView) menu.getChildAt(i).findViewById(R.id.tvName)).getText()).append(';');
        }
        return b.toString();
    }

    @Test
    public void enterpriseAdminSeesItsNameBadgeAndMenu() {
        TestBackend.signIn("13800000001");
        MainActivity main = openMineTab();
        TextView name = mine(main).findViewById(R.id.user_name_tv);
        // The header name is polled rather than read once, because the tab can show before its
        // header text is set.
        waitFor(() -> "张敏".contentEquals(name.getText()));
        assertEquals("示例人力资源有限公司", ((TextView) mine(main).findViewById(R.id.user_id_tv)).getText().toString());
        assertEquals("管理员", ((TextView) mine(main).findViewById(R.id.csb_level)).getText().toString());
        // The admin identity shows eight entries in this exact order; the string ends with ';'
        // because menuText appends it.
        assertEquals("企业实名认证;公司信息;邀请成员;切换身份;了解云人事;APP分享;联系客服;设置;", menuText(main));

        // Each tap is followed by one pop of the recorded starts, so the second check sees only
        // the intent from the second tap.
        tap(main, "设置");
        assertEquals(SettingActivity.class.getName(), MineUi.nextStarted().getComponent().getClassName());
        tap(main, "切换身份");
        assertEquals(ChooseNewRoleTypeActivity.class.getName(), MineUi.nextStarted().getComponent().getClassName());
    }

    @Test
    public void personalAccountSeesThePersonalMenu() {
        TestBackend.signIn("13800000002");
        MainActivity main = openMineTab();
        TextView id = mine(main).findViewById(R.id.user_id_tv);
        waitFor(() -> "个人身份".contentEquals(id.getText()));
        // Only the first four entries are fixed for the personal identity; the rest of the menu is
        // not checked.
        assertTrue(menuText(main).startsWith("个人实名认证;供人需求管理;供人订单管理;切换企业身份;"));
        // status 1 (already verified): the real-name entry stays closed
        tap(main, "个人实名认证");
        // nextStarted returns null when nothing was started, so the check passes with no start at
        // all or with a start of any other screen.
        Intent next = MineUi.nextStarted();
        assertTrue(next == null || !RealNameActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void learnAboutTheServiceAndCallIt() {
        TestBackend.signIn("13800000001");
        MainActivity main = openMineTab();
        tap(main, "了解云人事");
        Intent page = MineUi.nextStarted();
        assertEquals(X5WebActivity.class.getName(), page.getComponent().getClassName());
        // The extras bundle is compared through its string form, so the page name only has to
        // appear somewhere in it.
        assertTrue(String.valueOf(page.getExtras()).contains("cloudPersonnel.html"));

        RecyclerView menu = mine(main).findViewById(R.id.recyclerView);
        // Scrolling to the last position and idling for one frame lays out the rows at the end of
        // the list, so text() can find the contact entry shown.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        MineUi.idle();
        tap(main, "联系客服");
        Intent dial = MineUi.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the service number as a tel: URI and is only dialled, not
        // called.
        assertEquals("tel:4000000000", dial.getData().toString());
    }
}
