/*
 * Posts a ThreegppAuthIP object with a push token request in one generic devices call.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuthIP
import com.valsaro.visualvoicemail.api.model.ManagePushTokenRequest

/**
 * Gson serializes each model separately. asJsonObject throws if either one does not serialize to a
 * JSON object.
 */
suspend fun postThreegppAuthIpAndPushToken(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthIP: ThreegppAuthIP,
    managePushTokenRequest: ManagePushTokenRequest,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuthIP, managePushTokenRequest).map { Gson().toJsonTree(it).asJsonObject }
)
