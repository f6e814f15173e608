/*
 * Enables the SMS toggle only when the profile's class of service is not "350" and the user type's
 * isSmsEnabled is true.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelSmsToggleEnabledStateTransform {
    suspend operator fun invoke(body: VMProfileBody, type: VmTranscriptionsViewModel.UserType): Boolean {
        val result = body.classOfService != "350" && type.isSmsEnabled
        return result
    }
}
