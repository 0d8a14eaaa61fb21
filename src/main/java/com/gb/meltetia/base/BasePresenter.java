/*
 * Presenter contract: a start hook, detaching from its view, and tracking Rx subscriptions so they
 * can be disposed together.
 */
package com.gb.meltetia.base;

import io.reactivex.disposables.Disposable;

public interface BasePresenter {



    void start();

    /**
     * 层与层解耦
     */
    void detach();


    void addDisposable(Disposable subscription);


    void unDisposable();
}
