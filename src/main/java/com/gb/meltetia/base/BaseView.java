/*
 * Callbacks a presenter uses to report errors, toggle a loading indicator and show short tips.
 */
package com.gb.meltetia.base;

public interface BaseView {

    void onError(String message);
    /**
     * .
     * 显示加载
     */
    void showLoadingDialog(String msg);

    /**
     * .
     * 隐藏加载
     */
    void dismissLoadingDialog();


    void showTip(String tip);

}
