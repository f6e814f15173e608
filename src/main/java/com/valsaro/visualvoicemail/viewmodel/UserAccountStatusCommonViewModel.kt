package com.valsaro.visualvoicemail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.utils.CustomerTypeUtil
import kotlinx.coroutines.flow.map

/**
 * ViewModel for handling common UserAccountStatus-related data logic.
 *
 * [prefs] provides the user account status flow.
 * [customerCareNumber] includes customer care number.
 *
 */
open class UserAccountStatusCommonViewModel(val prefs: Prefs) : ViewModel() {

    /**
     * Recomputed on every account status emission; asLiveData collects the flow only while
     * observed, stopping shortly after the last observer leaves.
     */
    val customerCareNumber = prefs.userAccountStatusFlow.map { uaStatus ->
        CustomerTypeUtil.getCustomerCareNumber(uaStatus)
    }.asLiveData()
}
