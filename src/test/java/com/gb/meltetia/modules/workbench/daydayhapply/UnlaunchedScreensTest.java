package com.gb.meltetia.modules.workbench.daydayhapply;

import static com.gb.meltetia.modules.workbench.daydayhapply.AttendanceUi.idle;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.gb.meltetia.modules.wallet.WalletActivity;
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

/**
 * Screens of other versions that nothing in the app launches (P1-P3 wallets, L7 clock-in
 * settings): each opens from an intent. (WithdrawActivity and TransactionPasswordActivity load
 * the PassGuard native keyboard library as they are first used; it does not exist here.)
 */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedScreensTest {

    @Before
    public void setUp() {
        TestBackend.start();
        AttendanceUi.signIn("13800000001");
    }

    @Test
    public void eachScreenOpens() {
        Class<?>[] screens = {WalletActivityV2.class, WithdrawActivityV2.class, AliPayBindActivity.class, WalletActivity.class,
                BillHistoryActivity.class, FundsHistoryActivity.class, WithdrawHistoryActivity.class,
                PunchManagementActivity.class, PunchPeopleListActivity.class};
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
