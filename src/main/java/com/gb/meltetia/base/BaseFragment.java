/*
 * Base fragment that owns a presenter and is meant to be hosted by a BaseActivity. The presenter
 * is created on attach, detached with the view, and rebuilt when a later view is created after
 * that detach. The root view is inflated from getLayoutId(), bound with ButterKnife and set to
 * consume touches before init runs. Loading dialogs and toasts go through the host activity.
 */
package com.gb.meltetia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter> extends BaseLazyFragment implements BaseView, View.OnTouchListener {

    public P Presenter;
    // Subclasses also read the presenter as mPresenter or presenter (getPresenter()).
    public P mPresenter;
    private Unbinder mUnbinder;
    /**
     * Set in onDestroyView after detach. onCreateView checks it to build a fresh presenter for the
     * next view, for example when the fragment returns from the back stack.
     */
    private boolean presenterDetached;
    protected boolean needShowLoadingDialog = true;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created on attach, before the view exists, and is detached in
        // onDestroyView. It is created again when the view is recreated without a new attach.
        Presenter = createPresenter();
        mPresenter = Presenter;
        presenterDetached = false;
    }

    /**
     * May run more than once per fragment instance: once on attach and again for each recreated
     * view.
     */
    protected abstract P createPresenter();

    public P getPresenter() {
        return Presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenterDetached) {
            Presenter = createPresenter();
            mPresenter = Presenter;
            presenterDetached = false;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setIfNeedShowLoadingDialog(needShowLoadingDialog);
        view.setOnTouchListener(this);
        init(view, savedInstanceState);
    }

    /**
     * Subclasses that override init should call super, or initImmersionBar is no longer called.
     */
    public void init(View view, Bundle savedInstanceState) {
        initImmersionBar();
    }

    public void setIfNeedShowLoadingDialog(boolean needShowLoadingDialog) {
        this.needShowLoadingDialog = needShowLoadingDialog;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        // The presenter is detached but its reference is kept until the next onCreateView replaces
        // it. dismissLoadingDialog closes the host's popup, which is shared with the host and any
        // other fragment in it.
        super.onDestroyView();
        if (Presenter != null) {
            Presenter.detach();
            presenterDetached = true;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Forwards only when the context is a BaseActivity. In any other host nothing is shown.
        if (needShowLoadingDialog && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog(msg);
        }
    }
    /**
     * Requires a BaseActivity host: the cast is not checked, and neither is needShowLoadingDialog.
     */
    public void updateLoadingMessage(String msg) {
        ((BaseActivity) mContext).updateLoadingMessage(msg);
    }

    @Override
    public void dismissLoadingDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissLoadingDialog();
        }
    }

    /**
     * Requires a BaseActivity host because the cast is not checked. The host itself skips the
     * toast while it is finishing.
     */
    @Override
    public void showTip(String msg) {
        ((BaseActivity) mContext).showTip(msg);
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Returns null when the fragment is not hosted by a BaseActivity, so callers must check the
     * result.
     */
    public FragmentManager getSupportFragmentManager() {
        if (mContext instanceof BaseActivity) {
            return ((BaseActivity) mContext).getSupportFragmentManager();
        }
        return null;
    }

    /**
     * Returning true makes touches on blank parts of the root view stop here, so they never reach
     * views underneath, such as another fragment in the same container.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public void finish() {
        // Finishes the host activity only when it exists and is not already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
