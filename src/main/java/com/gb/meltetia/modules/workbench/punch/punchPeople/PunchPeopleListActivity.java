/*
 * Opens a screen that holds a PunchPeopleListFragment in its container view, placed without
 * animation. start launches it from any Context, and init places the fragment with an empty
 * setting id and no delete listener.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;

public class PunchPeopleListActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PunchPeopleListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(getSupportFragmentManager(), PunchPeopleListFragment.newInstance("", null), R.id.container);
    }

}
