/*
 * Follows a personal account, 13800000002, from the identity chooser's 创建企业 through the enterprise
 * form to the review screen, against a stub backend. The form checks its required fields before it
 * submits and loads its industry and city choices through dialogs, each of which the test waits
 * for before tapping. The licence is picked through a faked album result, and its upload is
 * awaited in the store before submitting. The checks are that the enterprise was created with the
 * chosen values, set to status 4, and made the current enterprise of the login.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.awaitStarted;
import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.tapRow;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.company.AccountReviewActivity;
import com.gb.meltetia.modules.login.EnterpriseAuthActivity;
import com.gb.meltetia.modules.login.chooseRoleType.ChooseNewRoleTypeActivity;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.UserInfoManager;
import com.google.gson.JsonObject;
import com.meltetia.commomodle.view.InfoInputView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import stub.backend.Backend;

/**
 * Enterprise certification of a personal account: from the identity switch's 创建企业 the
 * form creates the enterprise with its business licence and switches to it for the audit.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCreationTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        // Runs after each test so that no pending backend answer reaches the next test.
        MineUi.quiet();
    }


    @Test
    public void personalAccountCreatesItsEnterprise() throws IOException {
        Backend backend = TestBackend.start();
        TestBackend.signIn("13800000002");
        ChooseNewRoleTypeActivity choose = Robolectric.buildActivity(ChooseNewRoleTypeActivity.class).setup().get();
        tap(choose, "创建企业");
        // The intent the chooser sent is reused to build the form, so the form opens in the mode
        // the chooser asked for.
        Intent intent = awaitStarted(EnterpriseAuthActivity.class);

        EnterpriseAuthActivity form = Robolectric.buildActivity(EnterpriseAuthActivity.class, intent).setup().get();
        MineUi.type(form.findViewById(R.id.iiv_enterprise_name), "深圳新锐科技有限公司");
        tap(form, "提交");
        // A name alone is refused, because the credit code is checked before anything is sent.
        assertEquals("请输入统一社会信用代码", ShadowToast.getTextOfLatestToast());

        MineUi.type(form.findViewById(R.id.iiv_credit_code), "91440300MA5NEW001Q");
        tapRow(form.findViewById(R.id.iiv_industry));
        // The industry list arrives from the backend, so the test waits until 电子制造 is on screen
        // before tapping it.
        waitFor(() -> MineUi.findText(form.getWindow().getDecorView(), "电子制造") != null);
        tap(form, "电子制造");
        tapRow(form.findViewById(R.id.iiv_staff_number));
        // 完成 keeps the preselected staff size, which the end of the test expects to read as 0~20人.
        tap(form, "完成");
        tapRow(form.findViewById(R.id.iiv_city));
        // The city is chosen in two dialog steps, first the province and then the city, and each
        // step is awaited before its tap.
        waitFor(() -> MineUi.dialogShows("广东省"));
        tap(form, "广东省");
        waitFor(() -> MineUi.dialogShows("深圳市"));
        tap(form, "深圳市");
        MineUi.type(form.findViewById(R.id.iiv_admin_name), "李强");

        form.findViewById(R.id.riv_licence).performClick();
        ShadowActivity shadow = shadowOf(form);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        File licence = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            // Only the presence of a file matters here; the test's wait counts the upload record
            // and does not check the content.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.fromFile(licence));
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", chosen));
        // Exactly one record in "files" shows that the licence was uploaded once.
        waitFor(() -> backend.store().count("files", f -> true) == 1);
        // Lets the upload's answer reach the form before it is submitted.
        MineUi.settle();

        tap(form, "提交");
        awaitStarted(AccountReviewActivity.class);
        JsonObject created = backend.store().first("enterprises", e -> "深圳新锐科技有限公司".equals(e.get("name").getAsString()));
        assertNotNull(created);
        // Choosing 電子制造 is stored as industry id i3.
        assertEquals("i3", created.get("industry").getAsString());
        assertEquals("深圳市", created.get("cityName").getAsString());
        assertEquals(4, created.get("enterpriseStatus").getAsInt());
        // The login now carries the new enterprise's number, so the account switched to the
        // enterprise it created.
        assertEquals(created.get("enterpriseNo").getAsString(), UserInfoManager.getLoginInfo().getEnterpriseNo());
        assertEquals("0~20人", ((InfoInputView) form.findViewById(R.id.iiv_staff_number)).getContent());
    }
}
