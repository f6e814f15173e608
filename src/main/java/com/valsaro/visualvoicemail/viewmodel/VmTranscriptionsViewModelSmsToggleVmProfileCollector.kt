/*
 * Forwards each profile's SMS delivery flag downstream as a Boolean.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelSmsToggleVmProfileCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<VMProfileBody> {
    override suspend fun emit(value: VMProfileBody) {
        // A null flag is treated as off.
        val vmToSms = value.vmToSms ?: false
        collector.emit(vmToSms)
    }
}
