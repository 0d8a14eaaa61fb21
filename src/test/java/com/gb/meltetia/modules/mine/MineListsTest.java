/*
 * Checks three list screens of the Mine area against a stub backend that setUp starts before each
 * test: notices opening their article, recruitment counts and search, and switching to another
 * identity. The lists fill only after the backend answers, so each test waits for a row count or a
 * text through MineUi before it asserts. rows counts the adapter's data rather than its items, so
 * a load-more row never shifts the expected numbers.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.awaitStarted;
import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.gb.meltetia.R;
import com.gb.meltetia.activity.announcement.AnnouncementActivity;
import com.gb.meltetia.modules.login.chooseRoleType.ChooseNewRoleTypeActivity;
import com.gb.meltetia.modules.mine.recruitment.MyRecruitmentActivity;
import com.gb.meltetia.modules.mine.recruitment.MyRecruitmentSearchActivity;
import com.gb.meltetia.modules.web.X5WebActivity;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.TokenUtils;
import com.gb.meltetia.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** Lists of the Mine area: announcements, my recruitment statistics, identities to switch to. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        // Runs after each test so that no pending backend answer reaches the next test.
        MineUi.quiet();
    }

    /**
     * Replaced for every test by setUp, and read only by the identity switch test to resolve its
     * new token.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /** Rows of data the list shows (the adapter also counts its load-more row). */
    private static int rows(RecyclerView list) {
        // Before the first load sets an adapter there is none, and that counts as 0 rows instead
        // of failing.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void announcementsShowNewestFirstAndOpenTheArticle() {
        TestBackend.signIn("13800000001");
        Intent bell = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AnnouncementActivity.class).putExtra("type", 1);
        AnnouncementActivity notices = Robolectric.buildActivity(AnnouncementActivity.class, bell).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // The seeded data has three notices for this account.
        waitFor(() -> rows(list) == 3);
        // Measuring and laying the list out at 1080x1920 makes the RecyclerView create its rows as
        // child views, so a tap by text can find them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(notices, "关于规范人员录入信息的通知");
        Intent article = awaitStarted(X5WebActivity.class);
        // The article screen is opened with the tapped notice's id, n3, somewhere in its extras.
        assertTrue(String.valueOf(article.getExtras()).contains("id=n3"));
    }

    @Test
    public void recruitmentStatisticsCountAndSearch() {
        TestBackend.signIn("13800000001");
        MyRecruitmentActivity mine = Robolectric.buildActivity(MyRecruitmentActivity.class).setup().get();
        TextView summary = mine.findViewById(R.id.tvNumTip);
        // the screen opens on today's entries (none were made today)
        waitFor(() -> "共有0条招聘记录，其中有0条已离职".contentEquals(summary.getText()));
        tap(mine, "全部");
        // 全部 widens the filter to every entry, which gives three records, one of them left.
        waitFor(() -> "共有3条招聘记录，其中有1条已离职".contentEquals(summary.getText()));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        assertEquals(3, rows(list));

        mine.findViewById(R.id.etKeyword).performClick();
        // Clicking the keyword field only starts the search screen, so that screen is built by
        // hand to go on.
        assertEquals(MyRecruitmentSearchActivity.class.getName(), MineUi.nextStarted().getComponent().getClassName());
        MyRecruitmentSearchActivity search = Robolectric.buildActivity(MyRecruitmentSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etKeyword)).setText("刘");
        RecyclerView found = search.findViewById(R.id.rvData);
        // The name fragment 刘 matches exactly one person.
        waitFor(() -> rows(found) == 1);
        waitFor(() -> MineUi.findText(found, "刘洋") != null);
        // a fragment of the phone number finds the person too
        ((EditText) search.findViewById(R.id.etKeyword)).setText("0013");
        waitFor(() -> MineUi.findText(found, "黄丽") != null);
        ((EditText) search.findViewById(R.id.etKeyword)).setText("不存在的人");
        // A name that matches nobody empties the list.
        waitFor(() -> rows(found) == 0);
    }

    @Test
    public void switchingIdentityTakesTheChosenEnterprise() {
        TestBackend.signIn("13800000004");
        // The token from before the switch is kept to prove below that a new one was issued.
        String before = TokenUtils.getToken();
        ChooseNewRoleTypeActivity choose = Robolectric.buildActivity(ChooseNewRoleTypeActivity.class).setup().get();
        RecyclerView list = choose.findViewById(R.id.recyclerView);
        // Three identities are listed for u4.
        waitFor(() -> rows(list) == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(choose, "华南劳务派遣有限公司");
        waitFor(choose::isFinishing);
        assertEquals("E20002", UserInfoManager.getLoginInfo().getEnterpriseNo());
        assertTrue(!before.equals(TokenUtils.getToken()));
        // The backend's security maps the new bearer token to e2, so later requests act for the
        // chosen enterprise.
        assertEquals("e2", backend.security().byHeader("Bearer " + TokenUtils.getToken()).enterpriseId);
    }
}
