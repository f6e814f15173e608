package com.valsaro.visualvoicemail.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VmTranscriptionsViewModelSpecialInlinedMap1(
  private val upstream: Flow<Any?>,
  private val model: VmTranscriptionsViewModel,
) : Flow<Any?> {
    /**
     * Each collect collects upstream again, passing every value through model.findUserType.
     */
    override suspend fun collect(collector:
        FlowCollector<Any?>) = upstream.collect(
        collector = VmTranscriptionsViewModelSpecialInlinedMap1Collector( downstream = collector, model =
        this.model )
    )
}
