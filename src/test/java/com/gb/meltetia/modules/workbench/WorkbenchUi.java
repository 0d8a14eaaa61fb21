package com.gb.meltetia.modules.workbench;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gb.meltetia.modules.common.userInfo.UserInfo4EnterpriseContact;
import com.gb.meltetia.modules.common.userInfo.UserInfoPresenterV2;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.UserInfoManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** What a user does on the workbench screens in the tests: open, find a text, tap, type, wait. */
final class WorkbenchUi {
    private WorkbenchUi() {
    }

    /**
     * Signs the phone's account in as a finished login leaves the app: the token and login info,
     * then the user's info, which the login screen loads through UserInfoPresenterV2.
     */
    static void signIn(String phone) {
        TestBackend.signIn(phone);
        UserInfoPresenterV2 loader = new UserInfoPresenterV2(new UserInfo4EnterpriseContact.View() {
            @Override
            public void getUserInfoSuccess(UserInfoV2 data) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void showLoadingDialog(String msg) {
            }

            @Override
            public void dismissLoadingDialog() {
            }

            @Override
            public void showTip(String tip) {
            }
        }, RuntimeEnvironment.getApplication());
        loader.getUserInfo();
        waitFor(() -> UserInfoManager.getUserInfo() != null);
    }

    /** Opens the main screen on the workbench and taps the menu entry, as a user reaches the entry's screen. */
    static <T extends Activity> T fromWorkbench(String entry, Class<T> screen) {
        com.gb.meltetia.modules.main.MainActivity main =
                Robolectric.buildActivity(com.gb.meltetia.modules.main.MainActivity.class).setup().get();
        waitFor(() -> shown(main, entry) != null);
        tap(main, entry);
        return open(screen, awaitStarted(screen));
    }

    /** Taps the confirm button of the date picker in front, keeping the date it shows. */
    static void confirmDate(Activity a) {
        layout(a);
        tap(a.getWindow().getDecorView().findViewById(com.gb.meltetia.R.id.tv_finish));
    }

    /** Starts the screen the intent names, as Android would, and lays it out on a phone-sized window. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        layout(a);
        return a;
    }

    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        idle();
    }

    /** The shown TextView whose whole text is the given one, topmost first; null if none. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // the last child is drawn on top (popups and pickers are laid over the screen)
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The dialog in front: the last one shown that still shows; null if none. */
    static Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** Whether any shown TextView under root contains the text. */
    static boolean contains(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (contains(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    static boolean screenContains(Activity a, String text) {
        layout(a);
        Dialog d = dialog();
        return (d != null && d.isShowing() && contains(d.getWindow().getDecorView(), text))
                || contains(a.getWindow().getDecorView(), text);
    }

    /** The view showing the text on the dialog in front, else on the screen; null if none. */
    static TextView shown(Activity a, String text) {
        layout(a);
        Dialog d = dialog();
        TextView t = d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
        return t != null ? t : findText(a.getWindow().getDecorView(), text);
    }

    static TextView text(Activity a, String text) {
        TextView t = shown(a, text);
        if (t == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName());
        return t;
    }

    /** Taps the text, or the nearest clickable view around it. */
    static void tap(Activity a, String text) {
        View v = text(a, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The list row (item of a RecyclerView) that shows the text. */
    static View row(Activity a, String text) {
        View v = text(a, text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view with that id nearest to v: in v's own popup or row before anything else on the screen. */
    static <V extends View> V near(View v, int id) {
        View p = v;
        while (p.findViewById(id) == null && p.getParent() instanceof View) p = (View) p.getParent();
        return p.findViewById(id);
    }

    /** Ends the screen started for a result with the picker's answer, as ChooseRoleTypeActivity does. */
    static void answer(FragmentActivity host, Intent request, int requestCode, String json) {
        Intent data = new Intent().putExtra("zcDate", json);
        shadowOf(host).receiveResult(request, requestCode, data);
        idle();
    }

    static void tap(View v) {
        if (!v.isShown()) throw new AssertionError("pressed a view that is not shown: " + v);
        v.performClick();
        idle();
    }

    static void type(EditText field, String text) {
        field.setText(text);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        TestBackend.waitFor(condition, 30000);
    }

    /**
     * Waits until no request of the app is on its way and the main looper ran what the answers
     * left, so a list is not reloaded under a tap.
     */
    static void settle() {
        int[] quietPolls = {0};
        waitFor(() -> {
            quietPolls[0] = requestsOnTheirWay() == 0 ? quietPolls[0] + 1 : 0;
            return quietPolls[0] > 5;
        });
    }

    private static int requestsOnTheirWay() {
        try {
            java.lang.reflect.Field f = com.gb.meltetia.retrofit.RetrofitManagerV2.class.getDeclaredField("build");
            f.setAccessible(true);
            retrofit2.Retrofit r = (retrofit2.Retrofit) f.get(null);
            return r == null ? 0 : ((okhttp3.OkHttpClient) r.callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the screen (or the dialog in front) shows the text. */
    static void waitForText(Activity a, String text) {
        waitFor(() -> shown(a, text) != null);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen started of that class, waiting for the answers that lead to it. */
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

    /** The shown fragment of that class in the activity (looking into child fragments too). */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            F found = find(f, type);
            if (found != null) return found;
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + a.getClass().getSimpleName());
    }

    private static <F extends Fragment> F find(Fragment f, Class<F> type) {
        if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            F found = find(c, type);
            if (found != null) return found;
        }
        return null;
    }
}
