/*
 * Wraps an untyped preference flow so collectors receive VMProfileBody objects, each decoded from
 * JSON by PrefsProfileBodyCollector.
 */
package com.valsaro.visualvoicemail.model.preferences

import com.valsaro.visualvoicemail.api.model.VMProfileBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefsProfileBodyFlow(private val upstream: Flow<Any>): Flow<VMProfileBody> {
    override suspend fun collect(collector: FlowCollector<VMProfileBody>) {
        upstream.collect(PrefsProfileBodyCollector(collector))
    }
}
