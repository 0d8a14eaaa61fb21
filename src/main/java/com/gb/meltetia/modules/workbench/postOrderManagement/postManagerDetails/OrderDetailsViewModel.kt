/*
 * Lazily creates three LiveData holders for an order-details screen: the order record, its id
 * string, and an audit-result string map.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo

class OrderDetailsViewModel : ViewModel() {


    val dataLiveData: MutableLiveData<PostOrderInfo> by lazy { MutableLiveData<PostOrderInfo>() }

    val orderIdLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Holds the "status" key, plus "reason" when the status is "fail".
     */
    val auditLiveData: MutableLiveData<Map<String, String>> by lazy { MutableLiveData<Map<String, String>>() }

}
