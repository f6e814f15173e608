/*
 * Allows email editing only when the profile's class of service is not "350" and the user type's
 * isEmailEditEnabled is true.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal class VmTranscriptionsViewModelEditEmailEnabledStateTransform {
    suspend operator fun invoke(body: VMProfileBody, type: VmTranscriptionsViewModel.UserType): Boolean {
        val result = body.classOfService != "350" && type.isEmailEditEnabled
        return result
    }
}
