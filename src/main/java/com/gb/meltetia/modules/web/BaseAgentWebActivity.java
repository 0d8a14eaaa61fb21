/*
 * Hosts a web page in an AgentWeb view inside the container layout, with an optional title bar
 * whose text starts from the launch intent and is then replaced by each page title. init registers
 * with RxBus and starts the upgrade service, then load builds the AgentWeb, adds the "gwy"
 * JavaScript object and installs a download listener that saves data: URL images as PNG files.
 * Back presses step through web history first; otherwise a second press within three seconds is
 * needed to close. A NotifyStartDownloadEvent from RxBus starts an APK download that installs on
 * completion and restarts once after an error.
 */
package com.gb.meltetia.modules.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.upgrade.DownloadManager;
import com.gb.meltetia.upgrade.NotifyStartDownloadEvent;
import com.gb.meltetia.upgrade.UpgradeService;
import com.gb.meltetia.util.FilePathUtils;
import com.gb.meltetia.util.NotifyAlbumRefreshUtils;
import com.gb.meltetia.widget.LoadingDialog;
import com.gb.meltetia.widget.TitleBar;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebChromeClient;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.io.File;

public class BaseAgentWebActivity extends BaseActivity {

    /**
     * Null until load builds it, and stays null if load finishes the activity for a missing url,
     * which is why load and onDestroy check it before use.
     */
    protected AgentWeb mAgentWeb;
    private LinearLayout mContainer;

    private TitleBar titleBar;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Lets onHand2Download receive NotifyStartDownloadEvent on the main thread; onDestroy
        // unregisters, so events reach this instance only while it lives.
        RxBus.getDefault().register(this);
        UpgradeService.start(this);
        titleBar = findViewById(com.gb.gongwuyuanqiyeduan.R.id.titleBar);
        mContainer = findViewById(R.id.container);
        titleBar = (TitleBar) findViewById(com.gb.gongwuyuanqiyeduan.R.id.titleBar);

