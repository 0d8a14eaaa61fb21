/*
 * Shows a url from the launch intent in a Tencent X5 WebView with JavaScript, DOM storage and
 * cookies enabled (third-party cookies too on Lollipop and up), plus a "gwy" JavaScript bridge.
 * Page titles fill the title bar, and load progress drives a progress bar that hides at 100. A
 * refresh icon reloads the page and a close icon finishes; the title bar's left button and the
 * back key step back through web history before finishing. Long-pressing an image offers to save
 * it: a background thread downloads it in url2bitmap, save2Album writes it as a JPEG under
 * external storage, and onSaveSuccess asks the media scanner to index it and reports on the UI
 * thread.
 */
package com.gb.meltetia.modules.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo;
import com.gb.meltetia.widget.TitleBar;
import com.gb.gongwuyuanqiyeduan.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.threshold.rxbus2.RxBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class X5WebActivity extends BaseActivity {
    private ProgressBar progressBar;
    private WebView x5Web;
    private ImageView ivShuaxin, ivShanchu;
    private String mUrl;
    private TitleBar titleBar;
    private ChooseRoleTypeInfo mChooseRoleGys;
    /**
     * picUrl holds the url of the image being saved and is written and read inside the save
     * thread's lock so save2Album can name the file after it; while close is empty, the left title
     * button navigates back instead of finishing.
     */
    private String picUrl,close;

    public WebView getX5Web() {
        return x5Web;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.activity_x5web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        RxBus.getDefault().register(this);
        // Read before the views are bound; loadUrl below uses it.
        mUrl = getIntent().getStringExtra("url");
        progressBar = findViewById(R.id.progress);
        titleBar = findViewById(R.id.titleBar);
        ivShuaxin = findViewById(com.gb.meltetia.R.id.ivShuaxin);
        ivShanchu = findViewById(com.gb.meltetia.R.id.ivShanChu);
        x5Web = findViewById(com.gb.meltetia.R.id.x5web);

        //返回时先关闭网页，再关闭本界面
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onToolbarLeftClick() {
                // Goes back only when history exists and close is empty; otherwise the activity
                // closes.
                if (x5Web.canGoBack()&& TextUtils.isEmpty(close)) {
                    x5Web.goBack();
                } else {
                    finish();
                }
            }
        });

        WebSettings webSettings = x5Web.getSettings();
        //如果访问的页面中有Javascript，则webView必须设置支持Javascript
        webSettings.setBlockNetworkImage(false);
        // Images load at once and are not blocked from the network.
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport lets pages follow their viewport meta tag.
        webSettings.setUseWideViewPort(true);
        // Lets page scripts call window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(x5Web, true);
        }

        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能支持LocalStorage
        // A fixed 100 percent text zoom keeps page font size independent of the system font scale.
        webSettings.setTextZoom(100);

        //长按保存图片
        saveImage();
        // 原生与h5交互
        x5Web.setWebViewClient(mWebViewClient);
        x5Web.setWebChromeClient(mWebChromeClient);
        // Exposes the bridge to page scripts under the same gwy name the AgentWeb activity uses.
        x5Web.addJavascriptInterface(new BaseJsBridge(X5WebActivity.this), "gwy");
        x5Web.loadUrl(mUrl);

        ivShuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                x5Web.reload();
            }
        });

        ivShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns the value of the first query pair that contains name, taking the text after the
     * first ? and splitting it on &; for example a?x=1&y=2 with name y gives 2, and no match gives
     * an empty string. Without a ?, indexOf is -1 and the whole url is scanned.
     */
    private String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    /**
     * The navigation callbacks only log and then defer to the default handling, so the WebView
     * itself loads each link.
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            LogUtils.d("shouldOverrideUrlLoading:", webResourceRequest.getUrl());
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            LogUtils.d("shouldOverrideUrlLoading:", s);
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            LogUtils.d("onPageFinished:" + s);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书校验失败时不继续加载
            sslErrorHandler.cancel();
        }
    };

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            titleBar.setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // The bar is shown on every progress update and hidden again once progress reaches
            // 100.
            progressBar.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setProgress(i);
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(webView, i);
        }
    };

    /**
     * 监听key方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back while page history exists and only then lets the default
        // handling close the activity; unlike the title bar button, it does not look at close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5Web.canGoBack()) {
                x5Web.goBack();
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears the cache including disk files, detaches child views and destroys the WebView;
        // destroy errors are only logged, and nulling the field drops the reference.
        super.onDestroy();
        if (x5Web != null) {
            x5Web.clearCache(true);
            x5Web.removeAllViews();
            try {
                x5Web.destroy();
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
            x5Web = null;
        }
        RxBus.getDefault().unregister(this);
    }

    private void saveImage() {
        // The long press is consumed only for image hits, either plain images or images inside
        // links; any other hit returns false so the default long-press handling runs.
        x5Web.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = x5Web.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(X5WebActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //获取图片的路径
                            final String url = hitTestResult.getExtra();
                            //保存图片
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Locks on the activity so two saves in flight cannot
                                    // interleave the write of picUrl with save2Album's read of it.
                                    synchronized (X5WebActivity.this) {
                                        picUrl = url;
                                        url2bitmap(url);
                                    }
                                }
                            }).start();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Runs on the save thread: opens the url, decodes the whole stream into a Bitmap and hands it
     * to save2Album; any failure, including a non-HTTP url failing the HttpURLConnection cast,
     * shows a toast on the UI thread.
     */
    public void url2bitmap(String urlStr) {
        try {
            //建立网络连接
            URL url = new URL(urlStr);
            URLConnection urlConnection = url.openConnection();
            // The content length is -1 when the server does not send one, which is why the buffer
            // size below falls back to the default.
            int fileSize = ((HttpURLConnection) urlConnection).getContentLength();
            urlConnection.connect();
            //获得conn的输入流
            InputStream iStream = urlConnection.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = fileSize > 0
                    ? new BufferedInputStream(iStream, fileSize)
                    : new BufferedInputStream(iStream);
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            iStream.close();
            // A null bitmap, meaning the data could not be decoded, saves nothing and shows no
            // message.
            if (bitmap != null) {
                save2Album(bitmap);
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(X5WebActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    //将图片保存到本地
    private void save2Album(Bitmap bitmap) {
//获得扩展存储的根目录
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
//新建文件目录
        File appDir = new File(externalStorageDirectory, "相册名称");
//如果目录不存在
        if (!appDir.exists()) {
            //创建目录
            appDir.mkdir();
        }
        // The file name is the last path segment of picUrl; for example .../img/photo.png gives
        // photo.png, and an existing file of that name is overwritten.
        String[] picUrlSplit = picUrl.split("/");
        //获取图片名称
        String fileName = picUrlSplit[picUrlSplit.length - 1];
        //创建图片
        File file = new File(appDir, fileName);
//将图片写入文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Always encoded as JPEG at quality 100, whatever extension the name carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Closed here and again in finally; closing an already closed FileOutputStream has no
            // effect.
            fos.close();
            // 把图片添加到图库中
            onSaveSuccess(file);
        } catch (IOException e) {
            runOnUiThread(() -> Toast.makeText(X5WebActivity.this, "保存失败", Toast.LENGTH_SHORT).show());
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void onSaveSuccess(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to add the file so it
                // shows up in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(X5WebActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("url",url);
        // Starts through ActivityUtils rather than through the passed context.
        ActivityUtils.startActivity(intent);
    }

    public static void start(Context context, String url,boolean backLogic) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("url",url);
        // Stores backLogic as the withBackLogic extra.
        intent.putExtra("withBackLogic",backLogic);
        ActivityUtils.startActivity(intent);
    }
}
