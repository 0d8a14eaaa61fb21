/*
 * Hosts the job seeker detail screen. start puts the user id into the intent, and init reads it
 * back and puts a fragment built from it into the container view without animation.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobSeeker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;

public class JobSeekerInfoActivity extends BaseActivity {

  @Override
  protected void init(Bundle savedInstanceState) {
    // The "id" key must match the one start writes; a missing extra gives null, and null is passed
    // on to the fragment.
    String userId = getIntent().getStringExtra("id");
    MyFragmentUtilsWrapper.replaceWithNoAnim(getSupportFragmentManager(),
      JobSeekerInfoFragment.newInstance(userId),
      R.id.container);
  }

  public static void start(Context context, String userId) {
    Intent intent = new Intent(context, JobSeekerInfoActivity.class);
    intent.putExtra("id", userId);
    context.startActivity(intent);
  }
}
