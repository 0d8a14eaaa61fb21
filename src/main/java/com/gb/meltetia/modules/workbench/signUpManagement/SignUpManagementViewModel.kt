/*
 * Holds the search keyword as LiveData, so observers receive each new value.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SignUpManagementViewModel : ViewModel() {
    var searchKeywordLiveData = MutableLiveData<String>()
}
