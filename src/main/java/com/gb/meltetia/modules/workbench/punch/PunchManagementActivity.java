/*
 * Opens the punch settings screen. start() launches the activity from the given context, and
 * init() puts a PunchManagementFragment into R.id.container, so all list work happens in that
 * fragment.
 */
package com.gb.meltetia.modules.workbench.punch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;

/**
 * 打卡管理: hosts the punch settings list (PunchManagementFragment).
 */
public class PunchManagementActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PunchManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // savedInstanceState is not checked, so each call to init puts a new fragment into the
        // container with no animation.
        MyFragmentUtilsWrapper.replaceWithNoAnim(getSupportFragmentManager(), PunchManagementFragment.newInstance(), R.id.container);
    }
}
