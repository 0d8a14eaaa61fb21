/*
 * Hosts the friend detail screen: start puts a friend id into the intent, and init reads it back
 * and fills the whole content area with a detail fragment built from it.
 */
package com.gb.meltetia.modules.mine.myfriend.detailv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.base.BaseActivity;

public class FriendDetailsActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        // Null if the extra was never set; the fragment then turns it into an empty id.
        String friendId = getIntent().getStringExtra("friendId");

        FragmentUtils.replace(getSupportFragmentManager(),
                FriendDetailsFragment.newInstance(friendId),
                android.R.id.content);
    }

    public static void start(Context context, String friendId) {
        Intent starter = new Intent(context, FriendDetailsActivity.class);
        starter.putExtra("friendId", friendId);
        context.startActivity(starter);
    }
}
