/*
 * Exposes an untyped preference flow as Flow<Any>, handing upstream each collector wrapped in
 * PassThroughCollector.
 */
package com.valsaro.visualvoicemail.model.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefsPassThroughFlow(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(PassThroughCollector(collector))
    }
}
