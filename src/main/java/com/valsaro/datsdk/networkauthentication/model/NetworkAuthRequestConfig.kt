package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

/**
 * The configuration used for a network authentication request.
 */
@Keep
data class NetworkAuthRequestConfig(
        val clientId: String,
        val oauthParams: MutableMap<String, String>,
        val useCurrentDat: Boolean = false,
        val fcmId: String? = null)
