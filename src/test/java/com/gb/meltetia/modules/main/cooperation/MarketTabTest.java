package com.gb.meltetia.modules.main.cooperation;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.laidOut;
import static com.gb.meltetia.modules.main.TabsUi.laidOutText;
import static com.gb.meltetia.modules.main.TabsUi.press;
import static com.gb.meltetia.modules.main.TabsUi.shows;
import static com.gb.meltetia.modules.main.TabsUi.tap;
import static com.gb.meltetia.modules.main.TabsUi.texts;
import static com.gb.meltetia.modules.main.TabsUi.turnWheel;
import static com.gb.meltetia.modules.main.TabsUi.rows;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.main.humanResources.HumanResourcesFragment;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2;
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The market tab of the main screen: recruit demands and HR supply offers posted by
 * other organisations, their sorts, and the browse check before a detail opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static MainActivity openMarket() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1);
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null && f.isVisible()) {
                return laidOut(f.getView().findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView));
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    private static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void enterpriseBrowsesRecruitDemandsAndOpensOne() {
        TestBackend.signIn("13800000001");
        MainActivity main = openMarket();
        // an enterprise lands on the HR supply page; "招人" switches to the recruit demands
        tap(main, "招人");
        waitFor(() -> rows(list(main, CooperationFragmentV2.class)) == 3);
        RecyclerView demands = list(main, CooperationFragmentV2.class);
        // recommended order: assured demands first, then the newest; the withdrawn one is not offered
        assertEquals("东莞电子厂普工急招", row(demands, 0, R.id.tvTitle));
        assertEquals("招社会工50人 | 同工同酬", row(demands, 0, R.id.tvDesc));
        assertEquals("深圳物流仓储分拣员", row(demands, 1, R.id.tvTitle));
        assertFalse(texts(demands).contains("已下架的旧需求"));
        // the settlement marquee welcomes the organisations that joined
        assertTrue(shows(main, "公告"));

        tap(main, "最新发布");
        waitFor(() -> "深圳物流仓储分拣员".equals(row(list(main, CooperationFragmentV2.class), 0, R.id.tvTitle)));

        list(main, CooperationFragmentV2.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = awaitStarted(PostManagerDetailsActivityV3.class);
        assertEquals("d2", detail.getStringExtra("id"));

        // 筛选: priced by the hour, for social workers, leaves the electronics factory's demand
        tap(main, "筛选");
        tap(main, "按小时");
        tap(main, "社会工");
        tap(main, "确定");
        waitFor(() -> rows(list(main, CooperationFragmentV2.class)) == 1);
        assertEquals("东莞电子厂普工急招", row(list(main, CooperationFragmentV2.class), 0, R.id.tvTitle));

        // 重置 clears every choice, 社会工 too: all three demands again
        tap(main, "筛选");
        tap(main, "重置");
        tap(main, "确定");
        waitFor(() -> rows(list(main, CooperationFragmentV2.class)) == 3);

        // 工作类型 小时工 finds the demand whose card reads 小时工, by the word the publish forms write
        tap(main, "筛选");
        tap(main, "小时工");
        tap(main, "确定");
        waitFor(() -> rows(list(main, CooperationFragmentV2.class)) == 1);
        assertEquals("深圳物流仓储分拣员", row(list(main, CooperationFragmentV2.class), 0, R.id.tvTitle));
    }

    @Test
    public void resettingTheAreaShowsEveryDemandAgain() {
        TestBackend.signIn("13800000001");
        MainActivity main = openMarket();
        tap(main, "招人");
        waitFor(() -> rows(list(main, CooperationFragmentV2.class)) == 3);
        View area = main.findViewById(R.id.dccbArea);
        // 区域 江苏省 leaves the Suzhou demand; 重置 in the same sheet clears the area again
        press(area);
        waitFor(() -> laidOutText(main, "江苏省") != null);
        press(laidOutText(main, "江苏省"));
        tap(main, "确定");
        waitFor(() -> rows(list(main, CooperationFragmentV2.class)) == 1);
        press(area);
        // the sheet loads its areas again as it reopens; 重置 answers a tap once they are shown
        waitFor(() -> laidOutText(main, "江苏省") != null);
        tap(main, "重置");
        waitFor(() -> rows(list(main, CooperationFragmentV2.class)) == 3);
    }

    @Test
    public void enterpriseBrowsesHrSupplySortedByPeople() {
        TestBackend.signIn("13800000001");
        MainActivity main = openMarket();
        waitFor(() -> rows(list(main, HumanResourcesFragment.class)) == 2);
        // the page loads twice as it opens (init and first visible): both answers land before the filter
        TestBackend.waitForQuiet();
        RecyclerView offers = list(main, HumanResourcesFragment.class);
        assertEquals("河南社会工80人可输送", row(offers, 0, R.id.tvName));
        assertEquals("社会工 | 可做3个月 | 3天内出人", row(offers, 0, R.id.tvDesc));
        assertEquals(View.VISIBLE, offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivBd).getVisibility());

        tap(main, "全部");
        turnWheel(main, 3);   // 学生工
        tap(main, "完成");
        waitFor(() -> rows(list(main, HumanResourcesFragment.class)) == 1);
        assertEquals("暑期学生工30人", row(list(main, HumanResourcesFragment.class), 0, R.id.tvName));

        list(main, HumanResourcesFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = awaitStarted(MyHumanResourceDetailsActivityV2.class);
        assertEquals("h2", detail.getStringExtra("id"));
    }

    @Test
    public void identityStillInReviewCannotPostYet() {
        // 13800000004 last acted for 华南劳务派遣, whose certification is still pending
        com.google.gson.JsonObject last = new com.google.gson.JsonObject();
        last.addProperty("lastEnterpriseId", "e2");
        TestBackend.start().store().update("accounts", "u4", last);
        TestBackend.signIn("13800000004");
        MainActivity main = openMarket();
        tap(main, "发布");
        waitFor(() -> "账号认证中".equals(ShadowToast.getTextOfLatestToast()));
    }
}