        // The title bar stays hidden unless the launcher passed needShowTitleBar as true, as start
        // does with its last argument.
        boolean needTitlebar = getIntent().getBooleanExtra("needShowTitleBar", false);
        if (needTitlebar) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle(getTitleString());
        } else {
            titleBar.setVisibility(View.GONE);
        }

        // A missing url extra reaches load as null, which shows a toast and finishes.
        load(getIntent().getStringExtra("url"));
    }


    /**
     * Returns the intent's title extra, or an empty string when it is absent or empty, so setTitle
     * never gets null from here.
     */
    public String getTitleString() {
        String title = this.getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    /**
     * Builds the AgentWeb once for the given url and then attaches the bridge and download
     * listener; an empty or null url shows a link-expired toast and finishes without building
     * anything.
     */
    protected void load(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "链接已失效", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Fills mContainer with match-parent (-1) params, draws a progress indicator in the app
        // orange color with size 3, routes page events through getWebClientBase and titles through
        // webChromeClient, and shows agentweb_error_page when the main frame fails.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, -1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.app_orange_color), 3)
                .useMiddlewareWebClient(getWebClientBase())
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()

                .createAgentWeb()
                .ready()
                .go(url);


        if (mAgentWeb != null) {
            // An override that returns null skips registering the gwy object.
            if (getJsBridgeInterface() != null) {
                mAgentWeb.getJsInterfaceHolder().addJavaObject("gwy", getJsBridgeInterface());
            }

            mAgentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // Only data: URLs are handled; any other download is ignored.
                    if (url.startsWith("data:")//保存bitmap
                    ) {
                        LogUtils.d("url: " + url);
                        String splitKey = ",";
                        // The payload is everything after the first comma, so a header such as
                        // data:image/png;base64, is dropped; with no comma indexOf gives -1 and
                        // the whole url is passed to the decoder.
                        int index = url.indexOf(splitKey);
                        String base64 = url.substring(index + 1);
                        LogUtils.d("onDownloadStart: " + base64);
                        // The file is named from the current time string with a .png suffix,
                        // inside the folder given by FilePathUtils.getGwyPath.
                        String path = FilePathUtils.getGwyPath() + File.separator + TimeUtils.getNowString() + ".png";
                        LoadingDialog.with(BaseAgentWebActivity.this, true)
                                .show();
                        try {
                            // decoderBase64File can throw on bad input, so the catch below
                            // dismisses the loading dialog and shows the same failure toast as a
                            // false save result.
                            if (ImageUtils.save(decoderBase64File(base64), path, Bitmap.CompressFormat.PNG)) {
                                Toast.makeText(BaseAgentWebActivity.this, "保存成功" + path, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(BaseAgentWebActivity.this, "保存失败,请使用系统截图功能", Toast.LENGTH_SHORT).show();
                            }
                            LoadingDialog.with(BaseAgentWebActivity.this, true)
                                    .dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();

                            LoadingDialog.with(BaseAgentWebActivity.this, true)
                                    .dismiss();
                            Toast.makeText(BaseAgentWebActivity.this, "保存失败,请使用系统截图功能", Toast.LENGTH_SHORT).show();

                        }
                        // The album is asked to rescan this path after either outcome.
                        NotifyAlbumRefreshUtils.refresh(BaseAgentWebActivity.this, path);

                    }
                }
            });
        }

    }


    /**
     * Turns base64 text into bytes with Base64.DEFAULT, then lets ImageUtils build a Bitmap from
     * those bytes.
     */
    public Bitmap decoderBase64File(String base64Code) throws Exception {
        byte[] bytes = Base64.decode(base64Code.getBytes(), Base64.DEFAULT);//base64转byte[]
        Bitmap bitmap = ImageUtils.bytes2Bitmap(bytes);//byte[]转bitmap
        return bitmap;

    }

    /**
     * Puts each page's title into the title bar as it arrives, replacing the intent title; a null
     * title keeps the current text.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                titleBar.setTitle(title);
            }

        }
    };


    /**
     * Pass-through middleware that only logs page start, page finish and each navigation request;
     * returning the super results leaves AgentWeb's own URL handling in charge.
     */
    public MiddlewareWebClientBase getWebClientBase() {

        MiddlewareWebClientBase middlewareWebClientBase = new MiddlewareWebClientBase() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("onPageStarted:%s", url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished:%s", url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request is serialized with Gson only to build this log line.
                LogUtils.d("shouldOverrideUrlLoading:%s", new Gson().toJson(request));
                return super.shouldOverrideUrlLoading(view, request);
            }
        };


        return middlewareWebClientBase;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first pops web history through mAgentWeb.back(); when there is none, the
        // key goes to the default handling, which ends in onBackPressed below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAgentWeb.back()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提供交互接口
     */
    protected Object getJsBridgeInterface() {
        return new BaseJsBridge(this, mAgentWeb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            mAgentWeb.destroy();
        }
        LoadingDialog.with(this, true)
                .dismiss();
        RxBus.getDefault().unregister(this);
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long firsActionDownTime = 0;

    @Override
    public void onBackPressed() {
        long secondActionDownTime = System.currentTimeMillis();
        // Example: a press at t ms is more than 3000 after 0, so the toast shows and t is stored;
        // a second press at t+2000 finishes, while one at t+4000 shows the toast again and
        // restarts the window.
        if (secondActionDownTime - firsActionDownTime > 3000) {
            Toast.makeText(BaseAgentWebActivity.this, getString(R.string.press_again_to_exit_the_program), Toast.LENGTH_SHORT).show();
            firsActionDownTime = secondActionDownTime;
        } else {
            finish();
        }
    }

    /**
     * Limits each error run to one restart; progress and each new download event reset it.
     */
    private boolean mDownloadRetried = false;

    private DownloadManager.OnDownloadListener mOnDownloadListener = new DownloadManager.OnDownloadListener() {
        @Override
        public void onComplete(BaseDownloadTask task) {
            // Installs the APK from the finished task's target file path.
            AppUtils.installApp(task.getTargetFilePath());
        }

        @Override
        public void onError(BaseDownloadTask task, Throwable e) {
            try {
                // Restarts only if no retry has happened yet and the task can be reused;
                // exceptions from reuse or start are only printed, and the download stays stopped.
                if (!mDownloadRetried && task.reuse()) {
                    mDownloadRetried = true;
                    task.start();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Any progress means the download is moving again, so a later error may retry once
            // more.
            mDownloadRetried = false;
        }

        @Override
        public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }
    };

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHand2Download(NotifyStartDownloadEvent event) {
        mDownloadRetried = false;
        // Each event gets a new DownloadManager, and all of them share mOnDownloadListener and its
        // retry flag.
        DownloadManager downloadManager = new DownloadManager(this);
        downloadManager.downLoad(event.getUrl(), event.getApkFilePath());
        downloadManager.setOnDownloadListener(mOnDownloadListener);
    }


    /**
     * Launches this activity with the title, url and needShowTitleBar extras that init and
     * getTitleString read back.
     */
    public static void start(Context activity, String title, String url, boolean nneedShowTitleBar) {
        Intent intent = new Intent(activity, BaseAgentWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("needShowTitleBar", nneedShowTitleBar);
        activity.startActivity(intent);
    }
}
