/*
 * Shows the detail of one resignation as a full-screen fragment. start puts the record id and shop
 * id into the Intent, and init reads them back and, only when both are non-empty, replaces the
 * content area with ResignationDetailFragment, passing no refresh listener.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.base.BaseActivity;

public class ResignationDetailActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("id");
        String shopId = getIntent().getStringExtra("shopId");
        // If either id is null or empty, nothing is added and the content area stays empty.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(shopId)) {
            FragmentUtils.replace(getSupportFragmentManager(),ResignationDetailFragment.Companion.newInstance(id,shopId,null),android.R.id.content);
        }
    }

    public static void start(Context context, String id, String shopId) {
        Intent intent = new Intent(context, ResignationDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("shopId", shopId);
        ActivityUtils.startActivity(intent);
    }
}
