/*
 * Enables the email toggle only when the class of service is not "350", an address is non-empty
 * and isEmailEnabled is true.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelEmailToggleEnabledStateTransform {
    suspend operator fun invoke(body: VMProfileBody, type: VmTranscriptionsViewModel.UserType): Boolean {
        val result = if (body.classOfService == "350") false
        else {
            // For example, a list holding only "" yields false.
            val emailAddresses = body.emailAddresses
            // Needs at least one non-empty address
            (!emailAddresses.isNullOrEmpty() && emailAddresses.any { it.isNotEmpty() }) && type.isEmailEnabled
        }
        return result
    }
}
