/*
 * Decodes each upstream value, cast to String, as JSON into a VMProfileBody with Gson and forwards
 * it downstream, building a new Gson per value.
 */
package com.valsaro.visualvoicemail.model.preferences

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import kotlinx.coroutines.flow.FlowCollector

class PrefsProfileBodyCollector<in T>(private val downstream: FlowCollector<VMProfileBody>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val vmProfileBody = Gson().fromJson(value as String, VMProfileBody::class.java)
        downstream.emit(vmProfileBody)
    }
}
