/*
 * Presenter base that holds its view in both View and mView and collects Rx subscriptions in one
 * CompositeDisposable.
 */
package com.gb.meltetia.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter, LifecycleObserver {

    public V View;
    // Subclasses also read the view as mView (Java and Kotlin) or view (Kotlin, getView()).
    public V mView;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenterImpl(V view) {
        View = view;
        mView = view;
        // Runs inside the constructor, so a subclass's start override executes before that
        // subclass's own field initializers.
        start();
    }
    public BasePresenterImpl( V view,Context context) {
        // Only an AppCompatActivity context is observed, so detach runs automatically on
        // ON_DESTROY; any other context needs detach to be called explicitly.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }

        View = view;
        mView = view;
        start();
    }

    public V getView() {
        return View;
    }

    @Override
    public void start() {

    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void detach() {
        View = null;
        mView = null;
        unDisposable();
    }

    @Override
    public void addDisposable(Disposable subscription) {
        // A disposed CompositeDisposable disposes anything added to it at once, so after detach a
        // fresh one is created to keep new subscriptions alive.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();

        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();//保证Activity结束时取消所有正在执行的订阅
        }
    }

}
