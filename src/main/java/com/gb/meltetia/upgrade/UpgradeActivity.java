/*
 * Shows the upgrade dialog for a Version passed in the intent and either downloads the APK or
 * installs one already fetched. The mode extra picks the start: DOWNLOAD_MODE offers an upgrade
 * button, INSTALL_MODE an install button for the file UpgradeService downloaded silently. A forced
 * upgrade downloads here, with this activity as the DownloadManager listener driving the progress
 * bar and auto-install; a non-forced one posts NotifyStartDownloadEvent and closes. While forced,
 * cancel is hidden and back is swallowed.
 */
package com.gb.meltetia.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.threshold.rxbus2.RxBus;

import java.io.File;

public class UpgradeActivity extends BaseActivity implements DownloadManager.OnDownloadListener {

    @BindView(R.id.card_container)
    CardView cardView;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_upgrade)
    TextView tvAction;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.dovar.dtoast.R.id.tv_content)
    TextView tvContent;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar progressBar;

    /**
     * Falls back to DOWNLOAD_MODE when the intent has no mode extra, the same default init uses.
     */
    private int mode = UpgradeMode.DOWNLOAD_MODE;//默认为下载模式
    private Version upgradeInfo;
    private DownloadManager downloadManager;
    private String apkFilePath;

    private int downLoadId;
    /**
     * True once the current download has been restarted after an error; reset on each new forced
     * start and on every progress event.
     */
    private boolean mDownloadRetried = false;

    @Override
    protected void init(Bundle savedInstanceState) {


        upgradeInfo = getIntent().getParcelableExtra("entity");
        mode = getIntent().getIntExtra("mode", UpgradeMode.DOWNLOAD_MODE);
        downloadManager = new DownloadManager(this);
        setLayoutParams();
        setData(upgradeInfo);
    }

    private void setLayoutParams() {
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        if (layoutParams != null) {
            // Card width is 65% of the screen width, truncated: a 1080 px screen gives 702.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.65);
        }
    }

    private void setData(Version upgradeInfo) {
        // Without a Version nothing is shown and apkFilePath stays null.
        if (upgradeInfo == null) {
            return;
        }
        switch (mode) {
            case UpgradeMode.DOWNLOAD_MODE:
                tvAction.setText("升级");
                if (upgradeInfo.isForceUpgrade()) {
                    tvCancel.setVisibility(View.GONE);
                    tvTip.setText("当前版本必须升级才能继续使用");
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    tvTip.setText("");
                }
                break;
            case UpgradeMode.INSTALL_MODE:
                tvAction.setText("安装");
                tvAction.setVisibility(View.VISIBLE);
                // Install mode hides cancel for forced upgrades and adds the must-upgrade line to
                // the tip.
                tvCancel.setVisibility(upgradeInfo.isForceUpgrade() ? View.GONE : View.VISIBLE);
                tvTip.setText("新版已在WIFI下自动下载，没有消耗任何流量哦" + (upgradeInfo.isForceUpgrade() ? "\n当前版本必须升级才能继续使用" : ""));
                break;
            default:
                break;
        }
        tvTitle.setText("新版本来啦");
        tvContent.setText(upgradeInfo.getContent());
        tvVersion.setText(upgradeInfo.getVersionName());
        // File.getName keeps only the last path segment; versionName "2.1" with versionCode 21
        // gives "gwy_2.121.apk".
        String fileName = new File("gwy_" + upgradeInfo.getVersionName() + upgradeInfo.getVersionCode() + ".apk").getName();
        // Same directory and naming rule as UpgradeService, so install mode finds the file the
        // silent download wrote.
        apkFilePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "tmpdir" + File.separator + fileName;

        Log.d("apkFilePath", "setData: " + apkFilePath);
    }

    @OnClick(com.gb.gongwuyuanqiyeduan.R.id.tv_cancel)
    public void cancel(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_install)
    public void click2install(View view) {
        install();
    }

    @OnClick(R.id.tv_upgrade)
    public void upgrade(View view) {
        // The button text doubles as state: setData in install mode or onComplete switches it to
        // the install label.
        if (tvAction.getText().toString().equals("安装")) {
            install();
            return;
        }
        // Forced upgrades download in place with this activity listening, starting with a fresh
        // retry allowance.
        if (upgradeInfo.isForceUpgrade()) {
            mDownloadRetried = false;
            downloadManager.setOnDownloadListener(this);
            downLoadId = downloadManager.downLoad(upgradeInfo.getDownloadUrl(), apkFilePath);
        } else {
            // Non-forced upgrades detach this activity and hand the download to the event's
            // subscriber before closing.
            downloadManager.setOnDownloadListener(null);
            RxBus.getDefault().post(new NotifyStartDownloadEvent(upgradeInfo.getDownloadUrl(), apkFilePath));
            Toast.makeText(this, "开始下载...", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void install() {
        if (!TextUtils.isEmpty(apkFilePath)) {
            AppUtils.installApp(apkFilePath);
        }
    }

    @Override
    public void onBackPressed() {
        if (!upgradeInfo.isForceUpgrade()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returning true consumes the back key when forced, so it never reaches the default
            // handling.
            return upgradeInfo.isForceUpgrade() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Once a download is pending, both buttons hide and the progress bar takes their place
        // until completion or error.
        if (tvAction != null) {
            tvAction.setVisibility(View.GONE);
        }
        if (tvCancel != null) {
            tvCancel.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (progressBar != null) {
            // Max is the total size and progress the bytes so far: 5 MB of 20 MB leaves the bar a
            // quarter full.
            progressBar.setMax(totalBytes);
            progressBar.setProgress(soFarBytes);
            LogUtils.d("totalBytes:" + totalBytes + "：soFarBytes：" + soFarBytes);
        }
        // Any progress resets the retry flag, so a later error gets one more automatic restart.
        mDownloadRetried = false;
    }

    @Override
    public void onComplete(BaseDownloadTask task) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (tvAction != null) {
            tvAction.setText("安装");
            tvAction.setVisibility(View.VISIBLE);
        }
        if (tvCancel != null) {
            tvCancel.setVisibility(upgradeInfo.isForceUpgrade() ? View.GONE : View.VISIBLE);
        }
        // The installer opens right away with the downloaded file's path; the install button stays
        // as a fallback.
        AppUtils.installApp(task.getTargetFilePath());
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        // First error since the last progress restarts the task once if it can be reused;
        // otherwise a toast shows and the button returns.
        if (!mDownloadRetried && task.reuse()) {
            mDownloadRetried = true;
            task.start();
        } else {
            ToastUtils.showShort("下载出错,请重试");
            if (tvAction != null) {
                tvAction.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadManager != null) {
            // Stops an ongoing download's events from reaching this activity after it is gone.
            downloadManager.setOnDownloadListener(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    public static void show(Context context, Version entity, int mode) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        // NEW_TASK lets a non-activity context start it; UpgradeService calls this from the
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entity", entity);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }
}
