/*
 * Rx Observer that turns raw JSON strings from the older backend into typed callbacks. onSubscribe
 * registers the subscription with the presenter and shows loading, and every later path hides it
 * again. With a null type the raw string goes to onSuccess(T). Otherwise Gson parses an
 * OldBaseResponse and sends its Table list to the abstract onSuccess(List) or the response to
 * onFailed. Empty input and parse exceptions go to onError, which shows ExceptionHelper's message
 * as a tip and then calls onHandError.
 */
package com.gb.meltetia.base.old;

import android.text.TextUtils;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.retrofit.ExceptionHelper;
import com.gb.meltetia.util.LoginManager;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseObserver4Old<T> implements Observer<String> {

  private Type type;
  private BasePresenter presenter;
  private BaseView view;

  public BaseObserver4Old(Type type, BasePresenter presenter, BaseView view) {
    this.type = type;
    this.presenter = presenter;
    this.view = view;
  }

  private BaseObserver4Old(){}

  public void onSubscribe(Disposable d) {
    if (presenter != null) {
      presenter.addDisposable(d);
    }
    if (view != null) {
      view.showLoadingDialog("");
    }
  }


  @SuppressWarnings({"unchecked", "RedundantCast"}) @Override public void onNext(String baseData) {
    if (view != null) {
      view.dismissLoadingDialog();
    }
    if (TextUtils.isEmpty(baseData)) {
      onError(new Exception());
      return;
    }
    try {
      if (type == null) {
        // With a null type the raw string is passed through by an unchecked cast to T.
        onSuccess((T) baseData);
        return;
      }
      // type must describe a whole OldBaseResponse, for example OldBaseResponse of some item type,
      // because the parsed object is cast to it.
      OldBaseResponse<T> response = (OldBaseResponse) new Gson().fromJson(baseData, type);
      // Success is status 100 or message "OK"; a success without DataSet or Table is still
      // reported as a failure.
      if (response.isSuccess() ||  response.getMessage().equals("OK")) {
        // 返回码判断成功，会走到处理成功的结果回调
        if (response.getDataSet() != null && response.getDataSet().getTable() != null) {
          onSuccess(response.getDataSet().getTable());
        } else {
          onFailed(response);
        }
      } else {
        // 返回码判断错误，回调会为失败，在基类处理好了错误提示，这里只是继续传递，子类需要针对错误码处理，可以重写这个方法
        onFailed(response);
      }
      // 处理最外层错误可以放到这里
    } catch (Exception e) {
      onError(e);
    }
  }


  public T convert(String baseData, Type type) throws IOException {
    return new Gson().fromJson(baseData, type);
  }


  @Override public void onError(Throwable e) {
    if (view != null) {
      view.dismissLoadingDialog();
      if(!TextUtils.isEmpty(ExceptionHelper.handleException(e))){
        view.showTip(ExceptionHelper.handleException(e));
      }
    }
    onHandError(e);
  }

  public void onHandError(Throwable e){

  }

  @Override public void onComplete() {
  }

  protected abstract void onSuccess(List<T> data);

  public void onSuccess(T data) {

  }

  public void onFailed(OldBaseResponse oldBaseResponse) {
    handleCode(oldBaseResponse.getStatus(),oldBaseResponse.getMessage());
  }


  /**
   * Acts only when a view exists and msg is non-empty. Code 401 logs the user out without a tip,
   * and every other code, 1 included, shows msg.
   */
  private void handleCode(int code, String msg) {
    if (view != null && !TextUtils.isEmpty(msg)) {
      switch (code) {

        default:
          view.showTip(msg);
          break;
        case 1:
          view.showTip(msg);
          break;
        case 401:
          LoginManager.logout();
          break;
      }
    }
  }
}
