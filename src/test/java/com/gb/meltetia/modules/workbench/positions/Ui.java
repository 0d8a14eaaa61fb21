package com.gb.meltetia.modules.workbench.positions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.common.userInfo.UserInfo4EnterpriseContact;
import com.gb.meltetia.modules.common.userInfo.UserInfoPresenterV2;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.UserInfoManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What a user does on the recruiting screens in the tests: find a text, tap it, wait, follow to the next screen. */
final class Ui {
    private Ui() {
    }

    /**
     * Leaves the app as a finished login of the phone's account does: signed in, and the user
     * information loaded by the app's own presenter as the login screen loads it.
     */
    static void signedIn(String phone) {
        TestBackend.signIn(phone);
        new UserInfoPresenterV2(new UserInfo4EnterpriseContact.View() {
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
        }, RuntimeEnvironment.getApplication()).getUserInfo();
        waitFor(() -> UserInfoManager.getUserInfo() != null);
    }

    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append('[').append(((TextView) v).getText()).append(v.isShown() ? "" : "(hidden)").append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(dump(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    /** The view showing the text on the dialog in front or on the screen; fails if none. */
    static TextView text(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
        if (t == null) t = findText(a.getWindow().getDecorView(), text);
        if (t == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName());
        return t;
    }

    static void tap(Activity a, String text) {
        text(a, text).performClick();
        idle();
    }

    /**
     * Taps the middle of the view as a finger does: scrolls the screen until the view lies on the window and waits
     * for what lies over it (the loading popup) to go; fails if no scrolling brings it onto the window.
     */
    static void press(TextView v) {
        android.graphics.Rect r = new android.graphics.Rect();
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (v.isShown() && v.getGlobalVisibleRect(r)) return lands(v.getRootView(), r.centerX(), r.centerY(), v);
            View s = v;
            do s = s.getParent() instanceof View ? (View) s.getParent() : null; while (s != null && !s.canScrollVertically(1));
            if (s == null) throw new AssertionError("\"" + v.getText() + "\" is not on the screen");
            s.scrollBy(0, s.getHeight() * 2 / 3);
            return false;
        });
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, r.exactCenterX(), r.exactCenterY(), 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Whether a finger at the point lands on the view: the topmost shown view there is it. */
    private static boolean lands(View on, int x, int y, View v) {
        if (on == v) return true;
        android.graphics.Rect g = new android.graphics.Rect();
        for (int i = on instanceof ViewGroup ? ((ViewGroup) on).getChildCount() - 1 : -1; i >= 0; i--) {
            View c = ((ViewGroup) on).getChildAt(i);
            if (c.isShown() && c.getGlobalVisibleRect(g) && g.contains(x, y)) return lands(c, x, y, v);
        }
        return false;
    }

    /** Taps the list row that shows the text (the row, not the text: lists listen on rows). */
    static void tapRow(Activity a, String text) {
        View v = text(a, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Taps the view with the id on the popup in front (the last one laid over the screen) or on the screen. */
    static void tapById(Activity a, int id) {
        View found = lastWithId(a.getWindow().getDecorView(), id);
        if (found == null) throw new AssertionError("no view " + id + " on " + a.getClass().getSimpleName());
        found.performClick();
        idle();
    }

    private static View lastWithId(View v, int id) {
        View hit = v.getId() == id && v.isShown() ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View h = lastWithId(((ViewGroup) v).getChildAt(i), id);
                if (h != null) hit = h;
            }
        }
        return hit;
    }

    /** Taps the text inside the list row that also shows rowText. */
    static void tapInRow(Activity a, String rowText, String text) {
        View v = text(a, rowText);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        TextView t = findText(v, text);
        if (t == null) throw new AssertionError("no \"" + text + "\" in the row of \"" + rowText + "\"");
        t.performClick();
        idle();
    }

    /** The text of the latest toast, whether made from text or from a view (as UtilCode's ToastUtils makes it). */
    static String toast() {
        idle();
        String t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (t != null) return t;
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        StringBuilder sb = new StringBuilder();
        collect(toast.getView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), text) != null;
    }

    /** Taps the list row showing the text on the dialog in front. */
    static void tapDialogRow(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = findText(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on the dialog");
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Confirms the TipConfirmDialog in front. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog to confirm");
        d.findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm).performClick();
        idle();
    }

    /** The fragment of the class the activity shows now. */
    static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentActivity a, Class<F> type) {
        idle();
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + a.getClass().getSimpleName());
    }

    /** Taps the right-hand action of the title bar inside the view, which shows the word. */
    static void titleAction(View root, String word) {
        TextView action = ((com.gb.meltetia.widget.TitleBar) root.findViewById(com.gb.meltetia.R.id.titleBar)).getTvRight();
        if (!action.isShown() || !word.contentEquals(action.getText())) throw new AssertionError("the title bar shows no " + word);
        action.performClick();
        idle();
    }

    static void type(View root, int id, String text) {
        ((android.widget.EditText) lastWithId(root, id)).setText(text);
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        TestBackend.waitFor(condition, 10000);
    }

    /** The next screen of the class that was started, waiting for the answers that lead to it. */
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

    /** Opens the screen the intent names, as Android would. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
