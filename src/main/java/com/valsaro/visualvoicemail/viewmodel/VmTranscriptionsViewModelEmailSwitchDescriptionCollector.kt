/*
 * Turns each received VMProfileBody into a nullable string resource id and emits it downstream,
 * one output per profile.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelEmailSwitchDescriptionCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Int?>
) : kotlinx.coroutines.flow.FlowCollector<VMProfileBody> {
    override suspend fun emit(value: VMProfileBody) {
        // A null or empty address list picks the custom description; any non-empty list yields
        // null.
        val emailSwitchDescriptionRes: Int? =
            if (value.emailAddresses.isNullOrEmpty()) R.string.emailSwitchCustomDescription
            else null
        collector.emit(emailSwitchDescriptionRes)
    }
}
