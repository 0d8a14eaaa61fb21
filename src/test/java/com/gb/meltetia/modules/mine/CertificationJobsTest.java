/*
 * Drives the certification screens under Robolectric against a stub backend that setUp starts
 * fresh for each test, then reads that backend's store to check what each screen submitted. Each
 * test signs in a seeded phone number and builds the activity from the intent the app itself sent
 * or would send. It enters data through MineUi helpers and waits for the next screen or a toast
 * before it asserts on the stored account or enterprise record. pickPhoto fakes the album round
 * trip for one ID-card side, and signInForE2 seeds an audit state, so both must run before the
 * step that depends on them.
 */
package com.gb.meltetia.modules.mine;

import static com.gb.meltetia.modules.mine.MineUi.awaitStarted;
import static com.gb.meltetia.modules.mine.MineUi.tap;
import static com.gb.meltetia.modules.mine.MineUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.company.AccountReviewActivity;
import com.gb.meltetia.modules.login.EnterpriseAuthActivity;
import com.gb.meltetia.modules.login.UnitAuthActivity;
import com.gb.meltetia.modules.realName.RealNameActivity;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.UserInfoManager;
import com.google.gson.JsonObject;
import com.meltetia.commomodle.view.InfoInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.core.content.FileProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stub.backend.Backend;
import stub.qiniu.UploadStorage;

