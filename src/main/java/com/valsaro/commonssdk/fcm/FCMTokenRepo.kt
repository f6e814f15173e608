package com.valsaro.commonssdk.fcm

import androidx.annotation.Keep

import com.valsaro.commonssdk.fcm.data.FCMTokenDataSource

@Keep
object FCMTokenRepo {

    /**
     * Retrieves the FCM token synchronously.
     *
     * Returns the stored Firebase Cloud Messaging token and triggers a refresh in the background.
     *
     * @return Nullable String representing the FCM token.
     */
    fun getFCMTokenForEnv(environment: String = "PROD"): String? {
        // Returns the token cached before this call; a refreshed token only appears on a later
        // call.
        return FCMTokenDataSource.getFCMTokenSync(environment)
    }
}
