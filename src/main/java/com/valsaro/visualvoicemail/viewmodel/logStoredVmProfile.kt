/*
 * Writes a debug log entry, tagged for the transcription setting, recording that the remote
 * profile was unavailable and listing the local profile's fields as typed arguments.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

/**
 * Log the stored version of VmProfile.
 *
 * @param storedVmProfile - stored version of VmProfile data.
 */
internal fun logStoredVmProfile(storedVmProfile: VMProfileBody) {
    // Email addresses are not logged; only the flags, class of service and language are passed.
    Timber.tag("VmTranscriptionSetting").d(
        "vvmServiceProfile could not be retrieved. Using Local data.",
        Jargs.bool("blocked", storedVmProfile.blocked),
        Jargs.string("classOfService", storedVmProfile.classOfService),
        Jargs.string("language", storedVmProfile.language),
        Jargs.bool("newUserTutorial", storedVmProfile.newUserTutorial),
        Jargs.bool("vmToEmail", storedVmProfile.vmToEmail),
        Jargs.bool("vmToSms", storedVmProfile.vmToSms),
        Jargs.bool("vvm", storedVmProfile.vvm)
    )
}
