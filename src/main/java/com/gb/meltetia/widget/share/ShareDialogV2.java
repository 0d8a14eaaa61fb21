/*
 * Bottom-sheet dialog that shows a four-column grid of share targets and closes when a target or
 * the cancel button is tapped. Chained setters store the share payload (link, title, text, image
 * in several forms, mini-program path) in fields. Both constructors inflate the layout, wire the
 * cancel button, and build a ShareAdapter from getShareTypes with this dialog as its click
 * listener. When the host is an AppCompatActivity, the dialog registers as a lifecycle observer,
 * so dismiss also runs on the activity's ON_DESTROY. The poster callback launches
 * SharePosterActivity before closing.
 */
package com.gb.meltetia.widget.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.share.SharePosterActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogV2 extends BottomSheetDialog implements ShareAdapter.OnShareClickListener, LifecycleObserver {

    /**
     * Assigned only by the Activity constructor, so it stays null when the dialog is built with
     * the (Context, int) constructor.
     */
    public Activity context;
    private OnShareMiniListener onShareMiniListener;

    private OnShareResultListener onShareResultListener;

    public interface OnShareMiniListener {
        void onShareMini();
    }

    private boolean mIsWechatMini;
    /**
     * Set only by the Activity constructor.
     */
    public Bitmap mCurQrBitmap;
    private String mUrl;
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private String mFilePath;
    private String mWechatMiniPath;
    private Bitmap mBitmap;
    private byte[] mImageBytes;

    private ShareAdapter mAdapter;
    /**
     * Holds one of the ShareDataType codes, IMG = 1 or WEBPAGE = 2, passed to the second
     * constructor.
     */
    private int mShareDataType;
    /**
     * Set by both constructors, unlike the public context field.
     */
    private Context mContext;

    /**
     * Each payload setter returns this so calls chain, e.g. new ShareDialogV2(ctx,
     * ShareDataType.WEBPAGE).url(u).title(t).content(c).
     */
    public ShareDialogV2 url(String url) {
        mUrl = url;
        return this;
    }

    public ShareDialogV2 title(String title) {
        mTitle = title;
        return this;
    }

    public ShareDialogV2 content(String content) {
        mContent = content;
        return this;
    }

    public ShareDialogV2 file(String imgFile) {
        mFilePath = imgFile;
        return this;
    }

    public ShareDialogV2 bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public ShareDialogV2 miniPath(String miniPath) {
        mWechatMiniPath = miniPath;
        return this;
    }

    public ShareDialogV2 imageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public ShareDialogV2 imageBytes(byte[] imageBytes) {
        mImageBytes = imageBytes;
        return this;
    }

    public ShareDialogV2 isWechatMini(boolean isWechatMini) {
        mIsWechatMini = isWechatMini;
        return this;
    }

    public ShareDialogV2(Activity context, Bitmap curQrBitmap) {
        super(context);
        this.context = context;
        mCurQrBitmap = curQrBitmap;
        // Registering as an observer lets the annotated dismiss run automatically when the
        // activity is destroyed; plain Contexts get no such cleanup.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        mContext = this.context;
        // The content view must be set before the findViewById lookups below, which resolve ids
        // through the gongwuyuanqiyeduan R class.
        setContentView(R.layout.dialog_share);
        RecyclerView recyclerView = findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView);
        findViewById(com.gb.gongwuyuanqiyeduan.R.id.csb_cancel).setOnClickListener(v -> dismiss());
        // If the layout has no recyclerView, mAdapter stays null and no share targets appear, but
        // cancel still works.
        if (recyclerView != null) {
            // Span count 4 matches the four targets, so they fill exactly one row.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
            mAdapter = new ShareAdapter(getShareTypes(), this);
            recyclerView.setAdapter(mAdapter);
        }
    }


    /**
     * The ON_DESTROY annotation makes the lifecycle call this method, so the dialog window is
     * closed along with its activity.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Unlike the Activity constructor, this one leaves context and mCurQrBitmap unset.
     */
    public ShareDialogV2(Context context, int shareDataType) {
        super(context);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        mContext = context;
        mShareDataType = shareDataType;
        setContentView(R.layout.dialog_share);
        RecyclerView recyclerView = findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView);
        findViewById(com.gb.gongwuyuanqiyeduan.R.id.csb_cancel).setOnClickListener(v -> dismiss());
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            mAdapter = new ShareAdapter(getShareTypes(), this);
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * List order sets grid order. POSTER and DOWNLOAD from ShareType are not included here.
     */
    private List<ShareTarget> getShareTypes() {
        List<ShareTarget> shareTypes = new ArrayList<>();
        shareTypes.add(new ShareTarget("微信", R.drawable.ic_share_wechat, ShareType.WECHAT_FRIENDS));
        shareTypes.add(new ShareTarget("微信朋友圈", R.drawable.ic_share_moment, ShareType.WECHAT_MOMENT));
        shareTypes.add(new ShareTarget("QQ好友", R.drawable.ic_share_qq, ShareType.QQ));
        shareTypes.add(new ShareTarget("新浪微博", R.drawable.ic_share_weibo, ShareType.SINA_WEIBO));
        return shareTypes;
    }

    /**
     * Each platform callback only closes the dialog; the stored payload and listeners are not
     * touched.
     */
    @Override
    public void onShareWeChat() {
        dismiss();

    }

    @Override
    public void onShareMoment() {
        dismiss();

    }

    @Override
    public void onShareSinaWeibo() {
        dismiss();

    }

    @Override
    public void onShareQQ() {
        dismiss();
    }

    @Override
    public void onSharePoster() {
        // Starts the poster screen with no arguments, then closes the dialog.
        SharePosterActivity.start();
        dismiss();
    }

    @Override
    public void downloadImage() {

    }

    public void setOnShareMiniListener(OnShareMiniListener onShareMiniListener) {
        this.onShareMiniListener = onShareMiniListener;
    }

    public void shareMini() {

    }

    public interface ShareDataType {
        int IMG = 1;
        int WEBPAGE = 2;
    }

    /**
     * Returns this for chaining, unlike setOnShareMiniListener, which returns void.
     */
    public ShareDialogV2 setOnShareResultListener(OnShareResultListener onShareResultListener) {
        this.onShareResultListener = onShareResultListener;
        return this;
    }

    public interface OnShareResultListener {
        void onSuccess();

        void onFail();

        void onStart();
    }
}
