/*
 * Tests that opening a route in the 高德 map app starts an activity whose data URI carries the app's
 * own name as sourceApplication and the destination's name as dname.
 */
package com.gb.meltetia.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.gb.meltetia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 导航 with 高德: the route intent names the app and the destination. */
@RunWith(RobolectricTestRunner.class)
public class NavigationUtilsTest {

    @Test
    public void gaodeRouteNamesTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering the package with the shadow package manager means a lookup for the map app
        // finds it installed.
        shadowOf(activity.getPackageManager()).installPackage(gaode);
        NavigationUtils.openGaoDeMap(activity, 22.67, 113.82, "福永物流园");
        // Robolectric only records started activities, so the route intent is read back here
        // instead of being launched.
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.app_name), route.getData().getQueryParameter("sourceApplication"));
        assertEquals("福永物流园", route.getData().getQueryParameter("dname"));
    }
}
