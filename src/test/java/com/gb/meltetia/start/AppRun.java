package com.gb.meltetia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.view.WheelView;
import com.gb.meltetia.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The README's start command: starts the backend stand-in, launches the manifest's launcher activity
 * in Robolectric and follows the screens a person reaches. For each screen it prints the texts on the screen
 * (with the view id where there is one; an empty field or pick row shows its hint in brackets) and writes target/screens/NN-Screen.png.
 * Commands are read from standard input (or -Dstart.script=file), one a line:
 * {@code type <id> <text>} (an input field, or the one a row holds; no text empties it), {@code click <id or visible text>}
 * (a tap on its middle; {@code click 允许} / {@code click 拒绝} answer the system's permission dialog), {@code enter <id>} (the
 * keyboard's action key), {@code gps <lat> <lng>} (a GPS fix), {@code scroll} / {@code scroll up} (the top page's first scrollable
 * view, down or up by two thirds of its height), {@code swipe left|right} (a finger across the shown pager), {@code pick <wheel> <row>}
 * (a finger turns the wheel to that row), {@code back} (the back key, to the window on top), {@code show}, {@code quit}.
 * Repeated ids or texts are told apart as {@code id#2}, {@code id#3} (top to bottom). Toasts are printed as {@code [toast] text}.
 * As a finger, all of these reach only the window on top (a pop-up, sheet or dialog) and in it the page lying over the rest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** How each screen was started: its intent and request code (-1: no result asked), the newest first. */
    private final Deque<ShadowActivity.IntentForResult> starts = new ArrayDeque<>();
    private int shot;
    /** The permission request the system's dialog shows (允许 / 拒绝), and the screen that asked; toasts printed so far. */
    private Intent asked;
    private Activity asker;
    private long settled;
    private int toasts;

    public static void main(String[] args) {
        org.junit.runner.Result run = JUnitCore.runClasses(AppRun.class);
        // the app crashed (or the run failed): say why, as the system's crash log does
        run.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(run.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // uploads (ID-card photos, contracts) reach the upload storage stand-in, the map's place search its own
        stub.qiniu.UploadStorage.start(TestBackend.start().store());
        stub.amap.PlaceSearch.start();
        Context app = RuntimeEnvironment.getApplication();
        // the phone's gallery and map apps
        Phone.setUp(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.getProperty("start.script") != null
                ? new java.io.FileInputStream(System.getProperty("start.script")) : System.in, "UTF-8"));
        System.out.println("commands: type <id> <text> | click <id or text> | enter <id> | gps <lat> <lng> | scroll [up] | swipe left|right | pick <wheel> <row> | back | show | quit");
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // the time a person took passes on the looper's clock too (a code's resend countdown runs out while one waits)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(System.currentTimeMillis() - settled, 90_000)));
            String[] w = line.split("\\s+", 3);
            Activity a = current();
            if (w[0].equals("quit")) break;
            if ((w[0].equals("type") || w[0].equals("enter")) && w.length >= 2) {
                View v = field(find(windows(a).get(0), w[1]));
                int action = v instanceof EditText ? ((EditText) v).getImeOptions() & EditorInfo.IME_MASK_ACTION : 0;
                if (!(v instanceof EditText)) System.out.println(v == null ? "no field " + w[1] : w[1] + " takes no typing (not an input field)");
                else if (w[0].equals("type")) ((EditText) v).setText(w.length == 3 ? w[2] : "");
                // the keyboard's action key: the field's IME action (search, next, ...), done where it names none
                else ((EditText) v).onEditorAction(action > EditorInfo.IME_ACTION_NONE ? action : EditorInfo.IME_ACTION_DONE);
            } else if (w[0].equals("click") && asked != null && (w[1].equals("允许") || w[1].equals("拒绝"))) {
                // the system's permission dialog: grants or denies, and hands the answer back to the screen that asked
                String[] p = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                int[] results = new int[p.length];
                if (w[1].equals("允许")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
                else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(p);
                java.util.Arrays.fill(results, w[1].equals("允许") ? 0 : -1);
                Intent request = asked;
                asked = null;
                shadowOf(asker).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", p)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            } else if (w[0].equals("gps") && w.length == 3) {
                // the device's location: providers on, a fix from the GPS
                LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
                Location l = new Location(LocationManager.GPS_PROVIDER);
                l.setLatitude(Double.parseDouble(w[1]));
                l.setLongitude(Double.parseDouble(w[2]));
                l.setAccuracy(5);
                l.setTime(System.currentTimeMillis());
                l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
                shadowOf(lm).simulateLocation(l);
            } else if (w[0].equals("click") && w.length >= 2) {
                View v = find(windows(a).get(0), line.substring(6).trim());
                if (v != null) tap(v); else System.out.println("nothing to click: " + w[1]);
            } else if (w[0].equals("scroll")) {
                int dir = w.length == 2 && w[1].equals("up") ? -1 : 1;
                // a bar that folds over a list (AppBarLayout): a finger down folds it first, up opens it once nothing else scrolls up
                java.util.function.Predicate<View> bar = s -> s instanceof com.google.android.material.appbar.AppBarLayout
                        && (dir > 0 ? s.getTop() > -((com.google.android.material.appbar.AppBarLayout) s).getTotalScrollRange() : s.getTop() < 0);
                View v = scrollable(windows(a).get(0), s -> s.canScrollVertically(dir) || dir > 0 && bar.test(s));
                if (v == null && dir < 0) v = scrollable(windows(a).get(0), bar);
                if (v instanceof com.google.android.material.appbar.AppBarLayout) ((com.google.android.material.appbar.AppBarLayout) v).setExpanded(dir < 0, false);
                else if (v != null) v.scrollBy(0, dir * v.getHeight() * 2 / 3); else System.out.println("nothing to scroll");
            } else if (w[0].equals("swipe") && w.length == 2) {
                // a finger across the shown pager: leftwards turns to the next page
                int dir = w[1].equals("left") ? 1 : -1;
                View v = scrollable(windows(a).get(0), p -> (p instanceof androidx.viewpager.widget.ViewPager || p instanceof androidx.viewpager2.widget.ViewPager2) && p.canScrollHorizontally(dir));
                if (v != null) drag(v, -dir * v.getWidth() * 0.7f, 0); else System.out.println("nothing to swipe");
            } else if (w[0].equals("pick") && w.length == 3) {
                // a finger turns the wheel until the row sits in its middle
                View v = find(windows(a).get(0), w[1]);
                int row = v instanceof WheelView ? rows((WheelView) v).indexOf(w[2]) : -1;
                if (row >= 0) drag(v, 0, (((WheelView) v).getCurrentItem() - row) * (float) ReflectionHelpers.callInstanceMethod(v, "itemHeight"));
                else System.out.println(v instanceof WheelView ? "no row " + w[2] + " on " + w[1] : "no wheel " + w[1]);
            } else if (w[0].equals("back")) {
                // the back key goes to the window on top: a pop-up, sheet or dialog closes first, else the screen goes back
                // a pop-up or picker laid over the screen (the window's last view, focusable) takes it, as its focused root does
                View win = windows(a).get(0), last = win instanceof ViewGroup ? ((ViewGroup) win).getChildAt(((ViewGroup) win).getChildCount() - 1) : null;
                if (last != null && last.isFocusable() && !last.hasFocus()) last.requestFocus();
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) win.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            }
            if (!settle()) break;
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        open(new ShadowActivity.IntentForResult(intent, -1));
    }

    private void open(ShadowActivity.IntentForResult start) throws ClassNotFoundException {
        Intent intent = start.intent;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP, as the system does: the screens above a running one of this kind close; with
        // FLAG_ACTIVITY_SINGLE_TOP that one takes the intent (onNewIntent), else it closes too and starts anew
        boolean single = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0, resumed = !screens.isEmpty();
        ActivityController<? extends Activity> running = null;
        for (ActivityController<? extends Activity> s : screens) {
            if (running == null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && s.get().getClass() == c && !s.get().isFinishing()) running = s;
        }
        while (running != null && !(single && screens.peek() == running)) {
            ActivityController<? extends Activity> s = screens.pop();
            starts.pop();
            if (resumed) s.pause().stop();
            s.destroy();
            resumed = false;
            if (s == running) break;
        }
        if (running != null && single) {
            running.newIntent(intent);
            if (!resumed) running.restart().resume();
            return;
        }
        if (resumed) screens.peek().pause().stop();
        screens.push(Robolectric.buildActivity(c, intent).setup());
        starts.push(start);
    }

    private Activity current() {
        return screens.peek().get();
    }

    /** Runs the main looper while the app works (network answers, posted tasks), follows new screens, prints. */
    private boolean settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            // the looper's clock runs with the time that passes, as a device's does (delayed posts come due)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // every start (the app's and its screens') is listed twice: with its request code, and without it
            ShadowActivity.IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
            shadowOf(current()).getNextStartedActivity();
            Intent next = started != null ? started.intent : null;
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                asked = next;
                asker = current();
            } else if (next != null && next.getComponent() == null) System.out.println("  (starts outside the app: " + next.getAction() + " " + next.getData() + ")");
            if (next != null && next.getComponent() != null) {
                open(started);
                i = 0;
                continue;
            }
            // the services the app starts (the upgrade check, the launch ad, FileDownloader's download) run as the system runs them
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Class<?> s = service != null ? Class.forName(service.getComponent().getClassName()) : null;
            if (s != null && Service.class.isAssignableFrom(s)) {
                Robolectric.buildService(s.asSubclass(Service.class), service).create().startCommand(0, 1);
                i = 0;
                continue;
            }
            // a screen that finished leaves the stack wherever it lies, as the system's does
            java.util.Iterator<ActivityController<? extends Activity>> under = screens.iterator();
            java.util.Iterator<ShadowActivity.IntentForResult> how = starts.iterator();
            for (under.next(), how.next(); under.hasNext(); ) {
                ActivityController<? extends Activity> f = under.next();
                how.next();
                if (f.get().isFinishing()) { under.remove(); how.remove(); f.destroy(); }
            }
            while (current().isFinishing() && screens.size() > 1) {
                Activity done = screens.pop().pause().stop().destroy().get();
                ShadowActivity.IntentForResult start = starts.pop();
                screens.peek().restart();
                // a screen started for a result hands it back to the one that asked, as the system does
                if (start.requestCode >= 0) {
                    shadowOf(current()).receiveResult(start.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                screens.peek().resume();
            }
            Thread.sleep(50);
        }
        // the last screen finished (back on it): the app leaves, the phone's home screen shows, and the run ends
        if (current().isFinishing()) System.out.println("  (the app left: the phone's home screen shows) (screen: none)");
        else print();
        settled = System.currentTimeMillis();
        return !current().isFinishing();
    }

    private void print() throws Exception {
        Activity a = current();
        View root = a.getWindow().getDecorView();
        System.out.println("==== " + a.getClass().getSimpleName());
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // a frame drawn first (scrolls that run while drawing, as a pager's, come to rest), then the texts and the PNG of the same moment
        draw(a, bitmap);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        java.util.Map<String, Integer> seen = new java.util.HashMap<>();
        collect(windows(a).get(0), texts, seen);
        for (String t : texts) System.out.println("  " + t);
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            // a toast's text, or its own view's message (utilcode's toasts)
            View message = shown.get(toasts).getView() != null ? shown.get(toasts).getView().findViewById(android.R.id.message) : null;
            System.out.println("  [toast] " + (message instanceof TextView ? ((TextView) message).getText() : ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text")));
        }
        if (asked != null) System.out.println("  (the system asks: allow " + String.join(", ", asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) + "?) 允许 | 拒绝");
        draw(a, bitmap);
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (screen: " + png.getPath() + ")");
    }

    private static void draw(Activity a, Bitmap bitmap) throws Exception {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> windows = windows(a);
        for (int i = windows.size() - 1; i >= 0; i--) {
            int[] at = new int[2];
            windows.get(i).getLocationOnScreen(at);
            // the system dims what lies behind a dialog's window
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) windows.get(i).getLayoutParams();
            if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            canvas.save();
            canvas.translate(at[0], at[1]);
            windows.get(i).draw(canvas);
            canvas.restore();
        }
    }

    /** Texts (with the view id; a repeated id or text with its place, top to bottom: {@code #2}), a wheel's rows, and what can be pressed that shows none by id with its kind. */
    private static void collect(View v, List<String> out, java.util.Map<String, Integer> seen) {
        if (!onScreen(v)) return;
        int at = out.size();
        String text = "";
        int idAt = key(v) != null ? seen.merge(key(v), 1, Integer::sum) : 1;
        int textAt = v instanceof TextView && ((TextView) v).length() > 0 ? seen.merge(" " + ((TextView) v).getText(), 1, Integer::sum) : 1;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text = t.getText().toString() + (v.getId() <= 0 && textAt > 1 ? "#" + textAt : "");
            if (text.isEmpty() && t.getHint() != null) text = "(" + t.getHint() + ")";
        }
        if (v instanceof WheelView && ((WheelView) v).getItemsCount() > 0) text = "rows: " + String.join(" | ", rows((WheelView) v)) + " (chosen: " + rows((WheelView) v).get(((WheelView) v).getCurrentItem()) + ")";
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (View c : reached(g)) collect(c, out, seen);
        }
        if (text.isEmpty() && out.size() == at && v.getId() > 0 && (v.isClickable() || v instanceof Checkable)) text = "(" + (v instanceof Checkable
                ? "checkbox, " + (((Checkable) v).isChecked() ? "checked" : "unchecked") : v instanceof EditText ? "input field" : v instanceof ImageView ? "image button" : "button") + ")";
        // a pressable tile without id or text (a list's add tile): by the view on top in it, e.g. [ivAdd] (image button)
        View top = text.isEmpty() && out.size() == at && v.getId() <= 0 && v.isClickable() ? top(v, null) : null;
        if (top != null) out.add("[" + name(top) + (seen.get(name(top)) > 1 ? "#" + seen.get(name(top)) : "") + "] (" + (top instanceof ImageView ? "image button" : "button") + ")");
        // a field in an input row (the nearest view with an id, a view of the app's own that holds this one field) is named with the row's id
        View row = v instanceof EditText ? (View) v.getParent() : null;
        while (row != null && row.getId() <= 0 && row.getParent() instanceof View) row = (View) row.getParent();
        String id = row != null && row.getId() > 0 && !row.getClass().getName().startsWith("android") && field(row) == v ? name(row) + "/" + name(v) : key(v) + (idAt > 1 ? "#" + idAt : "");
        if (!text.isEmpty()) out.add(at, (key(v) != null ? "[" + id + "] " : "") + text.replace('\n', ' '));
    }

    /** The input field the view is, or the one input field it holds (an input row). */
    private static View field(View v) {
        List<View> fields = new ArrayList<>();
        fields(v, fields);
        return fields.size() == 1 ? fields.get(0) : v;
    }

    private static void fields(View v, List<View> out) {
        if (v instanceof EditText) out.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) fields(((ViewGroup) v).getChildAt(i), out);
    }

    /** What a view is called by: its id's name, "wheel" for a wheel without one; null for neither. */
    private static String key(View v) {
        return v.getId() > 0 ? name(v) : v instanceof WheelView ? "wheel" : null;
    }

    /** The texts of a wheel's rows. */
    private static List<String> rows(WheelView wheel) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < wheel.getItemsCount(); i++) rows.add(wheel.getContentText(wheel.getAdapter().getItem(i)));
        return rows;
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    /** The screen's windows, topmost first: its pop-ups and dialogs, then the activity itself. */
    @SuppressWarnings("unchecked")
    private static List<View> windows(Activity a) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> all = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        View decor = a.getWindow().getDecorView();
        List<View> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && all.get(i) != decor; i--) {
            if (all.get(i).isShown()) out.add(all.get(i));
        }
        out.add(decor);
        return out;
    }

    /** The shown view of the window whose id name or text is {@code key}, the first as printed (top to bottom); {@code key#n} the n-th. */
    private static View find(View window, String key) {
        String[] k = key.matches(".+#\\d+") ? key.split("#(?=\\d+$)") : new String[]{key, "1"};
        List<View> found = new ArrayList<>();
        find(window, k[0], found);
        return found.size() >= Integer.parseInt(k[1]) ? found.get(Integer.parseInt(k[1]) - 1) : null;
    }

    private static void find(View v, String key, List<View> found) {
        if (!onScreen(v)) return;
        if (key.equals(key(v)) || v instanceof TextView && key.equals(((TextView) v).getText().toString())) found.add(v);
        if (v instanceof ViewGroup) for (View c : reached((ViewGroup) v)) find(c, key, found);
    }

    /** A finger's tap on the middle of the view's part on the screen: the window gives it to whatever lies on top there. */
    private static void tap(View v) {
        drag(v, 0, 0);
    }

    /** A finger put on the middle of the view's part on the screen and moved by dx, dy before it lifts (no move: a tap). */
    private static void drag(View v, float dx, float dy) {
        android.graphics.Rect r = new android.graphics.Rect();
        v.getGlobalVisibleRect(r);
        long now = android.os.SystemClock.uptimeMillis();
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i > steps ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            float f = Math.min(i, steps) / (float) Math.max(steps, 1);
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now + 20L * i, action, r.exactCenterX() + dx * f, r.exactCenterY() + dy * f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Shown, and some of it lies on the screen, as a person sees it. */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The first shown view of the window that can scroll so (down: a list, a scroll view; sideways: a pager). */
    private static View scrollable(View v, java.util.function.Predicate<View> can) {
        if (!onScreen(v)) return null;
        if (can.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (View c : reached((ViewGroup) v)) {
                View f = scrollable(c, can);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The children a finger reaches: those no later child lies over (a page added over the rest). */
    private static List<View> reached(ViewGroup g) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            int j = i + 1;
            while (j < g.getChildCount() && !covers(g.getChildAt(j), g.getChildAt(i))) j++;
            if (j == g.getChildCount()) out.add(g.getChildAt(i));
        }
        return out;
    }

    /** The view lies over all of the other's part of the screen and shows something there: a background, a pressable page, or such a view in it. */
    private static boolean covers(View over, View under) {
        android.graphics.Rect o = new android.graphics.Rect(), u = new android.graphics.Rect();
        if (!over.isShown() || !over.getGlobalVisibleRect(o) || !under.getGlobalVisibleRect(u) || !o.contains(u)) return false;
        // a bare tap area (no views in it, nothing drawn but a press ripple) hides nothing: the row under it is seen
        boolean bare = !(over instanceof ViewGroup && ((ViewGroup) over).getChildCount() > 0) && (over.getBackground() == null
                || over.getBackground() instanceof android.graphics.drawable.RippleDrawable && ((android.graphics.drawable.RippleDrawable) over.getBackground()).getNumberOfLayers() == 0);
        if (!bare && (over.getBackground() != null || over.isClickable())) return true;
        for (int i = 0; over instanceof ViewGroup && i < ((ViewGroup) over).getChildCount(); i++) if (covers(((ViewGroup) over).getChildAt(i), under)) return true;
        return false;
    }

    /** The last shown view with an id in the view (the one drawn on top), or {@code top} where there is none. */
    private static View top(View v, View top) {
        if (!onScreen(v)) return top;
        if (v.getId() > 0) top = v;
        if (v instanceof ViewGroup) for (View c : reached((ViewGroup) v)) top = top(c, top);
        return top;
    }

}
