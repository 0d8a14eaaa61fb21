package com.gb.meltetia.modules.workbench.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.testing.TestBackend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user does on the order, sign-up, idle-people and advance screens: find a text, tap it, wait. */
final class OrdersUi {
    private OrdersUi() {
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

    /** The view showing the text on the dialog in front, or on the screen (popups included); fails if none. */
    static TextView text(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
        if (t == null) t = findText(a.getWindow().getDecorView(), text);
        if (t == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName());
        return t;
    }

    static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    static void tap(Activity a, String text) {
        text(a, text).performClick();
        idle();
    }

    /** Taps a tab of a tab strip by its title (the tab, not its label, takes the click). */
    static void tapTab(Activity a, String title) {
        ((View) text(a, title).getParent()).performClick();
        idle();
    }

    static void tap(View v) {
        if (!v.isShown()) throw new AssertionError("pressed a view that is not shown: " + v);
        v.performClick();
        idle();
    }

    /** The row of a list showing the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row with \"" + text + "\"");
    }

    /** How many records a list holds (its load-more footer not counted). */
    static int items(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    /** The texts of a list's rows' first line (the view with the given id). */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Runs what is due on the main looper, frames (layout) included. */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    static void waitFor(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            idle();
            return condition.getAsBoolean();
        }, 8000);
    }

    /** Lets answers already on their way arrive (half a second of looper time). */
    static void settle() {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 500);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen of the given class started. */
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
