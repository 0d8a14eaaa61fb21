/*
 * Drives the poster screens under Robolectric, with native graphics, against a local test backend.
 * It checks that each QR code carries the signed-in user's or enterprise's invite link and that
 * the invite lists behind the posters show the expected people. setUp starts the backend, signs in
 * a fixed account and grants storage permissions, so every test begins signed in. qrText decodes
 * the drawn bitmap with ZXing instead of reading text from the screen, so each assertion covers
 * what a scanner would get. fromMain reaches a screen through the main screen and returns the
 * Intent that the tap started, which the test then builds into that screen.
 */
package com.gb.meltetia.modules.share;

import static com.gb.meltetia.modules.main.TabsUi.awaitStarted;
import static com.gb.meltetia.modules.main.TabsUi.dragWheel;
import static com.gb.meltetia.modules.main.TabsUi.laidOut;
import static com.gb.meltetia.modules.main.TabsUi.laidOutText;
import static com.gb.meltetia.modules.main.TabsUi.press;
import static com.gb.meltetia.modules.main.TabsUi.shows;
import static com.gb.meltetia.modules.main.TabsUi.tap;
import static com.gb.meltetia.modules.main.TabsUi.rows;
import static com.gb.meltetia.modules.main.TabsUi.tapTab;
import static com.gb.meltetia.modules.main.TabsUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.activity.mine.myMechanism.MechanismActivity;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentActivity;
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentListActivity;
import com.gb.meltetia.modules.share.v2.InviteActivity;
import com.gb.meltetia.modules.share.v2.SharePosterActivityV2;
import com.gb.meltetia.testing.TestBackend;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** QR posters: share the app, invite members, one-key recruitment and its invitees. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrPosterTest {

    /**
     * Runs before each test: the backend starts first, then the account signs in, then the two
     * storage permissions are granted so that saving a poster to the album is not halted by a
     * permission request.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        com.gb.meltetia.modules.main.TabsUi.signIn("13800000001");
        shadowOf().grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The shadow of the application object; here it is used only to grant runtime permissions.
     */
    private static org.robolectric.shadows.ShadowApplication shadowOf() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }

    /** What the QR code on the screen says, read as a phone camera would. */
    private static String qrText(Activity a) {
        ImageView qr = a.findViewById(R.id.ivQrCode);
        // The code image can arrive after the screen is set up, so this waits until the view holds
        // a BitmapDrawable; the cast on the next line would fail on any other drawable.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Copies every pixel row by row, with a stride equal to the width, into the ARGB int array
        // that RGBLuminanceSource takes; a 300×300 code gives 90000 ints.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // HybridBinarizer turns luminance into dark and light modules and QRCodeReader locates
            // and decodes the symbol.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (Exception e) {
            // Any decode failure (no finder pattern, checksum, format) becomes an AssertionError,
            // so the test fails with a plain message.
            throw new AssertionError("no readable QR code", e);
        }
    }

    /** Opens the main screen (on the given tab) and taps the entry, as a user reaches the screen. */
    private static Intent fromMain(String tab, String entry, Class<?> screen) {
        // A fresh main screen is built through create, start and resume on each call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null tab leaves the main screen on its default tab; the member-invite test relies on
        // this.
        if (tab != null) tapTab(main, tab);
        // The entry's text may be laid out only after the screen has loaded, so the code waits for
        // it before pressing.
        waitFor(() -> laidOutText(main, entry) != null);
        press(laidOutText(main, entry));
        // The returned Intent is what the app started, and callers build the screen from it so
        // that it gets the app's own extras.
        return awaitStarted(screen);
    }

    @Test
    public void appSharePosterCarriesTheUsersInviteAndIsSaved() {
        Intent open = fromMain("我的", "APP分享", SharePosterActivityV2.class);
        SharePosterActivityV2 poster = Robolectric.buildActivity(SharePosterActivityV2.class, open).setup().get();
        // Only the path and the inviter parameter are checked, so any host passes; U10001 is the
        // user number of the account signed in by setUp.
        assertTrue(qrText(poster).endsWith("/share/register?inviter=U10001"));
        tap(poster, "保存到相册");
        // String.valueOf turns "no toast yet" (null) into the text "null", which keeps the check
        // false instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到相册："));

        // 我的邀请: the organisations that joined through the user's invite, newest first
        tap(poster, "我的邀请");
        // The partner list is built from the intent that the 我的邀请 tap started.
        MechanismActivity partners = Robolectric.buildActivity(MechanismActivity.class, awaitStarted(MechanismActivity.class)).setup().get();
        RecyclerView list = partners.findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView);
        // Waits for both rows, then settles so that row views exist;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        waitFor(() -> rows(list) == 2);
        com.gb.meltetia.modules.main.TabsUi.settle();
        // Row 0 and row 1 are read in order, which checks the newest-first order as well as the
        // names.
        assertEquals("苏州吴中人力服务站", partnerName(list, 0));
        assertEquals("东莞恒达人力资源有限公司", partnerName(list, 1));
    }

    /**
     * Reads the enterprise name from the view holder at an adapter position; laidOut forces a
     * layout first, and a row that is still not laid out throws NullPointerException here.
     */
    private static String partnerName(RecyclerView list, int row) {
        return ((TextView) laidOut(list).findViewHolderForAdapterPosition(row).itemView
                .findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_enterprise_name)).getText().toString();
    }

    @Test
    public void memberInvitePosterNamesTheEnterprise() {
        // No tab is passed, so the 成员邀请 entry is reached on the main screen's default tab.
        Intent open = fromMain(null, "成员邀请", InviteActivity.class);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, open).setup().get();
        // contains rather than endsWith: both the enterprise id e1 and the inviter must appear, in
        // this order.
        assertTrue(qrText(invite).contains("/invite/join?enterprise=e1&inviter=U10001"));
        tap(invite, "保存到相册");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到相册："));
        // the screen still draws its code after the save
        android.view.View screen = invite.getWindow().getDecorView();
        // Draws the whole window into an off-screen ARGB_8888 bitmap; the check is only that
        // drawing does not throw after the save, and no pixels are compared.
        screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void oneKeyRecruitmentCodeAndThePeopleWhoCame() {
        // Built directly without an intent, not through the main screen.
        OneKeyRecruitmentActivity code = Robolectric.buildActivity(OneKeyRecruitmentActivity.class).setup().get();
        assertTrue(qrText(code).endsWith("/recruit/onekey?owner=e1"));

        tap(code, "我的邀请");
        Intent open = awaitStarted(OneKeyRecruitmentListActivity.class);
        OneKeyRecruitmentListActivity invited = Robolectric.buildActivity(OneKeyRecruitmentListActivity.class, open).setup().get();
        RecyclerView list = invited.findViewById(com.gb.gongwuyuanqiyeduan.R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        // The first row after loading is 吴敏.
        assertEquals("吴敏", ((TextView) laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());

        EditText keyword = invited.findViewById(R.id.etKeyword);
        keyword.setText("周");
        // IME_ACTION_SEARCH stands in for the keyboard's search key; the keyword 周 narrows the
        // list to one row.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list) == 1);
        assertTrue(shows(invited, "周杰"));
        // An empty keyword searched again brings back both rows.
        keyword.setText("");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list) == 2);

        // the title bar's date filter: from 10 May 2024 to today leaves 吴敏 (周杰 came on 8 May)
        tap(invited, "筛选");
        waitFor(() -> invited.findViewById(R.id.end_time_val_tv) != null && invited.findViewById(R.id.end_time_val_tv).isShown());
        // The end date is confirmed as the picker shows it, so it keeps the picker's initial
        // value.
        press(invited.findViewById(R.id.end_time_val_tv));
        pickerConfirm(invited);
        // Each wheel is dragged by the offset from today's value, which is where the test expects
        // the picker to open. On 20 Mar 2025 the offsets are −1 year, +2 months (Calendar.MONTH is
        // zero-based, hence the +1) and −10 days.
        Calendar today = Calendar.getInstance();
        press(invited.findViewById(R.id.start_time_val_tv));
        dragWheel(invited, 0, 2024 - today.get(Calendar.YEAR));
        dragWheel(invited, 1, 5 - (today.get(Calendar.MONTH) + 1));
        dragWheel(invited, 2, 10 - today.get(Calendar.DAY_OF_MONTH));
        pickerConfirm(invited);
        // Confirms that the wheels landed on 10 May 2024, in the yyyy-MM-dd format.
        assertEquals("2024-05-10", ((TextView) invited.findViewById(R.id.start_time_val_tv)).getText().toString());
        press(invited.findViewById(R.id.btn_search));
        waitFor(() -> rows(list) == 1);
        assertTrue(shows(invited, "吴敏"));
        assertFalse(shows(invited, "周杰"));
        // 搜索 closes the date panel, leaving the narrowed list in view
        waitFor(() -> invited.findViewById(R.id.btn_search) == null);
    }

    /** Confirms the date picker in front (the last view put over the window). */
    private static void pickerConfirm(Activity a) {
        // The most recently added child of the decor view is the picker overlay.
        android.view.ViewGroup decor = (android.view.ViewGroup) a.getWindow().getDecorView();
        // The search for 确定 is limited to that overlay, so a 确定 elsewhere on the screen is never
        // pressed.
        press(com.gb.meltetia.modules.main.TabsUi.findText(decor.getChildAt(decor.getChildCount() - 1), "确定"));
    }
}
