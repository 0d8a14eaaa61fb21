/*
 * Holds the Int codes naming each kind of SMS verification; they are plain constants, so any Int
 * passes where one is expected, such as smsType.
 */
package com.gb.meltetia.general.sms

object SmsType {

    /**
     * 手机验证码类型
     */
    const val TEST: Int = 1024;

    const val LOGIN: Int = 0;

    const val REGISTER: Int = 1;

    const val CHANGE_PWD: Int = 3;

    const val B_REG: Int = 4;

    const val ONE_KEY_JOB: Int = 6

    const val BIND_BANK: Int = 7

    const val UNBIND_BANK: Int = 8

    const val WITHDRAW: Int = 9

    const val FIND_PWD: Int = 13

    const val CHANGE_PAY_PASSWORD: Int = 23

}
