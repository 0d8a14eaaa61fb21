package com.gb.meltetia.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.mine.setting.SettingActivity;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stub.backend.Backend;

/** The upgrade check that opening the login screen starts, or Settings' version row. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // off Wi-Fi the app offers the upgrade in its dialog instead of downloading silently
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    /** Runs the check the login screen starts, as the system would run the service. */
    private void runCheckFromLogin() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(UpgradeService.class, service).create().get().onHandleIntent(service);
    }

    private void seedNewerRelease(boolean forced) {
        JsonObject release = new JsonObject();
        release.addProperty("IsCompel", forced);
        release.addProperty("platform", "GWY_Android_B");
        release.addProperty("Version", "1.1.0");
        release.addProperty("VersionCode", 2);
        release.addProperty("Content", "修复问题");
        backend.store().insert("releases", release);
    }

    /** Presses the dialog's shown 升级, waits for the release to be downloaded and its install to be started. */
    private static TextView upgradeAndAwaitInstall(Intent dialog) throws IOException {
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, dialog).setup().get();
        TextView action = upgrade.findViewById(R.id.tv_upgrade);
        assertTrue(action.isShown());
        File apk = new File(FileDownloadUtils.getDefaultSaveRootPath(), "tmpdir/gwy_1.1.02.apk");
        assertFalse(apk.exists());
        action.performClick();
        // FileDownloader starts its download service in the app's process (once): run it as the system does
        TestBackend.waitFor(() -> FileDownloader.getImpl().isServiceConnected() || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10_000);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (download != null) Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, download).create().startCommand(0, 1);
        TestBackend.waitFor(apk::exists, 10_000);
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("stand-in package GWY_Android_B 1.1.0"));
        // the download's completion reaches the app, which starts the install of that file
        // (its messages reach the main thread a moment later: let the looper's clock run as a device's does)
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 10_000);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        return action;
    }

    @Test
    public void newerReleaseIsOfferedAndDownloaded() throws IOException {
        seedNewerRelease(true);
        runCheckFromLogin();
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(dialog);
        assertEquals(UpgradeActivity.class.getName(), dialog.getComponent().getClassName());
        Version offered = dialog.getParcelableExtra("entity");
        assertEquals("1.1.0", offered.getVersionName());
        assertEquals(UpgradeMode.DOWNLOAD_MODE, dialog.getIntExtra("mode", -1));

        // forced 升级: the dialog downloads the release itself and then shows 安装
        assertEquals("安装", upgradeAndAwaitInstall(dialog).getText().toString());
    }

    /** Signed in, main screen → 设置 → version row → 升级: the main screen, under Settings, downloads it. */
    @Test
    public void settingsVersionRowDownloadsTheNewerRelease() throws IOException {
        seedNewerRelease(false);
        TestBackend.signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.iiv_upgrade).findViewById(com.meltetia.commomodle.R.id.fl_for_click);
        assertTrue(row.isShown());
        row.performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(UpgradeService.class, service).create().get().onHandleIntent(service);
        upgradeAndAwaitInstall(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        main.pause().stop().destroy();
    }

    @Test
    public void sameReleaseIsAlreadyNewest() {
        Object[] event = new Object[1];
        Object probe = new Object() {
            @com.threshold.rxbus2.annotation.RxSubscribe
            public void on(OnNotifyNewestVersionEvent e) {
                event[0] = e;
            }
        };
        com.threshold.rxbus2.RxBus.getDefault().register(probe);
        runCheckFromLogin();
        TestBackend.waitFor(() -> event[0] != null, 5_000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        com.threshold.rxbus2.RxBus.getDefault().unregister(probe);
    }
}
