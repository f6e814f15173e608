/*
 * Holds a single Boolean status in LiveData, written through setVvmStatus and observed read-only
 * via vvmStatus.
 */
package com.valsaro.visualvoicemail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VvmStatusViewModel : ViewModel() {

    private val vvmStatusData: MutableLiveData<Boolean> = MutableLiveData()

    val vvmStatus: LiveData<Boolean> = vvmStatusData

    fun setVvmStatus(status: Boolean) {
        // Assigning value must happen on the main thread.
        vvmStatusData.value = status
    }
}
