/*
 * Holds the two streams of edited supplier data that the detail activity observes; an
 * activity-scoped instance keeps its values when the activity is recreated.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementInfo

class SupplierDetailViewModel : ViewModel() {

    var cooperationInfoLiveData: MutableLiveData<SupplierManagementInfo> = MutableLiveData()

    var collectionInfoLiveData: MutableLiveData<SupplierManagementInfo> = MutableLiveData()
}
