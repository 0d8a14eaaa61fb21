/*
 * Holds the two values passed between ForgotPwdActivity and SetPwdFragment: the submitted password
 * and the reset error text.
 */
package com.gb.meltetia.modules.mine.setting.forgotPassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ForgotPwdViewModel : ViewModel() {
    val newPasswordLiveData: MutableLiveData<String> = MutableLiveData()
    val errorTipLiveData: MutableLiveData<String> = MutableLiveData()
}
