/*
 * Hosts the fund history list: on init it puts a fresh FundsHistoryListFragment into the container
 * view without a transition, and start launches it from any Context.
 */
package com.gb.meltetia.modules.wallet.withdraw.fundDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;

/**
 * 资金明细
 */
public class FundsHistoryActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceSate) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(getSupportFragmentManager(), FundsHistoryListFragment.newInstance(), R.id.container);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FundsHistoryActivity.class));
    }
}
