/*
 * Holds the add-order screen's shared state in four LiveData holders: the next fragment to show,
 * an id string, a Boolean flag and the order info.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo

class AddOrderViewModel : ViewModel() {
    /**
     * Lazy creation means every caller gets the same instance for the ViewModel's lifetime.
     */
    val nextStepLiveData: MutableLiveData<Fragment> by lazy {
        MutableLiveData<Fragment>()
    }

    val idLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val isAddLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val postOrderInfoLiveData: MutableLiveData<PostOrderInfo> by lazy {
        MutableLiveData<PostOrderInfo>()
    }
}
