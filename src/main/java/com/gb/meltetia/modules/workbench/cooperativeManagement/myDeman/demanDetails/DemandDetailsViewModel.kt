/*
 * Holds the current project id as LiveData, so every screen sharing one instance can observe it.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DemandDetailsViewModel : ViewModel() {
    val idLiveData = MutableLiveData<String>()
}
