/*
 * Checks the tip text that ExceptionHelper.handleException returns for each kind of failure: a
 * timeout, a refused connection, a JSON parse error, an ApiException, or anything else.
 */
package com.gb.meltetia.retrofit;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * The tip a failed request shows, by kind of failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionHelperTest {

    @Test
    public void failuresMapToTheirTips() {
        assertEquals("网络请求超时，点击重试~", ExceptionHelper.handleException(new SocketTimeoutException()));
        assertEquals("网络连接异常", ExceptionHelper.handleException(new ConnectException()));
        assertEquals("数据解析异常", ExceptionHelper.handleException(new JsonParseException("bad")));
        // An ApiException gives back its cause's message unchanged, so a server-side reason
        // reaches the user word for word.
        assertEquals("余额不足", ExceptionHelper.handleException(new ApiException(new Exception("余额不足"))));
        // A failure that matches no known kind, such as an HTTP 502, maps to an empty string
        // rather than a tip.
        assertEquals("", ExceptionHelper.handleException(new RuntimeException("HTTP 502 Bad Gateway")));
    }
}
