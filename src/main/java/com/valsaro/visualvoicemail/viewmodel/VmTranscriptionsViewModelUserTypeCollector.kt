/*
 * Wraps a downstream collector. It casts each value to UserStatus and emits whatever the model's
 * findUserType returns for that status.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.UserStatus

import kotlinx.coroutines.flow.FlowCollector

class VmTranscriptionsViewModelUserTypeCollector(
    private val downstream: FlowCollector<Any?>,
    private val model: VmTranscriptionsViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a UserStatus throws ClassCastException.
        value as UserStatus
        downstream.emit(
            value =
                model.findUserType(value)
        )
    }
}
