/*
 * Maps a stream of UserStatus values to user types by wrapping each downstream collector in
 * VmTranscriptionsViewModelUserTypeCollector.
 */
package com.valsaro.visualvoicemail.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state of its own. A value that is not a UserStatus ends collection with
 * ClassCastException.
 */
class VmTranscriptionsViewModelUserTypeFlow(
  private val upstream: Flow<Any?>,
  private val model: VmTranscriptionsViewModel,
) : Flow<Any?> {
    /**
     * Each collect collects upstream again, passing every value through model.findUserType.
     */
    override suspend fun collect(collector:
        FlowCollector<Any?>) = upstream.collect(
        collector = VmTranscriptionsViewModelUserTypeCollector( downstream = collector, model =
        this.model )
    )
}
