/*
 * Holds two private string LiveData fields, one for a type and one for a date, each created lazily
 * on first access.
 */
package com.gb.meltetia.activity.mine.myMechanism

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MechanismViewModel : ViewModel() {
    private val typeMutableLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val dateMutableLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
}
