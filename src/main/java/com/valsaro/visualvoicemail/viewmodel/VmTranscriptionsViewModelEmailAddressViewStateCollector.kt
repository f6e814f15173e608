/*
 * Wraps a downstream collector. It casts each value to VMProfileBody and emits true when the email
 * address list is non-null and non-empty.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

import kotlinx.coroutines.flow.FlowCollector

class VmTranscriptionsViewModelEmailAddressViewStateCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a VMProfileBody throws ClassCastException.
        value as VMProfileBody
        downstream.emit(
            value =
                value.emailAddresses.isNullOrEmpty().not()
        )
    }
}
