/*
 * Posts a ThreegppAuthIP object and an MSISDN object together to the generic devices endpoint.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuthIP
import com.valsaro.visualvoicemail.api.model.MSISDNMessageObject

/**
 * Gson turns both into JsonObjects, auth entry first. Being a suspend function, it must be called
 * from a coroutine.
 */
suspend fun postThreegppAuthIpAndMsisdn(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthIP: ThreegppAuthIP,
    msisdnMessageObject: MSISDNMessageObject,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuthIP, msisdnMessageObject).map { Gson().toJsonTree(it).asJsonObject }
)
