/*
 * Hosts CompanyInfoFragment, passing it the action type from the launching intent, which start
 * supplies.
 */
package com.gb.meltetia.modules.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;

public class CompanyInfoActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {

        // When no "type" extra is present, the screen opens as FIRST_ADD. The fragment goes into
        // R.id.container with no transition.
        int actionType = getIntent().getIntExtra("type", CompanyInfoFragment.ActionType.FIRST_ADD);
        MyFragmentUtilsWrapper.replaceWithNoAnim(getSupportFragmentManager(), CompanyInfoFragment.newInstance(actionType), R.id.container);

    }

    /**
     * Call this to open the screen with one of the CompanyInfoFragment.ActionType values; it is
     * stored under the same "type" key that init reads.
     */
    public static void start(Context context, int actionType) {

        Intent intent = new Intent(context, CompanyInfoActivity.class);
        intent.putExtra("type", actionType);
        context.startActivity(intent);

    }

}
