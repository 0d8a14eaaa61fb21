/*
 * Hosts the screen for adding attendance staff by putting a new fragment into the container when
 * the activity initialises.
 */
package com.gb.meltetia.activity.mine.attendance.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;

/**
 * 添加考勤人列表
 */
public class AddAttendanceListActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        // Replacing the container's content means a repeated init leaves a single fragment there
        // instead of stacking them.
        FragmentUtils.replace(getSupportFragmentManager(), AddAttendanceFragment.Companion.newInstance(), R.id.container);
    }

    /**
     * Starts the screen with no extras, so the fragment gets no input from the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddAttendanceListActivity.class);
        context.startActivity(starter);
    }
}
