package com.gb.meltetia.modules.workbench.daydayhapply;

import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.idle;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.gb.meltetia.activity.mine.attendance.map.SearchStoreInMapActivity;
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
import com.gb.meltetia.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.amap.PlaceSearch;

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

    @Before
    public void setUp() {
        TestBackend.start();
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
            @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) screen;
            // the withdraw screen is started for an account type, as the wallet starts it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("type", "alipay");
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            idle();
            assertFalse(screen.getSimpleName(), a.isFinishing());
        }
    }
}
