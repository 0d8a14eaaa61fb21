/*
 * Drives a market keyword search end to end against the test backend. From the market tab's 招人
 * page the search icon opens SearchCooperationActivity, and a search there starts
 * SearchCooperationResultActivity with the keyword, whose result list is checked. Robolectric does
 * not launch started activities itself, so each screen is built by hand from the intent the
 * previous one started.
 */
package com.gb.meltetia.modules.main.cooperation.search;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.laidOut;
import static com.gb.meltetia.modules.main.TabsUi.shows;
import static com.gb.meltetia.modules.main.TabsUi.tap;
import static com.gb.meltetia.modules.main.TabsUi.rows;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.main.cooperation.search.result.SearchCooperationResultActivity;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching the market - hot words from what others searched, the user's own history, results. */
@RunWith(RobolectricTestRunner.class)
public class MarketSearchTest {

    @Before
    public void setUp() {
        // The test needs a fresh backend and the account 13800000001 signed in before any activity
        // is built.
        TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    @Test
    public void searchRecruitDemandsByKeyword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1)).setup().get();
        tap(main, "招人");
        main.findViewById(R.id.ivSearch).performClick();
        Intent open = awaitStarted(SearchCooperationActivity.class);
        // The search page must be told it searches recruit demands; a missing type extra would
        // read as 0 and fail this check.
        assertEquals(SearchCooperationActivity.TYPE_COOPERATION, open.getIntExtra("type", 0));

        SearchCooperationActivity search = Robolectric.buildActivity(SearchCooperationActivity.class, open).setup().get();
        // the words searched most often by everyone come first
        waitFor(() -> shows(search, "普工"));
        // Hot words come from other users' searches, while this account's own history starts
        // empty.
        assertTrue(shows(search, "暂无搜索记录"));

        ((EditText) search.findViewById(R.id.et_search)).setText("物流");
        tap(search, "搜索");
        Intent result = awaitStarted(SearchCooperationResultActivity.class);
        assertEquals("物流", result.getStringExtra("keyword"));
        waitFor(() -> shows(search, "物流"));   // kept in this user's history

        SearchCooperationResultActivity results = Robolectric.buildActivity(SearchCooperationResultActivity.class, result).setup().get();
        RecyclerView list = results.findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        // The rows must be laid out before findViewHolderForAdapterPosition can return a holder
        // for row 0; 物流 matches only the logistics demand.
        laidOut(list);
        assertEquals("深圳物流仓储分拣员",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
    }
}
