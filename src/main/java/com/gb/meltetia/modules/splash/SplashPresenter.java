/*
 * Presenter with no behaviour of its own; its constructor only passes the view to
 * BasePresenterImpl.
 */
package com.gb.meltetia.modules.splash;

import com.gb.meltetia.base.BasePresenterImpl;

public class SplashPresenter extends BasePresenterImpl<SplashContact.View> implements SplashContact.Presenter {
    public SplashPresenter(SplashContact.View view) {
        super(view);
    }
}
