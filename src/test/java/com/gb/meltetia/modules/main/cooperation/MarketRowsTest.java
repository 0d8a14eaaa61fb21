package com.gb.meltetia.modules.main.cooperation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.main.humanResources.HumanResource;
import com.gb.meltetia.modules.main.humanResources.HumanResourceAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How a market row reads what the server sends: worker type and head count of a demand, its tag
 * strip; an HR offer's badges (matched inside its tags) and its region flag.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketRowsTest {

    private static View bind(RecyclerView.Adapter<?> adapter) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(adapter);
        a.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> flags(View row) {
        RecyclerView strip = row.findViewById(R.id.rvFlag);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) out.add(text(strip.getChildAt(i), R.id.tvFlag));
        return out;
    }

    @Test
    public void demandRowNamesWorkerTypeAndTags() {
        CooperationEntityV2 d = new Gson().fromJson("{\"id\":\"d9\",\"title\":\"注塑操作工\",\"unitPriceFrom\":21,"
                + "\"unitType\":\"元/时\",\"isAssure\":0,\"peopleType\":\"1\",\"recruitQuantity\":12,\"dispatchType\":\"劳务外包\","
                + "\"provinceWorkName\":\"江苏省苏州市\",\"fdXqTags\":\"两班倒;包住\"}", CooperationEntityV2.class);
        CooperationAdapterV2 adapter = new CooperationAdapterV2();
        adapter.setList(Arrays.asList(d));
        View row = bind(adapter);
        assertEquals("注塑操作工", text(row, R.id.tvTitle));
        assertEquals("招学生工12人 | 劳务外包", text(row, R.id.tvDesc));
        assertEquals("江苏省苏州市", text(row, R.id.tvLoc));
        assertEquals(Arrays.asList("两班倒", "包住"), flags(row));
    }

    @Test
    public void offerRowShowsBadgesFoundInItsTagsAndTheRegionLimit() {
        HumanResource h = new Gson().fromJson("{\"id\":\"h9\",\"title\":\"社会工20人\",\"humanNumber\":20,\"peopleType\":\"0\","
                + "\"workMonth\":\"\",\"crDateText\":\"本周\",\"isAssure\":\"1\",\"unitPrice\":\"22\",\"unitType\":\"元/时\","
                + "\"isLimitRegion\":true,\"provinceName\":\"广东省;江苏省\",\"fdZyTags\":\"优选,平台直供\"}", HumanResource.class);
        HumanResourceAdapter adapter = new HumanResourceAdapter();
        adapter.setList(Arrays.asList(h));
        View row = bind(adapter);
        assertEquals("社会工 | 可做0个月 | 本周出人", text(row, R.id.tvDesc));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvYx).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvPtzg).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ivBd).getVisibility());
        assertEquals(Arrays.asList("云单保交易", "单价22元/时起", "限广东省 | 江苏省"), flags(row));
    }
}
