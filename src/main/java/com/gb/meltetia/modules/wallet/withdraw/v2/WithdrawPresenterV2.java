/*
 * Sends the wallet withdrawal requests for a withdraw screen and reports each success back to its
 * view. Every method builds WalletServices through RetrofitManagerV2, applies
 * RxSchedulers.compose() and subscribes a BaseObserver given this presenter and the View field
 * from BasePresenterImpl. Only onSuccess is overridden, each calling one matching View callback
 * after a null check, so other outcomes are left to BaseObserver. withdraw takes an smsCode, and
 * sendCode4Withdraw is the call that requests a code for a given amount.
 */
package com.gb.meltetia.modules.wallet.withdraw.v2;

import android.content.Context;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.wallet.WalletServices;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.util.ParamsManager;

import okhttp3.RequestBody;

public class WithdrawPresenterV2 extends BasePresenterImpl<WithdrawContactV2.View> implements WithdrawContactV2.Presenter {

    /**
     * The view and Context are handed to BasePresenterImpl, which holds the View field used by
     * every callback below.
     */
    public WithdrawPresenterV2(WithdrawContactV2.View view, Context context) {
        super(view, context);
    }

    /**
     * 获取提现相关信息
     */
    @Override
    public void getWithdrawInfo() {
        RetrofitManagerV2.getInstance().buildServices(WalletServices.class).getWithdrawInfo().compose(RxSchedulers.compose()).subscribe(new BaseObserver<WithdrawInfo>(this, View) {
            @Override
            protected void onSuccess(WithdrawInfo withdrawInfo) {
                // Guards the callback so that a null View field does not throw when the result
                // arrives.
                if (View != null) {
                    // The parsed WithdrawInfo is passed on as it is, with no check of balance or
                    // limits here.
                    View.getWithdrawInfoSuccess(withdrawInfo);
                }
            }
        });
    }


    /**
     * 第三方解绑
     *
     * @param thirdType 第三方类型  微信 weChat, 支付宝 alipay
     */
    @Override
    public void unBindThird(String thirdType) {
        // thirdType is sent as given, expected to be ThirdType.ALI or ThirdType.WECHAT; the
        // response body is ignored and only success reaches the view.
        RetrofitManagerV2.getInstance().buildServices(WalletServices.class).unBindThird(thirdType).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(this, View) {
            @Override
            protected void onSuccess(Object o) {
                if (View != null) {
                    View.unBindThirdSuccess();
                }
            }
        });
    }

    /**
     * 第三方绑定
     *
     * @param thirdType        第三方类型  微信 weChat, 支付宝 alipay
     * @param weChatOpenId     微信openId
     * @param weChatUnionId    微信unionId
     * @param weChatNickName   微信昵称
     * @param alipayAccount    支付宝账号
     * @param alipayAccountName 支付宝账户名
     */
    @Override
    public void bindThird(String thirdType, String weChatOpenId, String weChatUnionId, String weChatNickName, String alipayAccount, String alipayAccountName) {

        RequestBody body;

        // thirdType must not be null, because equals is called on it. Only an exact
        // ThirdType.WECHAT match builds the WeChat body, and any other value, unknown ones
        // included, goes out with the Alipay fields while the other branch's parameters are
        // dropped. For example bindThird("alipay", id, union, nick, "acct", "name") sends only
        // thirdType, alipayAccount and alipayAccountName.
        if (thirdType.equals(ThirdType.WECHAT)) {
            // The nickname goes out under the key weChatNickNmae, the same spelling WithdrawInfo
            // reads back.
            body = new ParamsManager().addParams("thirdType", thirdType).addParams("weChatOpenId", weChatOpenId)
                    .addParams("weChatUnionId", weChatUnionId).addParams("weChatNickNmae", weChatNickName)
                    .convert2RequestBody();
        } else {
            body = new ParamsManager().addParams("thirdType", thirdType).addParams("alipayAccount", alipayAccount)
                    .addParams("alipayAccountName", alipayAccountName).convert2RequestBody();
        }

        RetrofitManagerV2.getInstance().buildServices(WalletServices.class).bindThird(body).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(this, View) {
            @Override
            protected void onSuccess(Object o) {
                if (View != null) {
                    View.bindThirdSuccess();
                }
            }
        });
    }


    /**
     * 申请提现的发送验证码
     *
     * @param withdrawMoney 提现金额
     */
    @Override
    public void sendCode4Withdraw(String withdrawMoney) {
        // withdrawMoney stays the String it was given; it is neither parsed nor checked against
        // the WithdrawInfo limits here.
        RetrofitManagerV2.getInstance().buildServices(WalletServices.class).sendCode4Withdraw(withdrawMoney).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(this, View) {
            @Override
            protected void onSuccess(Object o) {
                if (View != null) {
                    View.sendCode4WithdrawSuccess();
                }
            }
        });
    }

    /**
     * 提现
     *
     * @param thirdType         第三方类型  微信 weChat, 支付宝 alipay
     * @param collectionAccount 提现到的微信或支付宝账号
     * @param withdrawMoney     会员提现金额
     * @param smsCode           验证码
     */
    @Override
    public void withdraw(String thirdType, String collectionAccount, String withdrawMoney, String smsCode) {
        // All four values reach the service exactly as given, with no validation of amount,
        // account or code in this method.
        RetrofitManagerV2.getInstance().buildServices(WalletServices.class).withdraw(thirdType, collectionAccount, withdrawMoney, smsCode)
                .compose(RxSchedulers.compose()).
                subscribe(new BaseObserver<Object>(this, View) {
            @Override
            protected void onSuccess(Object o) {
                if (View != null) {
                    View.withdrawSuccess();
                }
            }
        });
    }
}
