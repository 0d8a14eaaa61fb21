package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.activity.mine.basicInfo.BasicInfoActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Company info (M2), the Mine tab's 公司信息 of a certified enterprise: stored data shows, a bad e-mail is refused, edits are saved. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        MineUi.quiet();
    }


    @Test
    public void companyContactIsEditedAndSaved() {
        Backend backend = TestBackend.start();
        TestBackend.signIn("13800000001");
        BasicInfoActivity company = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        TextView name = company.findViewById(R.id.tv_enterprise_name);
        waitFor(() -> "示例人力资源有限公司".contentEquals(name.getText()));
        assertEquals("张敏", ((EditText) company.findViewById(R.id.et_contact)).getText().toString());

        ((EditText) company.findViewById(R.id.et_email)).setText("hr-at-example");
        tap(company, "保存");
        assertEquals("请输入正确邮箱格式", ShadowToast.getTextOfLatestToast());

        ((EditText) company.findViewById(R.id.et_email)).setText("hr@shili.example");
        ((EditText) company.findViewById(R.id.et_contact)).setText("王经理");
        ((EditText) company.findViewById(R.id.et_phone)).setText("075588889999");
        tap(company, "保存");
        waitFor(() -> MineUi.dialogShows("保存成功"));
        JsonObject e1 = backend.store().get("enterprises", "e1");
        assertEquals("王经理", e1.get("contact").getAsString());
        assertEquals("075588889999", e1.get("contactMobile").getAsString());
        assertEquals("hr@shili.example", e1.get("email").getAsString());
        tap(company, "确定");
        assertEquals(true, company.isFinishing());
    }
}
