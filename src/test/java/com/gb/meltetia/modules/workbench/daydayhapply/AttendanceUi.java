package com.gb.meltetia.modules.workbench.daydayhapply;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.testing.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** What a user does on the attendance and daily-wage screens: open, find a text, tap, type, wait. */
final class AttendanceUi {
    private AttendanceUi() {
    }

    /**
     * Signs in as a finished login leaves the app, with the user's details that the main screen
     * keeps as it starts (role, the enterprise's registered mobile).
     */
    static void signIn(String phone) {
        com.gb.meltetia.util.UserInfoManager.clearUserInfo();
        TestBackend.signIn(phone);
        new com.gb.meltetia.modules.common.userInfo.UserInfoPresenterV2(new com.gb.meltetia.modules.common.userInfo.UserInfo4EnterpriseContact.View() {
            @Override public void getUserInfoSuccess(com.gb.meltetia.modules.common.userInfo.UserInfoV2 data) { }
            @Override public void onError(String message) { }
            @Override public void showLoadingDialog(String msg) { }
            @Override public void dismissLoadingDialog() { }
            @Override public void showTip(String tip) { }
        }, RuntimeEnvironment.getApplication()).getUserInfo();
        waitFor(() -> com.gb.meltetia.util.UserInfoManager.getUserInfo() != null);
    }

    static <T extends FragmentActivity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static <T extends FragmentActivity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the main screen on the workbench and taps the menu entry, as a user reaches the entry's screen. */
    static <T extends FragmentActivity> T fromWorkbench(String entry, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        waitFor(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 6000);
            return findText(decor, entry) != null;
        });
        View v = findText(decor, entry);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
        return open(screen, awaitStarted(screen));
    }

    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    /** The shown view with the id that is in front (popups and added fragments come last). */
    static <V extends View> V view(Activity a, int id) {
        waitFor(() -> last(a.getWindow().getDecorView(), id) != null);
        View found = last(a.getWindow().getDecorView(), id);
        @SuppressWarnings("unchecked") V v = (V) found;
        return v;
    }

    private static View last(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View v = last(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return root.getId() == id ? root : null;
    }

    static void tap(Activity a, int id) {
        tap(view(a, id));
    }

    /** Taps the text once it shows (popups open with an animation). */
    static void tap(Activity a, String text) {
        waitFor(() -> findText(a.getWindow().getDecorView(), text) != null);
        tap(findText(a.getWindow().getDecorView(), text));
    }

    static void tap(View v) {
        v.performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        EditText e = view(a, id);
        e.setText(text);
        idle();
    }

    /** The page of the fragment of the given class (whose arguments hold the int, when a key is given). */
    static View page(FragmentActivity a, Class<? extends Fragment> type, String key, int value) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && (key == null || f.requireArguments().getInt(key) == value)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page of " + type.getSimpleName());
    }

    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type, String key, int value) {
        return page(a, type, key, value).findViewById(com.gb.meltetia.R.id.recyclerView);
    }

    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type) {
        return list(a, type, null, 0);
    }

    static View page(FragmentActivity a, Class<? extends Fragment> type) {
        return page(a, type, null, 0);
    }

    static int items(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter == null ? 0 : ((BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    /** The laid-out row of a list showing the text (the list is laid out, scrolled to each row in turn). */
    static View row(RecyclerView list, String text) {
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int pos = 0; pos < n; pos++) {
            list.scrollToPosition(pos);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            if (h != null && findText(h.itemView, text) != null) return h.itemView;
        }
        throw new AssertionError("no row with \"" + text + "\"");
    }

    /** Waits until no request of the app is on its way (five rounds in a row) and what their answers left on the main thread has run. */
    static void quiet() {
        int[] calm = {0};
        waitFor(() -> {
            calm[0] = requestsOnTheirWay() > 0 ? 0 : calm[0] + 1;
            return calm[0] >= 5;
        });
    }

    private static int requestsOnTheirWay() {
        try {
            java.lang.reflect.Field f = com.gb.meltetia.retrofit.RetrofitManagerV2.class.getDeclaredField("build");
            f.setAccessible(true);
            retrofit2.Retrofit r = (retrofit2.Retrofit) f.get(null);
            if (r == null) return 0;
            okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) r.callFactory()).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    static void waitFor(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            idle();
            return condition.getAsBoolean();
        }, 30000);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The next screen of the given class started. */
    static Intent awaitStarted(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
