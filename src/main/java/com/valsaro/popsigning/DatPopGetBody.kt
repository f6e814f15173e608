package com.valsaro.popsigning

import com.valsaro.commonssdk.ntp.NetworkTime
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the time flow, passing this payload and collector along for each emitted time.
 */
internal suspend fun PopPayload.getBody(collector: FlowCollector<String>) =
    NetworkTime.instance.systemOrNetworkTime.collect(androidx.work.impl.constraints.g_2(1, this, collector))
