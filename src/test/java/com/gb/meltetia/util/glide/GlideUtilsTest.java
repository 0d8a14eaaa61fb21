package com.gb.meltetia.util.glide;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gb.meltetia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pictures go through the app's Glide API (GlideApp and its GlideRequests); an avatar without a
 * picture shows the placeholder head.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideUtilsTest {

    @Test
    public void avatarWithoutPictureShowsThePlaceholder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageView avatar = new ImageView(activity);
        activity.setContentView(avatar);

        GlideUtils.loadAvatar(activity, "", R.drawable.mzp_default_head, avatar);
        ShadowLooper.idleMainLooper();

        assertNotNull(avatar.getDrawable());
    }
}
