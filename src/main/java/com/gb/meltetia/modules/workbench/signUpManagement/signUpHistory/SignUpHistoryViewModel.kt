/*
 * Carries the search keyword from the history activity to its list fragments.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SignUpHistoryViewModel: ViewModel(){

    val keywordLiveData = MutableLiveData<String?>()
}
