/*
 * Sends one ThreegppAuthAkaImsi object as a one-element list of JSON objects and returns the API
 * call's result unchanged.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaImsi

suspend fun postThreegppAuthAkaImsi(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthAkaImsi: ThreegppAuthAkaImsi,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuthAkaImsi).map { Gson().toJsonTree(it).asJsonObject }
)
