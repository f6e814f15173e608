/*
 * Collecting this flow collects the upstream flow through the email-address collector, so each
 * upstream profile reaches the downstream collector as a Boolean.
 */
package com.valsaro.visualvoicemail.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VmTranscriptionsViewModelEmailAddressViewStateFlow(private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector:
        FlowCollector<Any?>) = upstream.collect(
        collector = VmTranscriptionsViewModelEmailAddressViewStateCollector( downstream = collector )
    )
}
