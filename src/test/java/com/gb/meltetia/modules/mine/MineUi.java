package com.gb.meltetia.modules.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.meltetia.testing.TestBackend;
import com.meltetia.commomodle.view.InfoInputView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What a user does on the screens of the account and Mine tests: find a text, tap it, type, wait. */
final class MineUi {
    private MineUi() {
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

    /** The view showing the text on the screen or on the dialog in front of it; fails if none. */
    static TextView text(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
        if (t == null) t = findText(a.getWindow().getDecorView(), text);
        if (t == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName());
        return t;
    }

    /** Whether a dialog in front shows the text. */
    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text: the view itself, or the row holding it when the text has no listener (list rows). */
    static void tap(Activity a, String text) {
        click(text(a, text));
    }

    /** Taps the text inside one part of the screen (e.g. the main screen's tab bar). */
    static void tapIn(View part, String text) {
        TextView t = findText(part, text);
        if (t == null) throw new AssertionError("no \"" + text + "\" in " + part);
        click(t);
    }

    private static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Taps a settings-style row (the click layer of an InfoInputView). */
    static void tapRow(InfoInputView row) {
        row.findViewById(com.meltetia.commomodle.R.id.fl_for_click).performClick();
        idle();
    }

    static void type(InfoInputView field, String text) {
        field.getEditText().setText(text);
    }

    /** Runs what is due on the main thread, including a frame (layout of views added since). */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }

    static void waitFor(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            idle();
            return condition.getAsBoolean();
        }, 30000);
    }

    /** Waits until no request of the app is on its way and the answers reached the screens. */
    static void quiet() {
        TestBackend.waitForQuiet();
    }

    /** Lets answers already on their way arrive (half a second of looper time). */
    static void settle() {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 500);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started, waiting for the answers that lead to it. */
    static Intent awaitStarted(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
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
