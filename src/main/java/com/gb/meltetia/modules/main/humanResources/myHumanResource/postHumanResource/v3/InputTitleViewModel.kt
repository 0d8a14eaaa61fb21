/*
 * Holds the LiveData that InputTitleFragment shares through its activity: the edited title, an
 * order, the keyword tags and a back flag, each created lazily on first access.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo

class InputTitleViewModel : ViewModel() {

    val titleLd: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val orderLd: MutableLiveData<PostOrderInfo> by lazy {
        MutableLiveData<PostOrderInfo>()
    }

    val keyword: MutableLiveData<List<String>> by lazy {
        MutableLiveData<List<String>>()
    }

    val notifyBack: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
}
