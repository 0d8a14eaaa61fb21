/*
 * Hosts the keyword search screen. start() launches it with a search type in the "type" extra, and
 * init() puts a SearchHistoryFragment for that type into the container without a transition
 * animation.
 */
package com.gb.meltetia.modules.main.cooperation.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.modules.main.cooperation.search.history.SearchHistoryFragment;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;

public class SearchCooperationActivity extends BaseActivity<BasePresenter> {

    public static final int TYPE_HUMAN = 1;
    public static final int TYPE_COOPERATION = 2;

    @Override
    protected void init(Bundle savedInstanceState) {
        // A launch without the extra falls back to TYPE_COOPERATION.
        MyFragmentUtilsWrapper.replaceWithNoAnim(getSupportFragmentManager(),
                SearchHistoryFragment.newInstance(getIntent().getIntExtra("type",TYPE_COOPERATION)), R.id.container);

    }


    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchCooperationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
