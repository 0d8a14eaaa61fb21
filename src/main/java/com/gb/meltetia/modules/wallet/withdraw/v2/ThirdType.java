/*
 * Holds the thirdType strings that select the WeChat or the Alipay account.
 */
package com.gb.meltetia.modules.wallet.withdraw.v2;

/**
 * 第三方绑定账号
 *
 */
public interface ThirdType {
    String ALI = "alipay";
    String WECHAT = "weChat";
}
