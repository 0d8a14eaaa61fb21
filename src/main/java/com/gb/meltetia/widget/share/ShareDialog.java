/*
 * A bottom-sheet share panel showing share targets in a four-column grid through ShareAdapter,
 * with itself as the click listener. Builder-style setters store the share payload and return the
 * dialog for chaining. A WeChat tap closes the sheet and hands off to OnShareMiniListener, a
 * poster tap opens SharePosterActivity, and the other targets just close it. When built from an
 * AppCompatActivity, the dialog observes that activity's lifecycle, so it is dismissed on destroy.
 */
package com.gb.meltetia.widget.share;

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

public class ShareDialog extends BottomSheetDialog implements ShareAdapter.OnShareClickListener, LifecycleObserver {
    private ShareAdapter mAdapter;
    private Context mContext;
    private String mUrl;
    private String mTitle;
    private String mContent;
    private String mFilePath;
    private String mImageUrl;
    private byte[] mImageBytes;
    private Bitmap mBitmap;
    private String mWechatMiniPath;
    private int mShareDataType;
    private boolean mIsWechatMini;
    private OnShareResultListener onShareResultListener;
    private OnShareMiniListener onShareMiniListener;

    /**
     * Values for the constructor's dataType, which is kept in mShareDataType.
     */
    public interface ShareDataType {
        int IMG = 1;
        int WEBPAGE = 2;
    }

    public interface OnShareResultListener {
        void onStart();

        void onSuccess();

        void onFail();
    }

    /**
     * Each setter only stores its value and returns this, so calls can be chained before show().
     */
    public ShareDialog url(String url) {
        this.mUrl = url;
        return this;
    }

    public ShareDialog title(String title) {
        this.mTitle = title;
        return this;
    }

    public ShareDialog content(String content) {
        this.mContent = content;
        return this;
    }

    public ShareDialog file(String imgFile) {
        this.mFilePath = imgFile;
        return this;
    }

    public ShareDialog bitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        return this;
    }

    public ShareDialog miniPath(String miniPath) {
        this.mWechatMiniPath = miniPath;
        return this;
    }

    public ShareDialog imageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        return this;
    }

    public ShareDialog imageBytes(byte[] imageBytes) {
        this.mImageBytes = imageBytes;
        return this;
    }

    public ShareDialog isWechatMini(boolean isWechat) {
        this.mIsWechatMini = isWechat;
        return this;
    }

    /**
     * 输入数据
     *
     * @param context
     * @param dataType 数据类型
     */
    public ShareDialog(Context context, int dataType) {
        super(context);
        // Registering as an observer makes the ON_DESTROY annotation on dismiss fire when the
        // activity is destroyed; any other Context gets no such hookup.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        this.mContext = context;
        this.mShareDataType = dataType;
        // The layout must be set before the findViewById calls, which search the dialog's content.
        setContentView(R.layout.dialog_share);
        RecyclerView recyclerView = findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView);
        findViewById(com.gb.gongwuyuanqiyeduan.R.id.csb_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The adapter is attached only if the layout has the recycler; four columns fit the four
        // targets in one row.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            mAdapter = new ShareAdapter(getShareTypes(), this);
            recyclerView.setAdapter(mAdapter);
        }
    }

    private List<ShareTarget> getShareTypes() {
        // The list order is the display order, and the third argument is the type code
        // ShareAdapter dispatches on, so QQ (4) appears before Weibo (3).
        List<ShareTarget> list = new ArrayList<>();
        list.add(new ShareTarget("微信", R.drawable.ic_share_wechat, 1));
        list.add(new ShareTarget("微信朋友圈", R.drawable.ic_share_moment, 2));
        list.add(new ShareTarget("QQ好友", R.drawable.ic_share_qq, 4));
        list.add(new ShareTarget("新浪微博", R.drawable.ic_share_weibo, 3));
        return list;
    }

    @Override
    public void onShareWeChat() {
        // The sheet closes before the mini-program listener runs; with no listener, the tap only
        // closes it.
        dismiss();
        // 微信小程序
        if (null != onShareMiniListener) {
            onShareMiniListener.onShareMini();
        }
    }

    public interface OnShareMiniListener {
        void onShareMini();
    }

    public void shareMini() {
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
    public void downloadImage() {
    }

    @Override
    public void onSharePoster() {
        SharePosterActivity.start();
        dismiss();
    }

    public void setOnShareMiniListener(OnShareMiniListener onShareMiniListener) {
        this.onShareMiniListener = onShareMiniListener;
    }

    public ShareDialog setOnShareResultListener(OnShareResultListener onShareResultListener) {
        this.onShareResultListener = onShareResultListener;
        return this;
    }

    /**
     * The override exists to carry the lifecycle annotation, so the activity's ON_DESTROY calls
     * dismiss on this dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
