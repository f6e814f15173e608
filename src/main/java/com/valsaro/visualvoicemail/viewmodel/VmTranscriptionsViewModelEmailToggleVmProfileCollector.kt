/*
 * Emits one Boolean per received profile, true only when email delivery is switched on and at
 * least one stored address is non-empty.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelEmailToggleVmProfileCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<VMProfileBody> {
    override suspend fun emit(value: VMProfileBody) {
        // A null list, or one holding only empty strings such as listOf(""), gives false.
        val hasValidEmails = value.emailAddresses
            ?.takeIf { it.isNotEmpty() }
            ?.any { it.isNotEmpty() } == true

        val isEmailEnabled = value.vmToEmail ?: false

        collector.emit(hasValidEmails && isEmailEnabled)
    }
}
