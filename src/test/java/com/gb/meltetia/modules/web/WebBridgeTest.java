package com.gb.meltetia.modules.web;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.findText;
import static com.gb.meltetia.modules.main.TabsUi.idle;
import static com.gb.meltetia.modules.main.TabsUi.laidOut;
import static com.gb.meltetia.modules.main.TabsUi.latestToast;
import static com.gb.meltetia.modules.main.TabsUi.press;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.main.humanResources.companyHome.CompanyHomeActivity;
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.TokenUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * S5: in-app web pages and the "gwy" object their scripts call; X1: the share sheet a page opens.
 * The page's calls are made on the object the screen gave its web view under that name.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static BaseJsBridge gwy(String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class).putExtra("url", url);
        X5WebActivity page = Robolectric.buildActivity(X5WebActivity.class, i).setup().get();
        android.webkit.WebView view = (android.webkit.WebView) page.getX5Web().getView();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        return (BaseJsBridge) shadowOf(view).getJavascriptInterface("gwy");
    }

    @Test
    public void pageCallsIntoTheApp() {
        com.gb.meltetia.modules.main.TabsUi.signIn("13800000001");
        BaseJsBridge gwy = gwy("https://h5.app.example/workbench/report");
        assertEquals(TokenUtils.getToken(), gwy.GetToken(""));

        gwy.appPage(1);
        assertEquals(10001, awaitStarted(MainActivity.class).getIntExtra("index", -1));
        gwy.companyPage("e3");
        assertEquals("e3", awaitStarted(CompanyHomeActivity.class).getStringExtra("companyId"));
        gwy.recruitOpen(3);
        awaitStarted(OneKeyRecruitmentActivity.class);
        // posting an order from a page first checks that the identity is certified
        gwy.taskPage("3");
        awaitStarted(AddOrderActivityV3.class);
    }

    @Test
    public void orderPostingFromAPageWaitsForCertification() {
        // a personal account whose certification is still being reviewed
        JsonObject reviewing = new JsonObject();
        reviewing.addProperty("userStatus", 4);
        TestBackend.start().store().update("accounts", "u2", reviewing);
        TestBackend.signIn("13800000002");
        gwy("https://h5.app.example/task").taskPage("3");
        waitFor(() -> "账号认证中".equals(latestToast()));
    }

    @Test
    public void sharingFromAPageOffersTheFourTargets() {
        com.gb.meltetia.modules.main.TabsUi.signIn("13800000001");
        gwy("https://h5.app.example/share").shareCompany();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        laidOut(sheet.findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView));
        for (String target : new String[]{"微信", "微信朋友圈", "QQ好友", "新浪微博"}) {
            assertNotNull(target, findText(sheet.getWindow().getDecorView(), target));
        }
        press(findText(sheet.getWindow().getDecorView(), "微信"));
        idle();
        assertFalse(sheet.isShowing());
    }
}
