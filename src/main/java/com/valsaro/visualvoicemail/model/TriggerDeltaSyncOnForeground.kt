/*
 * Starts a messages delta sync only when stored auth data exists and is active; otherwise it does
 * nothing.
 */
package com.valsaro.visualvoicemail.model

import com.valsaro.visualvoicemail.timber.Timber

suspend fun VvmKoinApplication.triggerDeltaSyncOnForeground() {
    authDataRepository.getAuthData().let { authData ->
        if (authData != null && authData.isActive) {
            Timber.tag("VvmKoinApplication").d("Trigger delta sync onMoveToForeground")
            voicemailsManager.doTriggerMessagesDeltaSync()
        }
    }
}
