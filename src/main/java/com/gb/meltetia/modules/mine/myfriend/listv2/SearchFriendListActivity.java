/*
 * Opens a screen holding only a search-result FriendListFragment, which covers all friends
 * filtered by the keyword passed to start().
 */
package com.gb.meltetia.modules.mine.myfriend.listv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.modules.mine.myfriend.FriendType;

public class SearchFriendListActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        String keyword = getIntent().getStringExtra("keyword");
        // Uses a null level and the ALL type; the keyword is null if the extra was not supplied.
        FriendListFragment friendListFragment = FriendListFragment.Companion.newInstance(null, FriendType.ALL, keyword);
        // The fragment is put straight into the window's root content view.
        FragmentUtils.replace(getSupportFragmentManager(), friendListFragment, android.R.id.content);
    }

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchFriendListActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }
}
