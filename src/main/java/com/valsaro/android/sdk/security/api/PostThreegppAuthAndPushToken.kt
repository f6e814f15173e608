/*
 * Posts the 3GPP authentication request and the push token request together in one
 * postGenericDevices call, each turned into a JSON object by Gson.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuth
import com.valsaro.visualvoicemail.api.model.ManagePushTokenRequest

/**
 * The list keeps the authentication object first and the push token request second.
 */
suspend fun postThreegppAuthAndPushToken(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuth: ThreegppAuth,
    managePushTokenRequest: ManagePushTokenRequest,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuth, managePushTokenRequest).map { Gson().toJsonTree(it).asJsonObject }
)
