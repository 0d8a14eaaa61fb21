/*
 * Base activity that owns a presenter and a loading popup. onCreate creates the presenter before
 * super.onCreate, sets the content view from getLayoutId() or a bare FrameLayout, binds views with
 * ButterKnife, styles the system bars and finally calls init. Loading calls do not touch the popup
 * directly: they post messages to a static Handler that holds the activity weakly and applies them
 * on the main thread, in order. onDestroy detaches and clears the presenter, unbinds views and
 * closes the popups it owns. getResources pins the font scale to 1.
 */
package com.gb.meltetia.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.widget.LoadingDialog;
import com.gb.meltetia.widget.LoadingPopup;
import com.meltetia.commomodle.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;

import java.lang.ref.WeakReference;

public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {

    /**
     * Set from createPresenter() in onCreate and cleared after detach in onDestroy. It stays null
     * for subclasses that do not override createPresenter.
     */
    protected P Presenter;
    // Subclasses also read the presenter as mPresenter or presenter (getPresenter()).
    protected P mPresenter;
    /**
     * Created in onCreate. Before that, and in any subclass constructor, the loading methods find
     * it null and post nothing.
     */
    private MyHandler mMyHandler;

    /**
     * Built and shown by the handler on SHOW_LOADING. It is replaced with a new popup whenever a
     * show arrives while it is hidden.
     */
    private LoadingPopup mLoadingPopup;
    /**
     * Shown directly by showSingleLoadingDialog, outside the handler. dismissLoadingDialog and
     * onDestroy never close it, so only dismissSingleLoadingDialog does.
     */
    private LoadingPopup mSingleLoadingPopup;
    /**
     * When false, showLoadingDialog and updateLoadingMessage post nothing. dismissLoadingDialog
     * still works.
     */
    protected boolean needShowLoadingDialog = true;
    private Unbinder mUnbinder;
    protected ImmersionBar mImmersionBar;

    /**
     * Message codes read by MyHandler. SHOW_LOADING and UPDATE_LOADING_MESSAGE carry the popup
     * text in Message.obj, so that text must not be null.
     */
    private static final int SHOW_LOADING = 0;
    private static final int DISMISS_LOADING = 1;
    private static final int UPDATE_LOADING_MESSAGE = 2;
    private String mLoadingMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the presenter already exists while the framework's own
        // creation work runs.
        Presenter = createPresenter();
        mPresenter = Presenter;
        super.onCreate(savedInstanceState);
        mMyHandler = new MyHandler(this);
        setIfNeedShowLoadingDialog(needShowLoadingDialog);
        // -1 is the default from getLayoutId(). The activity then gets an empty FrameLayout with
        // id R.id.container as its content view.
        if (getLayoutId() == -1) {
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setId(R.id.container);
            setContentView(frameLayout);
        } else {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so that ButterKnife finds the inflated views.
        // mUnbinder releases them in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // init runs last, once the presenter, content view, bound views and bar style are all in
        // place.
        init(savedInstanceState);
    }

    public void setIfNeedShowLoadingDialog(boolean needShowLoadingDialog) {
        this.needShowLoadingDialog = needShowLoadingDialog;
    }

    /**
     * The default returns the field, which is still null at this point in onCreate, so an activity
     * that does not override this has no presenter.
     */
    protected P createPresenter() {
        return Presenter;
    }

    public P getPresenter() {
        return Presenter;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * White status and navigation bars with dark icons. The builder is kept in mImmersionBar so
     * that onRestoreInstanceState can re-apply the dark status font.
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Re-applies the dark status-bar font after state restore. Any exception from the bar
        // library is printed and ignored, so the restore itself carries on.
        try {
            if (mImmersionBar != null) {
                mImmersionBar.statusBarDarkFont(true, 0.2f)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        // MyHandler was made on the main thread in onCreate. The popup is therefore always touched
        // on that thread, and this show queues in order behind earlier show or dismiss messages.
        if(mMyHandler != null && needShowLoadingDialog) {
            Message message = new Message();
            message.what = SHOW_LOADING;
            message.obj = msg;
            mMyHandler.sendMessageDelayed(message, 0);
        }
    }

    /**
     * Builds and shows a new popup at once on the calling thread, without going through the
     * handler or needShowLoadingDialog. Each call overwrites mSingleLoadingPopup, so
     * dismissSingleLoadingDialog reaches only the latest one.
     */
    public void showSingleLoadingDialog() {
        mSingleLoadingPopup = (LoadingPopup) new XPopup.Builder(this)
                .hasShadowBg(false)
                .customAnimator(new EmptyAnimator())
                .popupAnimation(null)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .autoDismiss(false)
                .asCustom(new LoadingPopup(this));
        mSingleLoadingPopup.show();
    }

    public void dismissSingleLoadingDialog() {
        if (mSingleLoadingPopup != null) {
            mSingleLoadingPopup.dismiss();
        }
    }

    /**
     * Only changes the text of a popup that is already showing. If none is showing when the
     * message is handled, the text is dropped and no popup opens.
     */
    public void updateLoadingMessage(String msg) {
        if(mMyHandler != null && needShowLoadingDialog) {
            Message message = new Message();
            message.what = UPDATE_LOADING_MESSAGE;
            message.obj = msg;
            mMyHandler.sendMessage(message);
        }
    }

    /**
     * The class is static, so it holds no implicit reference to the activity. The weak reference
     * lets a destroyed activity be collected while messages are still queued, and messages for a
     * collected activity are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BaseActivity> mWeakReference;

        MyHandler(BaseActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case SHOW_LOADING:
                        // A popup is built with this message's text whenever none is showing.
                        // SHOW_LOADING messages that arrive while it is showing reuse it.
                        if (activity.mLoadingPopup == null || !activity.mLoadingPopup.isShow()) {
                            activity.mLoadingPopup = (LoadingPopup) new XPopup.Builder(activity)
                                    .hasShadowBg(false)
                                    .customAnimator(new EmptyAnimator())
                                    .popupAnimation(null)
                                    .enableDrag(false)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(true)
                                    .autoDismiss(false)
                                    .asCustom(new LoadingPopup(activity, msg.obj.toString()));
                        }

                        // If the popup is already showing, only its text changes. Otherwise the
                        // newly built popup is shown with the current text.
                        if (activity.mLoadingPopup.isShow()) {
                            Log.d("fuckYou", msg.obj.toString());
                            activity.mLoadingPopup.setContent(msg.obj.toString());
                        } else {
                            activity.mLoadingPopup.show();
                        }

                        break;
                    case DISMISS_LOADING:
                        // Does nothing when no popup was ever built or when it is already hidden.
                        if (activity.mLoadingPopup != null && activity.mLoadingPopup.isShow()) {
                            activity.mLoadingPopup.dismiss();
                        }
                        break;
                    case UPDATE_LOADING_MESSAGE:
                        if (activity.mLoadingPopup != null && activity.mLoadingPopup.isShow()) {
                            activity.mLoadingPopup.setContent(msg.obj.toString());
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Queued show and update messages are removed first, so a show posted just before this
        // call cannot reopen the popup after the dismiss. For example, showLoadingDialog followed
        // at once by dismissLoadingDialog leaves only DISMISS_LOADING in the queue, which finds no
        // popup showing and does nothing.
        if (mMyHandler != null) {
            mMyHandler.removeMessages(SHOW_LOADING);
            mMyHandler.removeMessages(UPDATE_LOADING_MESSAGE);
            mMyHandler.sendEmptyMessage(DISMISS_LOADING);
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showTip(String msg) {
        // The toast is skipped once the activity is finishing, for example when a response arrives
        // after the user has left the screen.
        if (!isFinishing()) {
            ToastUtils.showCenterToast(this, msg);
        }
    }

    @Override
    public void finish() {
        // The soft keyboard is hidden before finishing so that it does not stay open over the
        // screen underneath.
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    public Resources getResources() {
        // fontScale is forced to 1 on every call, so the system font-size setting never scales sp
        // text here. For example, with a system scale of 1.3, 14sp text is still laid out as 14sp
        // at scale 1.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.fontScale = 1;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    /**
     * Subclasses return a layout resource id. The default -1 selects the bare FrameLayout in
     * onCreate.
     */
    protected int getLayoutId() {
        return -1;
    }

    /**
     * Called once at the end of onCreate with the same Bundle, which is null on a fresh start.
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        // After detach both presenter fields are cleared, so getPresenter returns null from here
        // on.
        super.onDestroy();
        if (Presenter != null) {
            Presenter.detach();
            Presenter = null;
            mPresenter = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // dismissLoadingDialog only posts a message, so the popup is also dismissed directly and
        // released below. The queued DISMISS_LOADING later finds mLoadingPopup null and does
        // nothing.
        dismissLoadingDialog();
        if (mLoadingPopup != null) {
            mLoadingPopup.dismiss();
            mLoadingPopup = null;
        }
        LoadingDialog.with(this).dismiss();
    }
}
