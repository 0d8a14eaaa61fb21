/*
 * Holds a company's SupplierInfo and whether it is the user's own as lazily created LiveData,
 * shared by whoever observes this ViewModel.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo

class CompanyViewModel : ViewModel() {

    val supplierInfoLd by lazy {
        MutableLiveData<SupplierInfo>()
    }
    val isMineLd by lazy {
        MutableLiveData<Boolean>()
    }
}
