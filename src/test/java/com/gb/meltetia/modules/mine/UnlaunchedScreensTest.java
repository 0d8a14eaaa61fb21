/*
 * Builds account-area activities directly from intents and checks that each is still open after
 * half a second of looper time. Two cases go further: the change-password visibility toggles, and
 * a recreated partners screen that searches by date. setUp signs in, then loads the user info
 * through UserInfoPresenterV2 with a view whose callbacks do nothing, and waits until
 * UserInfoManager holds it.
 */
package com.gb.meltetia.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.activity.mine.authInfo.EnterpriseInfoActivity;
import com.gb.meltetia.activity.mine.authInfo.RealNameInfoActivity;
import com.gb.meltetia.activity.mine.myMechanism.MechanismActivity;
import com.gb.meltetia.activity.mine.myMechanism.mechanismDetails.MechanismDetailsActivity;
import com.gb.meltetia.activity.mine.myProxy.MyProxyActivity;
import com.gb.meltetia.activity.mine.myenterprise.MyEnterpriseActivity;
import com.gb.meltetia.activity.mine.myfriend.MyFriendActivity;
import com.gb.meltetia.activity.mine.mypartner.MyPartnerActivity;
import com.gb.meltetia.modules.login.ChooseIdentityActivity;
import com.gb.meltetia.modules.login.PartnerAuthActivity;
import com.gb.meltetia.modules.login.RegisterPostInfo;
import com.gb.meltetia.modules.mine.myfriend.listv2.SearchFriendListActivity;
import com.gb.meltetia.modules.mine.setting.changePassword.ChangePwdActivity;
import com.gb.meltetia.modules.common.userInfo.UserInfo4EnterpriseContact;
import com.gb.meltetia.modules.common.userInfo.UserInfoPresenterV2;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.testing.TestBackend;
import com.gb.meltetia.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Screens of the account area that nothing in the app launches (choose role at SMS login,
 * partner certification, certification info, change password, institutions, partners,
 * proxies, enterprises, friends) open from an intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedScreensTest {
    /** No answer of this test may reach the next one. */
    @After
    public void quiet() {
        MineUi.quiet();
    }


    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.signIn("13800000001");
        // the user info a finished login keeps (the friends screens need it)
        new UserInfoPresenterV2(new UserInfo4EnterpriseContact.View() {
            @Override public void getUserInfoSuccess(UserInfoV2 data) { }
            @Override public void onError(String msg) { }
            @Override public void showLoadingDialog(String msg) { }
            @Override public void dismissLoadingDialog() { }
            @Override public void showTip(String msg) { }
        }, RuntimeEnvironment.getApplication()).getUserInfo();
        MineUi.waitFor(() -> UserInfoManager.getUserInfo() != null);
    }

    private static void opens(Class<? extends Activity> screen, Intent extras) {
        // The intent names the screen class as its component; extras are copied onto it only when
        // they are given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        // settle lets answers started during setup arrive, so a screen that closes itself on an
        // answer shows as finishing.
        MineUi.settle();
        // The simple class name is the failure message, so a failure names the screen that closed.
        assertFalse(screen.getSimpleName(), a.isFinishing());
    }

    @Test
    public void theyOpen() {
        // Screens that read required extras get them here; the others open from an intent with no
        // extras.
        opens(ChooseIdentityActivity.class, new Intent().putExtra("phone", "13800000001").putExtra("isSmsLogin", true));
        opens(PartnerAuthActivity.class, new Intent().putExtra("data", new RegisterPostInfo()));
        opens(EnterpriseInfoActivity.class, null);
        opens(RealNameInfoActivity.class, null);
        opens(ChangePwdActivity.class, null);
        opens(MyEnterpriseActivity.class, new Intent().putExtra("role", "B"));
        opens(MyPartnerActivity.class, null);
        opens(MyProxyActivity.class, null);
        opens(MyFriendActivity.class, null);
        opens(MechanismActivity.class, null);
        opens(MechanismDetailsActivity.class, new Intent().putExtra("pid", "e1"));
        opens(SearchFriendListActivity.class, null);
    }

    @Test
    public void eachPasswordToggleShowsItsOwnField() {
        // The stored flag is set before the screen is built, so it is already in place when the
        // screen starts.
        SPUtils.getInstance().put("isSetPwd", true);
        Activity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        MineUi.settle();
        // Each toggle is clicked once; if the first toggle also flipped the new-password field,
        // the second click would hide that field again and the input type check below would fail.
        a.findViewById(R.id.cbPwdShow).performClick();
        a.findViewById(R.id.cbNewPwdShow).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) a.findViewById(R.id.edt_new_password)).getInputType());
    }

    @Test
    public void aRecreatedPartnersScreenSearchesByDate() {
        ActivityController<MyPartnerActivity> screen = Robolectric.buildActivity(MyPartnerActivity.class).setup();
        MineUi.settle();
        // recreate destroys and rebuilds the activity, so every later step reads screen.get()
        // again instead of keeping the old instance.
        screen.recreate();
        MineUi.settle();
        screen.get().findViewById(R.id.custom_search_tv).performClick();
        MineUi.settle();
        // Each date field opens a picker whose 确定 confirms it; the start date is set, then the end
        // date, before the search.
        screen.get().findViewById(R.id.start_time_val_tv).performClick();
        MineUi.tap(screen.get(), "确定");
        screen.get().findViewById(R.id.end_time_val_tv).performClick();
        MineUi.tap(screen.get(), "确定");
        screen.get().findViewById(R.id.btn_search).performClick();
        MineUi.settle();
        // The screen must still be open once the search answer has had time to arrive.
        assertFalse(screen.get().isFinishing());
    }
}
