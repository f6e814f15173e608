/*
 * Posts a ThreegppAuth object and an MSISDN object in one generic devices request.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuth
import com.valsaro.visualvoicemail.api.model.MSISDNMessageObject

/**
 * A fresh Gson instance turns each model into a JsonObject, and the auth entry stays first in the
 * list.
 */
suspend fun postThreegppAuthAndMsisdn(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuth: ThreegppAuth,
    msisdnMessageObject: MSISDNMessageObject,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuth, msisdnMessageObject).map { Gson().toJsonTree(it).asJsonObject }
)
