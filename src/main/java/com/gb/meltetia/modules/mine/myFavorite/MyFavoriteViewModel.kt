/*
 * Holds two LiveData channels shared between the favorites activity and its list fragment.
 */
package com.gb.meltetia.modules.mine.myFavorite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MyFavoriteViewModel : ViewModel() {
    /**
     * Set by the fragment to true while the list has items.
     */
    val notifyActivityLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val notifyClearLiveData: MutableLiveData<Boolean> = MutableLiveData()
}
