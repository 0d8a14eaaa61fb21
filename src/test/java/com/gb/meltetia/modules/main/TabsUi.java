package com.gb.meltetia.modules.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.modules.common.userInfo.UserInfo4EnterpriseContact;
import com.gb.meltetia.modules.common.userInfo.UserInfoPresenterV2;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.UserInfoManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user does on the main tabs and the screens they open: read texts, tap, wait for answers. */
public final class TabsUi {
    private TabsUi() {
    }

    public static TextView findText(View root, String text) {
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

    /** Signs in as a finished login leaves the app: token, LoginInfo, and the user info it loads. */
    public static void signIn(String phone) {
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
            public void showTip(String msg) {
            }
        }, RuntimeEnvironment.getApplication()).getUserInfo();
        waitFor(() -> UserInfoManager.getUserInfo() != null);
    }

    /** The view showing the text on the dialog in front, or else on the screen; fails if none. */
    public static TextView text(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
        if (t == null) t = findText(a.getWindow().getDecorView(), text);
        if (t == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
        return t;
    }

    public static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The text of the last toast, whether plain or with its own view. */
    public static String latestToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (plain != null) return plain;
        List<String> in = t.getView() == null ? new ArrayList<>() : textsOf(t.getView());
        return in.isEmpty() ? null : in.get(0);
    }

    private static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(textsOf(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Rows of data a list holds (its footer, such as "no more", is not a row). */
    public static int rows(RecyclerView list) {
        return list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                ? ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : -1;
    }

    /** Counts from now on the rows the adapter tells its lists were removed; read element 0. */
    public static int[] removedRows(RecyclerView.Adapter<?> adapter) {
        int[] removed = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] += itemCount;
            }
        });
        return removed;
    }

    /** Lays the list out as a screen would, so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** Lays the screen out on a phone-sized window, so that lists make their rows, and finds the text; null if none. */
    public static TextView laidOutText(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        idle();
        return findText(root, text);
    }

    /** Taps the text as a finger does: the innermost clickable view under it takes the tap. */
    public static void tap(Activity a, String text) {
        press(text(a, text));
    }

    public static void press(View v) {
        View target = v;
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        (target != null ? target : v).performClick();
        idle();
    }

    /** Turns the picker wheel on the screen (the first with items) to the row, as a finger does. */
    public static void turnWheel(Activity a, int row) {
        com.contrarywind.view.WheelView w = wheel(a.getWindow().getDecorView());
        if (w == null) throw new AssertionError("no picker wheel shown");
        w.setCurrentItem(row);
    }

    /**
     * Drags the shown picker wheel (0 the first) by whole rows, as a finger does; positive rows
     * move to later items. The picker shows five rows, so a row is a fifth of the wheel's height.
     */
    public static void dragWheel(Activity a, int which, int rows) {
        List<com.contrarywind.view.WheelView> shown = new ArrayList<>();
        shownWheels(a.getWindow().getDecorView(), shown);
        com.contrarywind.view.WheelView w = shown.get(which);
        waitFor(() -> w.getHeight() > 0);
        float row = w.getHeight() / 5f, x = w.getWidth() / 2f, y = w.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y - rows * row, 0));
        idle();
    }

    private static void shownWheels(View v, List<com.contrarywind.view.WheelView> out) {
        if (v instanceof com.contrarywind.view.WheelView && v.isShown()) out.add((com.contrarywind.view.WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shownWheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static com.contrarywind.view.WheelView wheel(View v) {
        if (v instanceof com.contrarywind.view.WheelView && ((com.contrarywind.view.WheelView) v).getItemsCount() > 0) {
            return (com.contrarywind.view.WheelView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                com.contrarywind.view.WheelView w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Taps a tab of the main screen's bottom navigation. */
    public static void tapTab(Activity main, String label) {
        View bar = main.findViewById(com.gb.meltetia.R.id.navigationBar);
        TextView t = findText(bar, label);
        if (t == null) throw new AssertionError("no tab " + label);
        press(t);
    }

    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        TestBackend.waitFor(condition, 30000);
    }

    /** Lets answers already on their way arrive (half a second of looper time). */
    public static void settle() {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 500);
    }

    /** The next screen of that class started, waiting for the answers that lead to it. */
    public static Intent awaitStarted(Class<?> screen) {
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
