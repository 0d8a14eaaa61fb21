/*
 * Robolectric tests that host a small BaseListFragment subclass in a plain activity. They drive it
 * through setDataAuto, onError, resetPage and getListData. They then read its page index, adapter
 * rows, empty layout and refresh view. The subclass has no presenter and counts each getListData
 * call, so a retry shows up in requests.
 */
package com.gb.meltetia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The paging rules of BaseListFragment: which page is asked for next, and what the list shows
 * for an empty first page or a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    /**
     * Shows one text row per string, and implements LoadMoreModule so the adapter carries
     * BaseQuickAdapter's load-more module.
     */
    public static class RowAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
        public RowAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(android.R.id.text1, item);
        }
    }

    public static class RowListFragment extends BaseListFragment<RowAdapter, BasePresenter> {
        int requests;

        @Override
        protected BasePresenter createPresenter() {
            // Returns null as the presenter; the tests feed results in by hand through setDataAuto
            // and onError.
            return null;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.announcement_list_fragment;
        }

        @Override
        protected RowAdapter getAdapter() {
            return new RowAdapter();
        }

        @Override
        public void onFirstUserVisible() {
            initView();
        }

        @Override
        public void getListData() {
            super.getListData();
            // The count goes up after the base call, so requests grows by one per getListData.
            requests++;
        }
    }

    private RowListFragment fragment;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new RowListFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // Runs the tasks posted to the main thread before each test starts.
        ShadowLooper.idleMainLooper();
    }

    private static List<String> rows(int from, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            rows.add("row " + i);
        }
        return rows;
    }

    @Test
    public void fullPagesAdvanceThePageAndLaterPagesAppend() {
        fragment.setDataAuto(rows(0, 10), true);
        // A full first page of 10 rows, with true as the second argument, moves the index to 2,
        // the page asked for next.
        assertEquals(2, fragment.mPageIndex);

        fragment.setDataAuto(rows(10, 10), false);
        assertEquals(20, fragment.mAdapter.getData().size());
        assertEquals("row 19", fragment.mAdapter.getData().get(19));
        // The last page says no more follow, so the next request would still be for page 2.
        assertEquals(2, fragment.mPageIndex);
    }

    @Test
    public void shortFirstPageIsTheOnlyPage() {
        // Seven rows, fewer than the 10 of a full page, leave the index at 1 even with null as the
        // second argument.
        fragment.setDataAuto(rows(0, 7), null);
        assertEquals(7, fragment.mAdapter.getData().size());
        assertEquals(1, fragment.mPageIndex);
    }

    @Test
    public void emptyFirstPageShowsTheEmptyTip() {
        fragment.setDataAuto(Collections.emptyList(), true);
        TextView tip = fragment.mAdapter.getEmptyLayout().findViewById(R.id.tv_message);
        assertNotNull(tip);
        assertEquals("暂无相关数据", tip.getText().toString());
    }

    @Test
    public void failedFirstPageShowsTheErrorAndRetriesOnTap() {
        int before = fragment.requests;
        // An error with no rows shown puts an error view into the empty layout, and tapping that
        // view calls getListData again.
        fragment.onError("网络连接异常");
        View errorView = fragment.mAdapter.getEmptyLayout().getChildAt(0);
        TextView message = errorView.findViewById(R.id.tv_empty);
        assertEquals("网络连接异常", message.getText().toString());

        errorView.performClick();
        assertEquals(before + 1, fragment.requests);
    }

    @Test
    public void failedReloadOfShownRowsLeavesPullToRefreshOn() {
        fragment.setDataAuto(rows(0, 10), true);
        // Rows are on screen and the reload from the first page fails; pull-to-refresh must stay
        // enabled so the user can try again.
        fragment.resetPage();
        fragment.getListData();
        fragment.onError("网络连接异常");
        assertTrue(fragment.srl.isEnabled());
    }
}
