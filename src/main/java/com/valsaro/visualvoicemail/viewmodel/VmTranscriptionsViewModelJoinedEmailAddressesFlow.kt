/*
 * A cold Flow that produces the joined address text: each collect subscribes to upstream afresh
 * and hands every profile to the joined addresses collector, which emits the string downstream.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelJoinedEmailAddressesFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<VMProfileBody>
) : kotlinx.coroutines.flow.Flow<String> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
        upstream.collect(
            VmTranscriptionsViewModelJoinedEmailAddressesCollector(
                collector
            )
        )
    }
}
