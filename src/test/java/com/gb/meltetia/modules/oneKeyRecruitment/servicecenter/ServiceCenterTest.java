package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.laidOutText;
import static com.gb.meltetia.modules.main.TabsUi.press;
import static com.gb.meltetia.modules.main.TabsUi.tap;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** W35: one-key recruiting without a service centre opens one; its form is filled in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        com.gb.meltetia.modules.main.TabsUi.signIn("13800000001");
    }

    @Test
    public void oneKeyRecruitingFirstOpensTheCentreThenItsDetailsAreSaved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> laidOutText(main, "一键招聘") != null);
        // no service centre yet: one-key recruiting asks to open one first
        press(laidOutText(main, "一键招聘"));
        OpenServiceCenterActivity open = Robolectric.buildActivity(OpenServiceCenterActivity.class,
                awaitStarted(OpenServiceCenterActivity.class)).setup().get();
        tap(open, "立即开通");
        Intent form = awaitStarted(ServiceCenterFromActivity.class);
        assertTrue(open.isFinishing());

        ServiceCenterFromActivity screen = Robolectric.buildActivity(ServiceCenterFromActivity.class, form).setup().get();
        TextView name = screen.findViewById(R.id.tvJobType);
        waitFor(() -> "示例人力资源有限公司".contentEquals(name.getText()));

        // saving without a contact phone is refused by the server, and nothing is stored
        tap(screen, "保存");
        waitFor(() -> "联系电话不能为空".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) screen.findViewById(R.id.tvPhone)).setText("0755-88886666");
        ((TextView) screen.findViewById(R.id.inDate)).setText("周一至周五 9:00-18:00");
        ((TextView) screen.findViewById(R.id.inAddress)).setText("科技园一路1号");
        tap(screen, "保存");
        waitFor(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject station = backend.store().first("stations", s -> "e1".equals(s.get("owner").getAsString()));
        assertEquals("0755-88886666", station.get("contactPhone").getAsString());
        assertEquals("周一至周五 9:00-18:00", station.get("serverWorkTime").getAsString());

        // with its centre open, one-key recruiting shows the recruiting code (W34)
        press(laidOutText(main, "一键招聘"));
        awaitStarted(OneKeyRecruitmentActivity.class);
    }
}
