/*
 * Holds the auth info as LiveData, created on first access.
 */
package com.gb.meltetia.activity.mine.authInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AuthInfoViewModel : ViewModel() {
    val authMutableLiveData by lazy {
        MutableLiveData<AuthInfoBean>()
    }
}
