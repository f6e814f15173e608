/*
 * Turns stored preference strings into LanguageInAppEnum values for a downstream collector.
 */
package com.valsaro.visualvoicemail.model.preferences

import com.valsaro.visualvoicemail.utils.LanguageInAppEnum
import kotlinx.coroutines.flow.FlowCollector

class PrefsLanguageCollector<in T>(private val downstream: FlowCollector<LanguageInAppEnum>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-String value or a name matching no constant throws out of emit.
        val liae = LanguageInAppEnum.valueOf(value as String)
        downstream.emit(liae)
    }
}
