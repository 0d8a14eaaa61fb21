/*
 * Holds the shared observable state of the demand release flow as LiveData fields that host
 * screens and fragments observe: a step label, a pid string, the next fragment to show, the loaded
 * config and the base details.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ReleaseDemandViewModel : ViewModel() {
    val stepLiveData = MutableLiveData<String>()
    val pidLiveData = MutableLiveData<String>()
    val nextLiveData = MutableLiveData<Fragment>()
    val configLiveData = MutableLiveData<DemandConfig>()
    val baseInfoLiveData = MutableLiveData<DemandAllDetailsBean>()
}
