/*
 * String helpers that mask or regroup digit runs with regexes, plus one that returns a card
 * number's last four characters.
 */
package com.gb.meltetia.util

import android.text.TextUtils
import kotlin.text.Regex

/**
 * As 156****1234
 * */
fun String.hidePhoneNumber(): String {
    // A longer run only has its first eleven digits matched: "123456789012" becomes
    // "123****89012".
    return this.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "\$1****\$2")
}

fun String.hideIDNumber(): String {
    // Uses the phone pattern, so for an 18-digit number only digits four to seven are hidden and
    // the last seven stay visible.
    return this.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "\$1****\$2")
}

fun String.showMobileWithLine(): String {
    // "13812345678" becomes "138-1234-5678".
    return this.replace(Regex("(\\d{3})(\\d{4})(\\d{4})"), "\$1-\$2-\$3")
}

/**
 * Works on str, not the receiver: spaces and split are stripped first, and the branch is then
 * chosen by digit count.
 */
fun String.hideBankNo(str: String, split: String, symbol: String): String {
    if (TextUtils.isEmpty(str)) {
        return ""
    } else {
        val bankCardNoStr = str.replace(" ", "").replace(split, "")
        return when {
            // With split "-" and symbol "*", "6222020200112233445" becomes
            // "6222-****-****-****-445": only the first four digits and those past sixteen remain.
            bankCardNoStr.matches(Regex("^\\d{17,}$")) -> bankCardNoStr.replace(
                Regex("(\\d{4})(\\d{4})(\\d{4})(\\d{4})(\\d*)"),
                "\$1${split}${symbol}${symbol}${symbol}${symbol}${split}${symbol}${symbol}${symbol}${symbol}${split}${symbol}${symbol}${symbol}${symbol}${split}\$5"
            )
            bankCardNoStr.matches(Regex("^\\d{13,}$")) -> bankCardNoStr.replace(
                Regex("(\\d{4})(\\d{4})(\\d{4})(\\d*)"),
                "\$1${split}${symbol}${symbol}${symbol}${symbol}${split}${symbol}${symbol}${symbol}${symbol}${split}\$4"
            )
            bankCardNoStr.matches(Regex("^\\d{9,}$")) -> bankCardNoStr.replace(
                Regex("(\\d{4})(\\d{4})(\\d*)"),
                "\$1${split}${symbol}${symbol}${symbol}${symbol}${split}\$3"
            )
            // Digits after the first four are dropped and replaced by four symbols: "123456"
            // becomes "1234-****".
            bankCardNoStr.matches(Regex("^\\d{5,}$")) -> bankCardNoStr.replace(
                Regex("(\\d{4})(\\d*)"),
                "\$1${split}${symbol}${symbol}${symbol}${symbol}"
            )
            else -> bankCardNoStr.replace(Regex("(\\d*)"), "\$1")
        }
    }
}

/**
 * 显示银行卡后四位数
 */
fun showBankLastFourNumber(bankNo: String): String {
    // Checks length only, not whether the characters are digits.
    return if (!TextUtils.isEmpty(bankNo) && bankNo.length >= 4) {
        bankNo.substring(bankNo.length - 4, bankNo.length)
    } else {
        ""
    }
}
