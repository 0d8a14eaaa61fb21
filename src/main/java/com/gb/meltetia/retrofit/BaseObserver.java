/*
 * Observes RxJava streams of BaseResponse envelopes and turns each into callbacks for the screen
 * and the subclass. On subscribe it registers the Disposable with the presenter and shows the
 * loading dialog, and both onNext and onError hide it again. A successful envelope goes to both
 * onSuccess methods. An unsuccessful one is routed by whether it carries data, whether the
 * observer serves a list fragment and its status code, ending in onFailed or onError. onFailed
 * maps status codes to tips, logout or the permission popup.
 */
package com.gb.meltetia.retrofit;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.base.ApiStatusCode;
import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseResponse;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.constants.AppConfig;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.widget.pop.ApiPermissionPopup;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private BasePresenter presenter;
    private BaseView view;

    /**
     * Set only through the three-argument constructor. It sends failures that carry no data to
     * onError instead of onFailed, except for the three token-expiry codes.
     */
    private boolean isFromListFragment = false;

    /**
     * With this constructor presenter and view stay null, so no disposable is tracked, no dialog
     * is shown and handleCode returns at once; only the subclass callbacks run.
     */
    public BaseObserver() {
    }

    public BaseObserver(BasePresenter presenter, BaseView view) {
        this.presenter = presenter;
        this.view = view;
    }

    public BaseObserver(BasePresenter presenter, BaseView view, boolean isFromListFragment) {
        this.presenter = presenter;
        this.view = view;
        this.isFromListFragment = isFromListFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (presenter != null) {
            presenter.addDisposable(d);
        }

        if (view != null) {
            view.showLoadingDialog("");
        }

    }

    /**
     * 成功返回
     */
    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        if (view != null) {
            view.dismissLoadingDialog();
        }
        // 处理 成功数据
        if (tBaseResponse.isSuccess()) {
            T data = tBaseResponse.getData();
            // The abstract onSuccess runs before the optional two-argument form, which also
            // receives the server message.
            onSuccess(data);
            onSuccess(tBaseResponse.getMessage(), data);
            return;
        }

        if (tBaseResponse.getData() != null) {
            try {
                onFailed(tBaseResponse);
            } catch (Exception e) {
                onFailed(tBaseResponse);
            }
            return;
        }

        // For list screens, token expiry still goes to onFailed so that handleCode can log the
        // user out; other list-screen failures become onError carrying the server message.
        if (isFromListFragment && (tBaseResponse.getStatusCode() == ApiStatusCode.TOKEN_EXPIRED
                || tBaseResponse.getStatusCode() == ApiStatusCode.TOKEN_EXPIRED_NEW
                || tBaseResponse.getStatusCode() == ApiStatusCode.TOKEN_EXPIRED_NEW_2)) {
            onFailed(tBaseResponse);
            return;
        }
        if (isFromListFragment) {
            // ExceptionHelper maps a plain Throwable to an empty string, so the tip shown is empty
            // while view.onError still receives the server message.
            onError(new Throwable(tBaseResponse.getMessage()));
        } else {
            onFailed(tBaseResponse);
        }
    }

    /**
     * 请求失败，HTTP错误
     * 网络不可用、网络故障、服务器或 API出错
     */
    @Override
    public void onError(Throwable throwable) {
        if (view != null) {
            view.dismissLoadingDialog();
            view.showTip(ExceptionHelper.handleException(throwable));
            view.onError(throwable.getMessage());
        }
        onHandError(throwable);
    }

    /**
     * 服务器返回未成功
     */
    public void onFailed(BaseResponse response) {
        handleCode(response.getStatusCode(), response.getMessage());
    }

    private void handleCode(int code, String msg) {
        // With no view or an empty message nothing happens at all, including no logout for an
        // expired token.
        if ((view == null) || TextUtils.isEmpty(msg)) {
            return;
        }

        switch (code) {

            case ApiStatusCode.TOKEN_EXPIRED:
            case ApiStatusCode.TOKEN_EXPIRED_NEW_2:
            case ApiStatusCode.TOKEN_EXPIRED_NEW:
                view.showTip("登录已过期，请重新登录");
                // 退出登录
                LoginManager.logout();
                break;
            case ApiStatusCode.ACCESS_DENIED:
                view.showTip(msg);
                LoginManager.logout();
                break;
            case ApiStatusCode.API_NO_PERMISSION:
                Activity topActivity = ActivityUtils.getTopActivity();
                // The AppConfig flag keeps a second popup from opening while one is already
                // showing, and the popup needs a live top activity to attach to.
                if (topActivity != null && !AppConfig.isShowingNoApiPermissionPopup) {
                    new XPopup.Builder(topActivity).asCustom(new ApiPermissionPopup(topActivity)).show();
                }
                view.onError(msg);
                break;
            default:
                view.showTip(msg);
                break;
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T t);

    public void onSuccess(String msg, T t) {

    }

    public void onHandError(Throwable throwable) {

    }


}
