/*
 * Wraps an untyped preference flow so each collector receives LanguageInAppEnum values, parsed
 * item by item by PrefsLanguageCollector, re-collecting upstream on every call.
 */
package com.valsaro.visualvoicemail.model.preferences

import com.valsaro.visualvoicemail.utils.LanguageInAppEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefsLanguageFlow(private val upstream: Flow<Any>): Flow<LanguageInAppEnum> {
    override suspend fun collect(collector: FlowCollector<LanguageInAppEnum>) {
        upstream.collect(PrefsLanguageCollector(collector))
    }
}
