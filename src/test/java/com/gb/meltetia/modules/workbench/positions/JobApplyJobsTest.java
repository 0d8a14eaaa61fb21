package com.gb.meltetia.modules.workbench.positions;

import static com.gb.meltetia.modules.workbench.positions.Ui.shows;
import static com.gb.meltetia.modules.workbench.positions.Ui.tap;
import static com.gb.meltetia.modules.workbench.positions.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workbench.jobApply.JobApplyActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Applications: notify an applicant of an interview, then hire the one who passed it. */
/* a tall screen, so that list rows of the plain layouts below each other all show */
@Config(qualifiers = "w400dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class JobApplyJobsTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Ui.signedIn("13800000001");
    }

    private JsonObject application(String id) {
        return backend.store().get("jobApplications", id);
    }

    @Test
    public void applicantIsNotifiedOfAnInterviewAndAnotherHired() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobApplyActivity.class).putExtra("tabIndex", 0);
        JobApplyActivity screen = Robolectric.buildActivity(JobApplyActivity.class, intent).setup().get();
        waitFor(() -> shows(screen, "陈刚"));
        Ui.tapInRow(screen, "陈刚", "通知面试");
        Ui.tapById(screen, R.id.csbSave);
        assertEquals("请选择报名职位", ShadowToast.getTextOfLatestToast());

        Ui.tapRow(screen, "注塑技工");
        Ui.tapById(screen, R.id.tvFxStartDate);
        Ui.tapById(screen, R.id.tv_finish);
        Ui.type(screen.getWindow().getDecorView(), R.id.etAddress, "福永物流园3栋");
        Ui.tapById(screen, R.id.csbSave);
        waitFor(() -> "2".equals(application("ja2").get("status").getAsString()));
        assertEquals("福永物流园3栋", application("ja2").get("place").getAsString());
        assertEquals("1", application("ja1").get("status").getAsString());

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> shows(screen, "林芳"));
        Ui.tapInRow(screen, "林芳", "面试通过");
        Ui.confirm();
        /* the stand-in stores the hire before its answer reaches the screen: wait for the screen's toast */
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", application("ja3").get("status").getAsString());

        // the 面试通过 tab's row shows the one hired
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        android.view.View passed = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && "pass".equals(f.getArguments().getString("queryType")))
                .findFirst().get().requireView();
        waitFor(() -> Ui.findText(passed, "林芳") != null);
    }
}
