package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

/**
 * Data class representing a request to authenticate a device.
 *
 * @property device data about the device
 * @property app data about the app
 * @property oauth_params the OAuth parameters of the request
 */
@Keep
data class NDASAuthenticateRequestV1(
    @field:Keep
    val device: Device,
    @field:Keep
    val app: App,
    @field:Keep
    val oauth_params: Map<String, String>
)
