/*
 * Launches SplashActivity under Robolectric against a test backend and follows which screen it
 * starts next, read from the application's queue of started activities. The SPUtils flag
 * isInitApp, which defaults to true, marks a first run: later tests set it to false to skip the
 * agreement, and the first-run tests check that agreeing clears it while declining leaves it set.
 * Session state comes from TestBackend.signIn or a saved token, and the backend's account store is
 * edited to change the status that the splash checks. The ad tests run GetSplashAdService by hand,
 * relaunch to see the cached ad, and read Glide's request model by reflection to learn which
 * address was loaded.
 */
package com.gb.meltetia.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.company.AccountReviewActivity;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.web.BaseJsBridge;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.TokenUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;

/** The launcher: agreement and guide on the first run, then login or main; the launch ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Kept so a test can edit account records in the backend's store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields a later start, and
     * it returns null once the queue is empty.
     */
    private static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull("no screen opened, expected " + screen.getSimpleName(), intent);
        // Compares fully qualified class names taken from the intent's component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** A new install shows the privacy agreement, then the guide, whose skip leads to the login. */
    @Test
    public void firstRunAgreementThenGuideThenLogin() {
        SplashActivity splash = launch();
        View agree = splash.getWindow().getDecorView().findViewById(R.id.tv_confirm);
        assertNotNull("agreement shown", agree);
        // Nothing is started while the agreement is still unanswered.
        assertNull(nextActivity());

        agree.performClick();
        Intent guide = nextActivity();
        assertOpens(GuidePagesActivity.class, guide);
        // The splash finishes itself as it hands over to the guide.
        assertTrue(splash.isFinishing());

        GuidePagesActivity pages = Robolectric.buildActivity(GuidePagesActivity.class, guide).setup().get();
        // The default passed here is true, so reading false proves that agreeing wrote the flag.
        assertFalse(SPUtils.getInstance().getBoolean("isInitApp", true));
        pages.findViewById(R.id.tvJump).performClick();
        assertOpens(LoginActivity.class, nextActivity());
    }

    @Test
    public void declinedAgreementClosesTheApp() {
        SplashActivity splash = launch();
        // tv_cancel is the decline button of the agreement.
        splash.getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextActivity());
        // The flag stays unset or true, so the next launch shows the agreement again.
        assertTrue(SPUtils.getInstance().getBoolean("isInitApp", true));
    }

    /** A returning user with a session: sign random, account check, then the main screen. */
    @Test
    public void signedInUserGoesToMain() {
        // Marks the agreement as already accepted so the splash goes straight to its session
        // checks.
        SPUtils.getInstance().put("isInitApp", false);
        TestBackend.signIn("13800000001");
        SplashActivity splash = launch();
        // Waits up to 10000 for the splash to finish, since its network checks complete
        // asynchronously.
        TestBackend.waitFor(splash::isFinishing, 10_000);
        assertOpens(MainActivity.class, nextActivity());
    }

    @Test
    public void accountAbandonedGoesToReview() {
        SPUtils.getInstance().put("isInitApp", false);
        JsonObject info = TestBackend.signIn("13800000002");
        // Setting userStatus to 3 on the signed-in account is what routes the splash to the review
        // screen.
        backend.store().update("accounts", info.get("userId").getAsString(), status(3));
        SplashActivity splash = launch();
        TestBackend.waitFor(splash::isFinishing, 10_000);
        assertOpens(AccountReviewActivity.class, nextActivity());
    }

    /** A session the server no longer knows answers 401: the app logs out to the login. */
    @Test
    public void expiredSessionLogsOut() {
        SPUtils.getInstance().put("isInitApp", false);
        // A token the backend does not know, so the first authenticated call gets 401.
        TokenUtils.saveToken("expired-token");
        launch();
        // Other screens may be started before the login, so opened drains the queue until it finds
        // the login.
        TestBackend.waitFor(() -> opened(LoginActivity.class), 10_000);
        // The logout has cleared the saved token.
        assertFalse(TokenUtils.isLogin());
    }

    /** True once a screen of the class was started (other screens started on the way are skipped). */
    private static boolean opened(Class<?> screen) {
        // Consumes intents until one matches; intents before the match are discarded, and a miss
        // empties the queue and returns false, so waitFor calls it again as new starts arrive.
        for (Intent next = nextActivity(); next != null; next = nextActivity()) {
            if (screen.getName().equals(next.getComponent().getClassName())) return true;
        }
        return false;
    }

    /** The launch ad is fetched and kept, shown at the next start, and a tap opens its page. */
    @Test
    public void launchAdIsCachedShownAndOpened() throws ReflectiveOperationException {
        SPUtils.getInstance().put("isInitApp", false);
        launch();
        // The first launch starts the ad service; the test takes its intent from the
        // started-service queue.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GetSplashAdService.class.getName(), service.getComponent().getClassName());
        // onHandleIntent is called directly, so the fetch and the caching finish on the test
        // thread before the next assertion.
        Robolectric.buildIntentService(GetSplashAdService.class, service).create().get().onHandleIntent(service);
        // SP_KEY holds the cached ad as text; the ad's title is expected in it.
        assertTrue(SPUtils.getInstance().getString(GetSplashAdService.SP_KEY).contains("春季招聘季"));
        // With no session, the first launch continues to the login.
        assertOpens(LoginActivity.class, nextActivity());

        // The second launch finds the cached ad and shows it.
        SplashActivity splash = launch();
        View ad = splash.findViewById(R.id.ivAd);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // the cached path is loaded from the image host, as the app's other pictures are
        assertEquals("https://image.app.example/banner/launch-spring.png", loadedFrom((ImageView) ad));
        // Tapping the ad opens the web screen with the ad's link as its url extra.
        ad.performClick();
        Intent page = nextActivity();
        assertOpens(SplashAdWebActivity.class, page);
        assertEquals("https://h5.app.example/activity/spring", page.getStringExtra("url"));
    }

    /** The ad page asks to close itself after the user followed a link in it: a signed-in user goes on to the main screen. */
    @Test
    public void adPageClosingItselfLeadsToMain() {
        TestBackend.signIn("13800000001");
        // The extras the ad screen reads: the title, the page address, and whether to show the
        // title bar.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SplashAdWebActivity.class)
                .putExtra("title", "春季招聘季").putExtra("url", "https://h5.app.example/activity/spring").putExtra("needShowTitleBar", true);
        SplashAdWebActivity page = Robolectric.buildActivity(SplashAdWebActivity.class, i).setup().get();
        WebView web = webView(page.getWindow().getDecorView());
        // Two history entries put the page one link past its start, which is the state the test
        // describes.
        shadowOf(web).pushEntryToHistory("https://h5.app.example/activity/spring");
        shadowOf(web).pushEntryToHistory("https://h5.app.example/activity/spring/rules");
        ((BaseJsBridge) shadowOf(web).getJavascriptInterface("gwy")).FinishWebPage("");
        assertTrue(opened(MainActivity.class));
        assertTrue(page.isFinishing());
    }

    /**
     * Depth-first search in child order; returns the first WebView found, or null when there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                WebView found = webView(((ViewGroup) view).getChildAt(k));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The address of the picture Glide was asked to load into the view (its request's model). */
    private static Object loadedFrom(ImageView view) throws ReflectiveOperationException {
        // A new DrawableImageViewTarget on the same view reads the request that Glide stored on
        // that view.
        Object request = new DrawableImageViewTarget(view).getRequest();
        // getDeclaredField looks only in the request's own class, so a request class without a
        // field named model throws NoSuchFieldException.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void adGivesWayAfterThreeSeconds() {
        SPUtils.getInstance().put("isInitApp", false);
        // A cached ad is placed in advance so this launch shows it without a fetch.
        SPUtils.getInstance().put(GetSplashAdService.SP_KEY, "{\"imgUrl\":\"banner/a.png\",\"linkUrl\":\"https://h5.app.example/a\"}");
        SplashActivity splash = launch();
        // After 2900 ms nothing has started; another 200 ms takes the total to 3100 ms, past 3 s,
        // and the login starts.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(nextActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertOpens(LoginActivity.class, nextActivity());
        assertTrue(splash.isFinishing());
    }

    /**
     * Builds the partial record that store().update merges into an account to set its userStatus.
     */
    private static JsonObject status(int userStatus) {
        JsonObject o = new JsonObject();
        o.addProperty("userStatus", userStatus);
        return o;
    }
}
