/*
 * A cold Flow that derives the email toggle state: each collect re-subscribes to upstream and
 * passes every profile through the email toggle collector, emitting its Boolean results in order.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelEmailToggleVmProfileFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<VMProfileBody>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(
            VmTranscriptionsViewModelEmailToggleVmProfileCollector(
                collector
            )
        )
    }
}
