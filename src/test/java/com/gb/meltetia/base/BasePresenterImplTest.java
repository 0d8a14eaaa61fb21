/*
 * Checks that a presenter built with a live activity ends its work when that activity is
 * destroyed. A real AppCompatActivity is driven through Robolectric, and a never-ending
 * subscription is handed to the presenter with addDisposable. The activity is then run to destroy,
 * and the test expects the subscription disposed and both view fields cleared.
 */
package com.gb.meltetia.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.gb.meltetia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter made with its activity lets go of its view and cancels its requests when the
 * activity is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterImplTest {

    static class SilentView implements BaseView {
        @Override public void onError(String message) { }
        @Override public void showLoadingDialog(String msg) { }
        @Override public void dismissLoadingDialog() { }
        @Override public void showTip(String tip) { }
    }

    static class Presenter extends BasePresenterImpl<BaseView> {
        Presenter(BaseView view, AppCompatActivity activity) {
            super(view, activity);
        }
    }

    @Test
    public void destroyingTheActivityCancelsRequestsAndDropsTheView() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the activity is created with the app's theme rather
        // than the default one.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        SilentView view = new SilentView();
        Presenter presenter = new Presenter(view, controller.get());
        // never() emits nothing and never ends, so only disposal can make isDisposed true.
        Disposable request = Observable.never().subscribe();
        presenter.addDisposable(request);
        assertSame(view, presenter.View);
        assertFalse(request.isDisposed());

        // Pause, stop and destroy run in lifecycle order; the checks below expect the presenter to
        // act by the time destroy returns.
        controller.pause().stop().destroy();

        assertTrue(request.isDisposed());
        assertNull(presenter.View);
        assertNull(presenter.mView);
    }
}
