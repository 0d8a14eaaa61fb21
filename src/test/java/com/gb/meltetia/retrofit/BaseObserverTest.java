/*
 * Checks how BaseObserver routes a parsed server answer for a String payload. Each test builds a
 * BaseResponse from a JSON string, feeds it to onNext, and reads the outcome from two recorders.
 * One recorder notes every view callback in order, and the other notes each payload that reaches
 * onSuccess. The fromList flag given to the observer's constructor decides whether a failure
 * becomes a tip or a list error. Two tests save a token first, so its later value shows whether a
 * logout ran.
 */
package com.gb.meltetia.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gb.meltetia.base.BaseResponse;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.util.TokenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Where BaseObserver sends a server answer: success to onSuccess, an expired login to the logout,
 * other failures to a tip, or in a list screen to the list's error view.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Turns each BaseView callback into a tagged string, such as "tip:" plus the text, so tests
     * can check both what was shown and in what order.
     */
    static class RecordingView implements BaseView {
        final List<String> events = new ArrayList<>();
        @Override public void onError(String message) { events.add("error:" + message); }
        @Override public void showLoadingDialog(String msg) { events.add("loading"); }
        @Override public void dismissLoadingDialog() { events.add("dismiss"); }
        @Override public void showTip(String tip) { events.add("tip:" + tip); }
    }

    static class RecordingObserver extends BaseObserver<String> {
        final List<String> results = new ArrayList<>();
        RecordingObserver(BaseView view, boolean fromList) {
            // The first superclass argument is null here; only the view and the fromList flag vary
            // between tests.
            super(null, view, fromList);
        }
        @Override protected void onSuccess(String s) { results.add(s); }
    }

    /**
     * Parses through a TypeToken so that Gson keeps the generic String type of the data field.
     */
    private static BaseResponse<String> answer(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() { }.getType());
    }

    @Test
    public void successGoesToOnSuccess() {
        RecordingView view = new RecordingView();
        RecordingObserver observer = new RecordingObserver(view, false);
        observer.onNext(answer("{\"statusCode\":0,\"message\":\"ok\",\"data\":\"payload\"}"));

        assertEquals(1, observer.results.size());
        assertEquals("payload", observer.results.get(0));
        // The loading dialog is dismissed before anything else is recorded, even on success.
        assertEquals("dismiss", view.events.get(0));
    }

    @Test
    public void expiredLoginShowsTheTipAndLogsOut() {
        // A token is saved first so that the empty value read afterwards proves the logout cleared
        // it.
        TokenUtils.saveToken("token-1");
        RecordingView view = new RecordingView();
        RecordingObserver observer = new RecordingObserver(view, false);
        // This answer has status 42 and no data field; the observer must treat it as an expired
        // login, not a success.
        observer.onNext(answer("{\"statusCode\":42,\"message\":\"token expired\"}"));

        assertTrue(view.events.contains("tip:登录已过期，请重新登录"));
        assertEquals("", TokenUtils.getToken());
        assertTrue(observer.results.isEmpty());
    }

    @Test
    public void otherFailuresShowTheServersMessage() {
        RecordingView view = new RecordingView();
        new RecordingObserver(view, false).onNext(answer("{\"statusCode\":1,\"message\":\"手机号已注册\"}"));

        assertTrue(view.events.contains("tip:手机号已注册"));
    }

    @Test
    public void listScreensGetFailuresAsErrors() {
        // The token is set so that its survival shows that a list-screen failure does not log out.
        TokenUtils.saveToken("token-1");
        RecordingView view = new RecordingView();
        new RecordingObserver(view, true).onNext(answer("{\"statusCode\":1,\"message\":\"查询失败\"}"));

        assertTrue(view.events.contains("error:查询失败"));
        assertEquals("token-1", TokenUtils.getToken());
    }
}
