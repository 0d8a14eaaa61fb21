package com.gb.meltetia.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's fragments. It keeps the host context in mContext, styles the system bars
 * through mImmersionBar, and reports when the fragment becomes visible to the user: the first
 * time through onFirstUserVisible, later times through onUserVisible, and onUserInvisible when it
 * is hidden, paged away or paused. Visible means resumed, not hidden and (in a pager) the current
 * page.
 */
public abstract class BaseLazyFragment extends Fragment {

    // Public: extracted lambda classes of other packages read fragment.mContext.
    public Context mContext;
    protected ImmersionBar mImmersionBar;
    private boolean isFirstVisible = true;
    private boolean isUserVisible = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchUserVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchUserVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchUserVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchUserVisible(!hidden && getUserVisibleHint());
        }
    }

    private void dispatchUserVisible(boolean visible) {
        if (visible == isUserVisible) {
            return;
        }
        isUserVisible = visible;
        if (!visible) {
            onUserInvisible();
        } else if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    /**
     * The first time the fragment becomes visible: the place for its first load.
     */
    public void onFirstUserVisible() {
    }

    /**
     * Every later time the fragment becomes visible again.
     */
    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }
}
