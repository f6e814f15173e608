/*
 * Emits, for each received profile, its email addresses as one comma-separated string.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelJoinedEmailAddressesCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<String>
) : kotlinx.coroutines.flow.FlowCollector<VMProfileBody> {
    override suspend fun emit(value: VMProfileBody) {
        val emailAddresses = value.emailAddresses
        // A null list, or one whose entries are all empty, gives an empty string; otherwise every
        // entry is joined, so [a, b] becomes "a, b".
        val result = emailAddresses?.takeIf { list ->
            list.any { item -> item.isNotEmpty() }
        }?.joinToString(", ") ?: ""
        collector.emit(result)
    }
}
