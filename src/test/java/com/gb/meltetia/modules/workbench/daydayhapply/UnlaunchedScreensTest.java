/*
 * Opens screens straight from intents instead of navigating to them, and exercises one of them,
 * the clock-in members list, against the in-process backend. eachScreenOpens builds each listed
 * activity in turn with the same intent and only checks that none finished itself while opening.
 * The second test seeds a clock-in setting whose members are every employee owned by e1. It opens
 * the members list, deletes one row through its confirmation dialog, and counts how many rows the
 * adapter removed. The place-search service is started next to the backend because one of the
 * screens contacts it while opening.
 */
package com.gb.meltetia.modules.workbench.daydayhapply;

import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.activity.mine.attendance.map.SearchStoreInMapActivity;
import com.gb.meltetia.modules.main.TabsUi;
import com.gb.meltetia.modules.mine.transactionPassword.TransactionPasswordActivity;
import com.gb.meltetia.modules.wallet.WalletActivity;
import com.gb.meltetia.modules.wallet.withdraw.WithdrawActivity;
import com.gb.meltetia.modules.wallet.billHistory.BillHistoryActivity;
import com.gb.meltetia.modules.wallet.v2.WalletActivityV2;
import com.gb.meltetia.modules.wallet.withdraw.fundDetail.FundsHistoryActivity;
import com.gb.meltetia.modules.wallet.withdraw.v2.AliPayBindActivity;
import com.gb.meltetia.modules.wallet.withdraw.v2.WithdrawActivityV2;
import com.gb.meltetia.modules.wallet.withdraw.withdrawHistory.WithdrawHistoryActivity;
import com.gb.meltetia.modules.workbench.punch.PunchManagementActivity;
import com.gb.meltetia.modules.workbench.punch.punchPeople.PunchPeopleListActivity;
import com.gb.meltetia.modules.workbench.punch.punchPeople.PunchPeopleListFragment;
import com.gb.meltetia.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.amap.PlaceSearch;
import stub.backend.Backend;
import stub.backend.Store;

/**
 * Screens of other versions that nothing in the app launches (wallets, clock-in
 * settings): each opens from an intent. WithdrawActivity and TransactionPasswordActivity load the
 * PassGuard keyboard's native library as their classes initialise; its vendor SDK can't be had
 * (PassGuardEdit is a stand-in that needs none), and Robolectric makes System.loadLibrary do
 * nothing in the classes it instruments: robolectric.properties instruments them. The map screen's SDK checks
 * its key with restapi.amap.com, which the place-search stand-in answers on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedScreensTest {
    /**
     * A fresh backend is started for each test. The deletion test writes the setting and its
     * members straight into this store before any screen opens.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        PlaceSearch.start();
        AttendanceUi.signIn("13800000001");
    }

    @Test
    public void eachScreenOpens() {
        Class<?>[] screens = {WalletActivityV2.class, WithdrawActivityV2.class, AliPayBindActivity.class, WalletActivity.class,
                BillHistoryActivity.class, FundsHistoryActivity.class, WithdrawHistoryActivity.class,
                WithdrawActivity.class, TransactionPasswordActivity.class,
                PunchManagementActivity.class, PunchPeopleListActivity.class, SearchStoreInMapActivity.class};
        for (Class<?> screen : screens) {
            // The array is typed Class<?> so that the mixed list compiles. Every entry is an
            // Activity subclass, so this cast holds for each one.
            @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) screen;
            // the withdraw screen is started for an account type, as the wallet starts it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("type", "alipay");
            // setup() takes the activity through create, start and resume, so a finish() called in
            // any of those steps shows up in the check below.
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            // Idling lets posted work and backend answers run first, so a screen that closes only
            // after its data loads is caught as well.
            idle();
            // The simple class name is the failure message, which says which screen closed.
            assertFalse(screen.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void aPersonDeletedFromAClockInSettingTakesOnlyTheirRow() {
        JsonObject setting = new JsonObject();
        setting.addProperty("owner", "e1");
        setting.addProperty("name", "西丽工业园");
        setting.addProperty("startTime", "08:30");
        setting.addProperty("endTime", "17:30");
        // The store assigns the id on insert, and each member row points back to the setting
        // through settingId.
        String id = backend.store().insert("punchSettings", setting).get("id").getAsString();
        // Every employee owned by e1 becomes a member, and the three rows awaited below come from
        // this seed.
        for (JsonObject e : backend.store().find("employees", e -> "e1".equals(Store.s(e, "owner")))) {
            JsonObject member = new JsonObject();
            member.addProperty("settingId", id);
            member.addProperty("employeeId", Store.s(e, "id"));
            backend.store().insert("punchSettingMembers", member);
        }
        PunchManagementActivity screen = AttendanceUi.open(PunchManagementActivity.class);
        // The members list opens from this view. The fragment holding it is then found by its
        // class.
        AttendanceUi.tap(screen, com.gb.meltetia.R.id.tv_members);
        RecyclerView people = AttendanceUi.list(screen, PunchPeopleListFragment.class);
        AttendanceUi.waitFor(() -> AttendanceUi.items(people) == 3);
        // The counter is attached before the delete, so it counts only the removals caused by the
        // tap below.
        int[] removed = TabsUi.removedRows(people.getAdapter());
        AttendanceUi.tap(AttendanceUi.row(people, "陈刚").findViewById(com.gb.meltetia.R.id.iv_delete));
        // The row's delete icon opens a confirmation dialog, and the delete goes through only when
        // the latest dialog's confirm button is tapped.
        AttendanceUi.tap(ShadowDialog.getLatestDialog().findViewById(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm));
        // Two remaining rows together with exactly one counted removal show that only the chosen
        // person's row went. A full reload, or more rows removed, would fail the count.
        AttendanceUi.waitFor(() -> AttendanceUi.items(people) == 2);
        assertEquals(1, removed[0]);
    }
}
