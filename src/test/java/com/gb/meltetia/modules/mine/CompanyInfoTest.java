/*
 * Checks the company info screen of the enterprise that 13800000001 signs in to, against a stub
 * backend started inside each test. The tests cover stored fields that load into the form, an
 * e-mail refused before saving, saved edits that reach enterprise e1, several album photos kept
 * from one pick, and the description editor closing after the screen is recreated. Each test waits
 * for the name or the photo count to appear before it touches the screen, because that data
 * arrives only after the backend answers.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.activity.mine.basicInfo.BasicInfoActivity;
import com.gb.meltetia.activity.mine.basicInfo.DescFragment;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.backend.Backend;

/** Company info, the Mine tab's 公司信息 of a certified enterprise: stored data shows, a bad e-mail is refused, edits are saved. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        // Runs after each test so that no pending backend answer reaches the next test.
        MineUi.quiet();
    }


    @Test
    public void companyContactIsEditedAndSaved() {
        Backend backend = TestBackend.start();
        TestBackend.signIn("13800000001");
        BasicInfoActivity company = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        TextView name = company.findViewById(R.id.tv_enterprise_name);
        // Once the name shows, the enterprise record has loaded, and the contact checked below was
        // filled from that same answer.
        waitFor(() -> "示例人力资源有限公司".contentEquals(name.getText()));
        // the logo and video rows are tall enough for a finger
        assertTrue(company.findViewById(R.id.rl_head_img).getHeight() > 0 && company.findViewById(R.id.clUpload).getHeight() > 0);
        assertEquals("张敏", ((EditText) company.findViewById(R.id.et_contact)).getText().toString());

        ((EditText) company.findViewById(R.id.et_email)).setText("hr-at-example");
        tap(company, "保存");
        // The malformed address is refused by a toast, and nothing is saved before the valid
        // attempt.
        assertEquals("请输入正确邮箱格式", ShadowToast.getTextOfLatestToast());

        ((EditText) company.findViewById(R.id.et_email)).setText("hr@shili.example");
        ((EditText) company.findViewById(R.id.et_contact)).setText("王经理");
        ((EditText) company.findViewById(R.id.et_phone)).setText("075588889999");
        tap(company, "保存");
        // Success is shown in a dialog, so the store is read only once that dialog appears.
        waitFor(() -> MineUi.dialogShows("保存成功"));
        JsonObject e1 = backend.store().get("enterprises", "e1");
        assertEquals("王经理", e1.get("contact").getAsString());
        assertEquals("075588889999", e1.get("contactMobile").getAsString());
        assertEquals("hr@shili.example", e1.get("email").getAsString());
        tap(company, "确定");
        // Confirming the success dialog finishes the screen.
        assertEquals(true, company.isFinishing());
    }

    @Test
    public void companyPhotosChosenTogetherAreAllKept() throws Exception {
        Backend backend = TestBackend.start();
        TestBackend.signIn("13800000001");
        BasicInfoActivity company = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        TextView count = company.findViewById(R.id.sum_tv);
        // The counter shows the stored photo count against the limit of 15, which is 0 at the
        // start.
        waitFor(() -> "0/15".contentEquals(count.getText()));
        // The camera and storage permissions are granted before the tap, so it can go straight to
        // the Matisse album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = company.findViewById(R.id.enterprise_img_rv);
        // Clicking the first cell of the empty grid starts the album.
        photos.getChildAt(0).performClick();
        Intent album = MineUi.awaitStarted(MatisseActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        for (String name : new String[]{"front.png", "hall.png"}) chosen.add(TestBackend.photo(name));
        // Both paths come back in one result under the path extra; the count must reach 2/15 and
        // e1 must own two photo records.
        shadowOf(company).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", chosen));
        waitFor(() -> "2/15".contentEquals(count.getText()));
        assertEquals(2, backend.store().find("photos", p -> "e1".equals(p.get("owner").getAsString())).size());
    }

    @Test
    public void theDescriptionEditorClosesAfterTheScreenIsRecreated() {
        TestBackend.start();
        TestBackend.signIn("13800000001");
        ActivityController<BasicInfoActivity> screen = Robolectric.buildActivity(BasicInfoActivity.class).setup();
        TextView name = screen.get().findViewById(R.id.tv_enterprise_name);
        waitFor(() -> "示例人力资源有限公司".contentEquals(name.getText()));
        screen.get().findViewById(R.id.tvEnpriceDesc_val).performClick();
        // Lets the description editor fragment attach before the recreation, so it is part of the
        // saved state.
        MineUi.idle();
        screen.recreate();
        MineUi.settle();
        // On the recreated activity, 完成 must still close the editor, and no DescFragment may be
        // left in the fragment manager.
        tap(screen.get(), "完成");
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DescFragment));
    }
}
