/*
 * Follows one-key recruiting for an account without a service centre. The main screen's entry
 * leads to the open-centre screen and then to the centre's form, which is saved once without a
 * phone and refused. The form is then filled, given a description and one photo, and saved. The
 * test checks the stored station record and that the same entry now leads to the recruiting
 * screen. Started screens are built from the intents awaitStarted returns, and slide-up pages are
 * found by page().
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.laidOutText;
import static com.gb.meltetia.modules.main.TabsUi.press;
import static com.gb.meltetia.modules.main.TabsUi.tap;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentActivity;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.CompanyMediaFragment;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import stub.backend.Backend;

/** One-key recruiting without a service centre opens one; its form is filled in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterTest {
    /**
     * Started in setUp; it is read at the end to find the saved station.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        com.gb.meltetia.modules.main.TabsUi.signIn("13800000001");
    }

    @Test
    public void oneKeyRecruitingFirstOpensTheCentreThenItsDetailsAreSaved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry is polled until it can be found on the laid-out main screen.
        waitFor(() -> laidOutText(main, "一键招聘") != null);
        // no service centre yet: one-key recruiting asks to open one first
        press(laidOutText(main, "一键招聘"));
        // The screen is built from the recorded intent, so any extras that intent carries reach
        // it.
        OpenServiceCenterActivity open = Robolectric.buildActivity(OpenServiceCenterActivity.class,
                awaitStarted(OpenServiceCenterActivity.class)).setup().get();
        tap(open, "立即开通");
        Intent form = awaitStarted(ServiceCenterFromActivity.class);
        // Starting the form also closes the open-centre screen.
        assertTrue(open.isFinishing());

        ServiceCenterFromActivity screen = Robolectric.buildActivity(ServiceCenterFromActivity.class, form).setup().get();
        TextView name = screen.findViewById(R.id.tvJobType);
        waitFor(() -> "示例人力资源有限公司".contentEquals(name.getText()));
        // the user's name shows before the station's info; typing waits for the info, which fills the fields
        TestBackend.waitForQuiet();

        // saving without a contact phone is refused by the server, and nothing is stored
        tap(screen, "保存");
        // The refusal toast comes with the server's answer, so it is polled; until a toast exists,
        // comparing with its null text is just false.
        waitFor(() -> "联系电话不能为空".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) screen.findViewById(R.id.tvPhone)).setText("0755-88886666");
        ((TextView) screen.findViewById(R.id.inDate)).setText("周一至周五 9:00-18:00");
        ((TextView) screen.findViewById(R.id.inAddress)).setText("科技园一路1号");
        // the description and a photo are entered on pages that slide up over the form
        press(screen.findViewById(R.id.tvJobDesc));
        // page() accepts only a fragment whose view is shown, so it finds the description page
        // only after the press has slid it up.
        View desc = page(screen, ServiceCenterDescFragment.class);
        ((TextView) desc.findViewById(R.id.etCustom)).setText("专注电子厂普工招聘");
        // The title bar's right button confirms the page, and the form's description field then
        // holds the typed text.
        press(desc.findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        assertEquals("专注电子厂普工招聘", ((TextView) screen.findViewById(R.id.tvJobDesc)).getText().toString());
        // Camera and storage permissions are granted before the media page opens, so picking a
        // photo does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        press(screen.findViewById(R.id.tvMedia));
        View media = page(screen, CompanyMediaFragment.class);
        // The first cell of the image grid is pressed to start picking a photo.
        press(((RecyclerView) media.findViewById(R.id.rvImg)).getChildAt(0));
        // Robolectric does not run the picker, so its result is handed back by hand with a
        // selection list holding a single photo path.
        shadowOf(screen).receiveResult(awaitStarted(MatisseActivity.class), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(TestBackend.photo("station.png")))));
        // The counter is polled because it changes only after the picked photo has been handled;
        // it must read one photo of fifteen.
        waitFor(() -> "(1/15)".contentEquals(((TextView) media.findViewById(R.id.sum_tv)).getText()));
        press(media.findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        assertEquals("已上传1张图片", ((TextView) screen.findViewById(R.id.tvMedia)).getText().toString());
        tap(screen, "保存");
        waitFor(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved station is found by its owner, e1.
        JsonObject station = backend.store().first("stations", s -> "e1".equals(s.get("owner").getAsString()));
        assertEquals("0755-88886666", station.get("contactPhone").getAsString());
        assertEquals("周一至周五 9:00-18:00", station.get("serverWorkTime").getAsString());
        assertEquals("专注电子厂普工招聘", station.get("companyIntroduce").getAsString());
        // The stored image is a path beginning with upload/, which shows the photo went through an
        // upload and not only the local path.
        assertTrue(station.get("companyShowIamge").getAsString().startsWith("upload/"));

        // with its centre open, one-key recruiting shows the recruiting code
        press(laidOutText(main, "一键招聘"));
        awaitStarted(OneKeyRecruitmentActivity.class);
    }

    /** The view of the shown page of that class on the screen. */
    private static View page(ServiceCenterFromActivity screen, Class<? extends Fragment> type) {
        // Only a fragment of the given class whose view is shown counts, so a page that is
        // attached but not shown is skipped.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
