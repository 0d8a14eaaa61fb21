/*
 * Configures a `PassGuardEdit` with the server license and keys, the input limits and the keyboard
 * behaviour, then builds its keyboard.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import android.view.View

import cn.passguard.PassGuardEdit

fun PassGuardEdit.initPge(
    license: String,
    cipherKey: String,
    publicKey: String,
    length: Int = 20,
    scrollView: View? = null
) {
    // The license is set through the class, not this instance.
    PassGuardEdit.setLicense(license)
    setCipherKey(cipherKey)
    setPublicKey(publicKey)
    setMaxLength(length)
    setClip(false)
    setButtonPress(true)
    setButtonPressAnim(true)
    //窗口范围外触摸,默认关闭此项功能
    setWatchOutside(false)
    // 是否使用系统数字键盘
    useNumberPad(false)
    // 限制可输入的字符
    setInputRegex("[a-zA-Z0-9@_\\.]")
    //控件移动支持
    scrollView?.apply {
        needScrollView(true)
        setScrollView(this)
    }
    // Called last, after every setting above has been applied.
    initPassGuardKeyBoard()
}
