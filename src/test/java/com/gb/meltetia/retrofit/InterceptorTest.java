/*
 * Runs real OkHttp calls through the app's header and dynamic-host interceptors, with no network.
 * A last interceptor stands in for the server: it saves the request that reached it in a shared
 * field and answers with the chosen status. The tests then check the signing headers, the rewrite
 * of a marked request to the base host over https, and what a 401 or a 503 sets off. setUp resets
 * the token, sign inputs and hosts before each test, so no test depends on another.
 */
package com.gb.meltetia.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.constants.AppConfig;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.modules.others.ServerNotResponseActivity;
import com.gb.meltetia.util.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The request plumbing every call goes through: the sign headers, the host switch and what a
 * 401 or 503 answer sets off. The server is an interceptor at the end of the chain that keeps the
 * request it got and answers with a given status.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorTest {

    /**
     * Holds the request as it looked after both app interceptors ran; each call overwrites it.
     */
    private Request received;

    /**
     * The header interceptor runs before the host interceptor, and the fake server comes last, so
     * the saved request carries both changes.
     */
    private OkHttpClient client(int status) {
        return new OkHttpClient.Builder()
                .addInterceptor(Interceptor.buildHeaderInterceptor())
                .addInterceptor(Interceptor.buildDynamicHostInterceptor())
                .addInterceptor(chain -> {
                    received = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(status).message("status " + status)
                            .body(ResponseBody.create("{}", MediaType.parse("application/json"))).build();
                })
                .build();
    }

    /**
     * BigInteger(1, hash) reads the digest as a positive number, and %032x pads it to 32 hex
     * digits, so leading zero bytes are kept.
     */
    private static String md5(String s) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, hash));
    }

    @Before
    public void setUp() {
        // These values feed the sign header; the hosts stored in SPUtils are the ones the host
        // interceptor reads.
        AppConfig.RANDOM_KEY = "key-42";
        AppConfig.RANDOM_Y = "y-7";
        TokenUtils.saveToken("token-1");
        SPUtils.getInstance().put("host", "http://127.0.0.1:18080");
        SPUtils.getInstance().put("base_host", "http://127.0.0.1:18443");
    }

    @Test
    public void requestsCarryTheTokenAndTheSignOfTheRandom() throws Exception {
        client(200).newCall(new Request.Builder().url("http://127.0.0.1:18080/api/x?a=1").build()).execute();

        assertEquals("Bearer token-1", received.header("Authorization"));
        assertEquals("APPOrgAndroid", received.header("ClientCode"));
        assertEquals("key-42", received.header("sign-key"));
        String timestamp = received.header("sign-timestamp");
        // The expected sign is md5 of, in this order: the sent timestamp, the sign key, md5 of
        // RANDOM_Y, and the client id. Reusing the sent timestamp keeps the check independent of
        // the clock.
        assertEquals(md5(timestamp + "key-42" + md5("y-7") + "YOUR_CLIENT_ID"), received.header("sign"));
    }

    @Test
    public void secretCallsGoToTheBaseHostOverHttps() throws IOException {
        // The baseHost header set to secret marks the call for the base host; the path and query
        // stay the same.
        client(200).newCall(new Request.Builder().url("http://127.0.0.1:18080/api/v1/security/sign/random")
                .header("baseHost", "secret").build()).execute();

        assertEquals("https://127.0.0.1:18443/api/v1/security/sign/random", received.url().toString());
        // The marker header is removed before the request leaves.
        assertNull(received.header("baseHost"));
    }

    @Test
    public void unauthorizedAnswerLogsOutToTheLoginScreen() throws IOException {
        Response response = client(401).newCall(new Request.Builder().url("http://127.0.0.1:18080/api/x").build()).execute();
        // The logout's screen start is posted to the main looper, so the looper is run before the
        // checks.
        ShadowLooper.idleMainLooper();

        // The 401 answer still reaches the caller; the logout happens in addition to it.
        assertEquals(401, response.code());
        assertEquals("", TokenUtils.getToken());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unavailableServerOpensTheNoResponsePage() throws IOException {
        client(503).newCall(new Request.Builder().url("http://127.0.0.1:18080/api/x").build()).execute();
        ShadowLooper.idleMainLooper();

        // Unlike a 401, a 503 keeps the login and opens the no-response page.
        assertEquals("token-1", TokenUtils.getToken());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServerNotResponseActivity.class.getName(), next.getComponent().getClassName());
        // The opened page is built from the same intent and backed out of, so its setup and back
        // handling run.
        Robolectric.buildActivity(ServerNotResponseActivity.class, next).setup().get().onBackPressed();
    }
}