/**
 * Certification: individual certification with ID-card photos, the personal real-name check,
 * the audit result of an enterprise and fixing rejected data, the enterprise
 * certification form.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobsTest {
    /**
     * Replaced in setUp for every test, so records seeded or changed here never carry over to the
     * next test.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /** No answer of this test may reach the next one; the upload storage's proxy setting neither. */
    @After
    public void tearDown() {
        // System properties are JVM-wide, so the proxy that the upload storage sets would
        // otherwise still apply to HTTPS requests of later tests.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        MineUi.quiet();
    }

    /** Picks the image as the photo album hands it back for the ID-card side the view stands for. */
    private static void pickPhoto(UnitAuthActivity form, int side) throws IOException {
        // Tapping the card opens a chooser dialog, and its tvPhoto entry starts the album for a
        // result; that request is read back from the shadow so the result below answers exactly
        // it.
        form.findViewById(side).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPhoto).performClick();
        ShadowActivity shadow = shadowOf(form);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        // The view id is part of the file name, so the face and emblem sides each get their own
        // file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card-" + side);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // ImageIO encodes a real 8x5 RGB JPEG, so the form gets a decodable picture; the same
        // bytes go to the file and to the registered provider stream.
        ImageIO.write(new BufferedImage(8, 5, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] image = jpeg.toByteArray();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(image);
        }
        // the form shows the photo through UtilCode's FileProvider: hand the view the bytes as a stream
        // (a file descriptor of a provider cannot be closed in Robolectric on Java 17 without --add-opens java.base/java.io)
        shadowOf(form.getContentResolver()).registerInputStream(
                FileProvider.getUriForFile(form, "com.gb.meltetia.utilcode.fileprovider", photo), new ByteArrayInputStream(image));
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.fromFile(photo));
        // The result carries one file Uri under the album's selection extra and is handed to the
        // form as the answer to the album request.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", chosen));
    }

    @Test
    public void unitCertificationUploadsBothIdCardPhotosForTheAudit() throws IOException {
        // Runs the upload storage on the same store, so uploaded photos land in its "uploads"
        // collection, which the end of the test checks.
        UploadStorage.start(backend.store());
        TestBackend.signIn("13800000002");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnitAuthActivity.class).putExtra("isEdit", false);
        UnitAuthActivity form = Robolectric.buildActivity(UnitAuthActivity.class, open).setup().get();
        MineUi.type(form.findViewById(R.id.iiv_name), "李强");
        MineUi.type(form.findViewById(R.id.iiv_id_no), "11010519491231002X");
        pickPhoto(form, R.id.riv_card_face);
        // The face side's add placeholder hides once the picked photo is taken in, so the second
        // pick starts only after the first one is shown.
        waitFor(() -> form.findViewById(R.id.iv_Add_dispatch_card).getVisibility() == View.GONE);
        pickPhoto(form, R.id.riv_card_nation);
        waitFor(() -> form.findViewById(R.id.iv_Add_business_licence).getVisibility() == View.GONE);

        form.findViewById(R.id.tv_next).performClick();
        // Submitting leads to the review screen, and only after it has started is the account read
        // back.
        awaitStarted(AccountReviewActivity.class);
        JsonObject account = backend.store().get("accounts", "u2");
        // A submitted individual certification leaves userStatus at 4; the resubmission test below
        // expects the same value.
        assertEquals(4, account.get("userStatus").getAsInt());
        assertEquals("11010519491231002X", account.get("idcard").getAsString());
        // Every side's stored key must match an upload in the meltetia-images bucket, so both
        // photos were uploaded and linked to the account, not just one.
        for (String side : new String[]{"idcard_portrait", "idcard_emblem"}) {
            String key = account.get(side).getAsString();
            assertNotNull(side, backend.store().first("uploads", u -> key.equals(u.get("key").getAsString())
                    && "meltetia-images".equals(u.get("bucket").getAsString())));
        }
    }

    @Test
    public void realNameCheckRefusesABadIdNumberThenVerifies() {
        TestBackend.signIn("13800000002");
        // The first number has only 14 characters and is refused with a toast right away, with no
        // wait, before anything reaches the backend.
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) realName.findViewById(R.id.etName)).setText("李强");
        ((EditText) realName.findViewById(R.id.etAccount)).setText("11010519491231");
        tap(realName, "立即验证");
        assertEquals("请填写正确身份证", ShadowToast.getTextOfLatestToast());

        ((EditText) realName.findViewById(R.id.etAccount)).setText("11010519491231002X");
        tap(realName, "立即验证");
        // The valid number closes the screen on success; after that, the toast, the stored idcard
        // and userStatus 1 are checked.
        waitFor(realName::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        JsonObject account = backend.store().get("accounts", "u2");
        assertEquals("11010519491231002X", account.get("idcard").getAsString());
        assertEquals(1, account.get("userStatus").getAsInt());
    }

    /** u4 acting for e2 (its enterprise in review); the auditor's answer is set on the record. */
    private void signInForE2(int enterpriseStatus, String reason) {
        JsonObject e = new JsonObject();
        e.addProperty("enterpriseStatus", enterpriseStatus);
        e.addProperty("auditReason", reason);
        e.addProperty("creditCode", "91440300MA5TEST01X");
        e.addProperty("creditImg", "upload/licence-e2.jpg");
        e.addProperty("industry", "i2");
        e.addProperty("provinceCode", "440000");
        e.addProperty("provinceName", "广东省");
        e.addProperty("cityCode", "441900");
        backend.store().update("enterprises", "e2", e);
        JsonObject last = new JsonObject();
        last.addProperty("lastEnterpriseId", "e2");
        backend.store().update("accounts", "u4", last);
        TestBackend.signIn("13800000004");
    }

    @Test
    public void auditInReviewIsShown() {
        signInForE2(4, null);
        AccountReviewActivity review = Robolectric.buildActivity(AccountReviewActivity.class).setup().get();
        TextView state = review.findViewById(R.id.tv_information_review_review);
        // Status 4 with no reason shows the in-review headline and the one-to-two workday note in
        // the first message line.
        waitFor(() -> "您提交的认证信息审核中！".contentEquals(state.getText()));
        assertEquals("1、在1-2个工作日内完成相关信息的审核！",
                ((TextView) review.findViewById(R.id.tv_information_review_msg1)).getText().toString());
    }

    @Test
    public void rejectedIndividualCertificationIsSentAgainWithItsStoredPhotos() {
        // Seeds u2 as rejected (userStatus 2) with a reason, an ID number and two photo keys, so
        // the review shows the reason and the edit form opens prefilled.
        JsonObject rejected = new JsonObject();
        rejected.addProperty("userStatus", 2);
        rejected.addProperty("auditReason", "身份证照片模糊");
        rejected.addProperty("idcard", "11010519491231002X");
        rejected.addProperty("idcard_portrait", "org_face.jpg");
        rejected.addProperty("idcard_emblem", "org_emblem.jpg");
        backend.store().update("accounts", "u2", rejected);
        TestBackend.signIn("13800000002");
        AccountReviewActivity review = Robolectric.buildActivity(AccountReviewActivity.class).setup().get();
        TextView reason = review.findViewById(R.id.tv_information_review_msg1);
        waitFor(() -> "1、不通过原因：身份证照片模糊".contentEquals(reason.getText()));
        tap(review, "立即修改");
        // The intent the review screen sent is reused to build the form, so any edit extras it
        // carries reach the form.
        Intent edit = awaitStarted(UnitAuthActivity.class);

        UnitAuthActivity form = Robolectric.buildActivity(UnitAuthActivity.class, edit).setup().get();
        InfoInputView idNo = form.findViewById(R.id.iiv_id_no);
        // Waits until the stored number has loaded into the field; typing earlier could be
        // overwritten by the load.
        waitFor(() -> "11010519491231002X".equals(idNo.getContent()));
        MineUi.type(idNo, "110105194912310011");
        form.findViewById(R.id.tv_next).performClick();
        awaitStarted(AccountReviewActivity.class);
        JsonObject account = backend.store().get("accounts", "u2");
        assertEquals(4, account.get("userStatus").getAsInt());
        assertEquals("110105194912310011", account.get("idcard").getAsString());
        // No photo is picked again, so the stored keys must be sent back unchanged along with the
        // new ID number.
        assertEquals("org_face.jpg", account.get("idcard_portrait").getAsString());
        assertEquals("org_emblem.jpg", account.get("idcard_emblem").getAsString());
    }

    @Test
    public void rejectedEnterpriseIsFixedAndSentAgain() {
        // Status 2 with a reason puts e2 in the rejected state, and the review shows that reason
        // in its first message line.
        signInForE2(2, "营业执照不清晰");
        AccountReviewActivity review = Robolectric.buildActivity(AccountReviewActivity.class).setup().get();
        TextView reason = review.findViewById(R.id.tv_information_review_msg1);
        waitFor(() -> "1、不通过原因：营业执照不清晰".contentEquals(reason.getText()));
        assertEquals("您的企业认证信息审核不通过",
                ((TextView) review.findViewById(R.id.tv_information_review_review)).getText().toString());
        tap(review, "立即修改");
        Intent edit = awaitStarted(EnterpriseAuthActivity.class);
        // The edit intent has to carry isEdit=true, which opens the enterprise form on e2's data
        // instead of an empty form.
        assertTrue(edit.getBooleanExtra("isEdit", false));

        EnterpriseAuthActivity form = Robolectric.buildActivity(EnterpriseAuthActivity.class, edit).setup().get();
        InfoInputView name = form.findViewById(R.id.iiv_enterprise_name);
        // The name and industry come from e2's record, and the seeded industry i2 shows as 劳务派遣.
        waitFor(() -> "华南劳务派遣有限公司".equals(name.getContent()));
        assertEquals("劳务派遣", ((InfoInputView) form.findViewById(R.id.iiv_industry)).getContent());
        // An emptied admin name must block the submission with a toast before the valid attempt
        // below.
        MineUi.type(form.findViewById(R.id.iiv_admin_name), "");
        tap(form, "提交");
        assertEquals("请输入管理员姓名", ShadowToast.getTextOfLatestToast());

        MineUi.type(form.findViewById(R.id.iiv_credit_code), "91441900MA5FIXED2Y");
        MineUi.type(form.findViewById(R.id.iiv_admin_name), "赵磊");
        tap(form, "提交");
        awaitStarted(AccountReviewActivity.class);
        JsonObject e2 = backend.store().get("enterprises", "e2");
        assertEquals("91441900MA5FIXED2Y", e2.get("creditCode").getAsString());
        assertEquals(4, e2.get("enterpriseStatus").getAsInt());
        // After resubmission the login info still holds e2's enterprise number.
        assertEquals("E20002", UserInfoManager.getLoginInfo().getEnterpriseNo());
    }
}
