package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody

/**
 * The class-of-service check runs first, so the user type is consulted only for other classes.
 */
internal fun unavailableBannerVisibility(profile: VMProfileBody, type: VmTranscriptionsViewModel.UserType): Boolean {
    // Users with class of service "350" never see the unavailable banner.
    return if (profile.classOfService == "350") false else {
        type.isTranscriptUnavailableBannerVisible
    }
}
