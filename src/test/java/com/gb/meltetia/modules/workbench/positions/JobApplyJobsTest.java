/*
 * Works the job application screen under Robolectric against the backend store. The screen is a
 * ViewPager of application lists, opened at tab 0 through the tabIndex extra. One test notifies an
 * applicant of an interview and hires another, checking the status strings the store ends with.
 * Two tests drive the list adapter directly: one checks that a removal by job id takes a single
 * row, the other that a row rebound from a hired application shows a pending one's actions.
 */
package com.gb.meltetia.modules.workbench.positions;

import static com.gb.meltetia.modules.workbench.positions.Ui.shows;
import static com.gb.meltetia.modules.workbench.positions.Ui.tap;
import static com.gb.meltetia.modules.workbench.positions.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.TabsUi;
import com.gb.meltetia.modules.workbench.jobApply.JobApplyActivity;
import com.gb.meltetia.modules.workbench.jobApply.JobApplyListAdapter;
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
    /**
     * Set by setUp before each test; tests insert applications into its store or read them back.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Ui.signedIn("13800000001");
    }

    /**
     * Application status is stored as a string. The first test expects "2" after the interview
     * notice, "3" after the hire, and "1" left on the untouched ja1.
     */
    private JsonObject application(String id) {
        return backend.store().get("jobApplications", id);
    }

    @Test
    public void applicantIsNotifiedOfAnInterviewAndAnotherHired() {
        // tabIndex 0 opens the to-notify tab, where 陈刚's row offers 通知面试.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobApplyActivity.class).putExtra("tabIndex", 0);
        JobApplyActivity screen = Robolectric.buildActivity(JobApplyActivity.class, intent).setup().get();
        waitFor(() -> shows(screen, "陈刚"));
        Ui.tapInRow(screen, "陈刚", "通知面试");
        // Saving before a position is picked is refused with 请选择报名职位.
        Ui.tapById(screen, R.id.csbSave);
        assertEquals("请选择报名职位", ShadowToast.getTextOfLatestToast());

        // Picks the position row and accepts the date picker's default, then types the place that
        // the store will keep.
        Ui.tapRow(screen, "注塑技工");
        Ui.tapById(screen, R.id.tvFxStartDate);
        Ui.tapById(screen, R.id.tv_finish);
        Ui.type(screen.getWindow().getDecorView(), R.id.etAddress, "福永物流园3栋");
        Ui.tapById(screen, R.id.csbSave);
        // The notice reaches ja2, 陈刚's application, whose status becomes "2", while ja1 keeps "1".
        waitFor(() -> "2".equals(application("ja2").get("status").getAsString()));
        assertEquals("福永物流园3栋", application("ja2").get("place").getAsString());
        assertEquals("1", application("ja1").get("status").getAsString());

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Tab 1 lists 林芳's application with its 面试通过 action.
        waitFor(() -> shows(screen, "林芳"));
        Ui.tapInRow(screen, "林芳", "面试通过");
        Ui.confirm();
        /* the stand-in stores the hire before its answer reaches the screen: wait for the screen's toast */
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The hire stores status "3" on ja3.
        assertEquals("3", application("ja3").get("status").getAsString());

        // the 面试通过 tab's row shows the one hired
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The pass tab is found among the fragments by its queryType argument, and only its own
        // view is searched, so a match on another page cannot satisfy the wait.
        android.view.View passed = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && "pass".equals(f.getArguments().getString("queryType")))
                .findFirst().get().requireView();
        waitFor(() -> Ui.findText(passed, "林芳") != null);
    }

    @Test
    public void anApplicationRemovedByItsJobTakesOnlyItsRow() {
        // Adds a second application in state "1" for job2, so the to-notify list holds two rows to
        // tell apart.
        JsonObject another = new JsonObject();
        another.addProperty("jobId", "job2");
        another.addProperty("applicantId", "s3");
        another.addProperty("status", "1");
        backend.store().insert("jobApplications", another);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobApplyActivity.class).putExtra("tabIndex", 0);
        JobApplyActivity screen = Robolectric.buildActivity(JobApplyActivity.class, intent).setup().get();
        // the pages are made once the tab counts arrive
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getArguments() != null && "pending_notice".equals(f.getArguments().getString("queryType"))));
        // Searches only the pending_notice page's own view, as the first test does for the pass
        // page.
        android.view.View toNotify = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && "pending_notice".equals(f.getArguments().getString("queryType")))
                .findFirst().get().requireView();
        waitFor(() -> Ui.findText(toNotify, "陈刚") != null && Ui.findText(toNotify, "黄伟") != null);
        JobApplyListAdapter rows = (JobApplyListAdapter) ((RecyclerView) toNotify.findViewById(R.id.recyclerView)).getAdapter();
        // removed[0] is read after removeItem and must be 1. Removing by the first row's job id
        // takes out that one row and leaves one in the data.
        int[] removed = TabsUi.removedRows(rows);
        rows.removeItem(rows.getData().get(0).getJobId());
        assertEquals(1, removed[0]);
        assertEquals(1, rows.getData().size());
    }

    /**
     * Binds the first row to a hired application and then back to a pending one, and checks that
     * the reused views show csbPass again.
     */
    @Test
    public void aRowThatShowedAHiredApplicationShowsTheActionsOfAPendingOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobApplyActivity.class).putExtra("tabIndex", 0);
        JobApplyActivity screen = Robolectric.buildActivity(JobApplyActivity.class, intent).setup().get();
        waitFor(() -> shows(screen, "陈刚"));
        // The name's text sits two levels below the RecyclerView, so two getParent calls reach the
        // list.
        RecyclerView list = (RecyclerView) Ui.findText(screen.getWindow().getDecorView(), "陈刚").getParent().getParent();
        JobApplyListAdapter rows = (JobApplyListAdapter) list.getAdapter();
        // the row's views are bound to a hired application, then again to the pending one
        rows.getData().get(0).setFinalStatus("3");
        rows.notifyDataSetChanged();
        // Ui.idle lets the list rebind after each notify, so the pending binding runs on views the
        // hired binding has already changed.
        Ui.idle();
        rows.getData().get(0).setFinalStatus("1");
        rows.notifyDataSetChanged();
        Ui.idle();
        // csbPass must be visible again after the hired binding, so a row's visibility does not
        // carry over to its next binding.
        assertEquals(android.view.View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.csbPass).getVisibility());
    }
}
