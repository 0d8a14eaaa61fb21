/*
 * Checks two pages fed by the test backend with 13800000001 signed in. The first is an HR offer's
 * detail page, where a request to cooperate is confirmed in a dialog and then stored. The second
 * is a company's home page and its recruit demands tab. The backend handle kept in setUp lets the
 * cooperation test count stored records after the UI reports success.
 */
package com.gb.meltetia.modules.main.humanResources;

import static com.gb.meltetia.modules.main.TabsUi.laidOut;
import static com.gb.meltetia.modules.main.TabsUi.shows;
import static com.gb.meltetia.modules.main.TabsUi.tap;
import static com.gb.meltetia.modules.main.TabsUi.texts;
import static com.gb.meltetia.modules.main.TabsUi.rows;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.humanResources.companyHome.CompanyHomeActivity;
import com.gb.meltetia.modules.main.humanResources.companyHome.CompanyHomeZrFragment;
import com.gb.meltetia.modules.main.humanResources.details.HumanResourcesDetailsActivity;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** An HR supplier's offer and asking to cooperate; a company's home page. */
@RunWith(RobolectricTestRunner.class)
public class HrSupplierTest {
    /**
     * Set in setUp from TestBackend.start so the tests can query its store directly.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    @Test
    public void offerShowsSupplierAndCooperationIsStarted() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HumanResourcesDetailsActivity.class)
                .putExtra("id", "h1").putExtra("enterpriseId", "e3");
        HumanResourcesDetailsActivity offer = Robolectric.buildActivity(HumanResourcesDetailsActivity.class, i).setup().get();
        waitFor(() -> shows(offer, "河南社会工80人可输送") && shows(offer, "我要合作"));
        assertTrue(shows(offer, "孙伟"));
        // The contact number is shown masked, and texts over the whole decor view is used to find
        // it.
        assertTrue(texts(offer.getWindow().getDecorView()).contains("137****0031"));

        tap(offer, "我要合作");
        tap(offer, "确认");
        waitFor(() -> shows(offer, "合作中"));
        assertEquals("合作成功", ShadowToast.getTextOfLatestToast());
        // The cooperate button is disabled once the offer reads 合作中.
        assertFalse(offer.findViewById(R.id.tvCooperate).isEnabled());
        // Exactly one record from e1 to e3 must exist; a second one from a repeated submit would
        // make the count 2.
        assertEquals(1, backend.store().count("cooperations", c -> "e1".equals(c.get("owner").getAsString())
                && "e3".equals(c.get("enterpriseId").getAsString())));
    }

    @Test
    public void companyHomeShowsProfileAndItsDemands() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyHomeActivity.class).putExtra("companyId", "e3");
        CompanyHomeActivity home = Robolectric.buildActivity(CompanyHomeActivity.class, i).setup().get();
        waitFor(() -> shows(home, "东莞恒达人力资源有限公司"));
        // The profile line joins three fields of the company with " | ".
        assertEquals("人力资源公司 | 100-499 | 人力资源服务", ((TextView) home.findViewById(R.id.tvDesc)).getText().toString());

        tap(home, "招人");
        // A one-slot array holds the list because the lambda below can capture only effectively
        // final locals. The fragment's view may not exist until the tab switch has run, so it is
        // looked up again on each poll.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof CompanyHomeZrFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView);
                }
            }
            return list[0] != null && rows(list[0]) == 3;
        });
        assertTrue(texts(laidOut(list[0])).contains("东莞电子厂普工急招"));
        // The withdrawn demand is not among the three rows.
        assertFalse(texts(list[0]).contains("已下架的旧需求"));
    }
}
