/*
 * A cold Flow that adapts a VMProfileBody flow into resource ids: each collect call subscribes to
 * upstream anew and routes every profile through the email switch description collector.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelEmailSwitchDescriptionFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<VMProfileBody>
) : kotlinx.coroutines.flow.Flow<Int?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int?>) {
        upstream.collect(
            VmTranscriptionsViewModelEmailSwitchDescriptionCollector(
                collector
            )
        )
    }
}
