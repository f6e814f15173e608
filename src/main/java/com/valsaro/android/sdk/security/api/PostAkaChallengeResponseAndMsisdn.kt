/*
 * Sends an AKA challenge response and an MSISDN object together in one generic devices request.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallengeResponse
import com.valsaro.visualvoicemail.api.model.MSISDNMessageObject

/**
 * The list keeps the challenge response first, then the MSISDN object. asJsonObject throws if a
 * model serializes to a non-object JSON value.
 */
suspend fun postAkaChallengeResponseAndMsisdn(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthAkaChallengeResponse: ThreegppAuthAkaChallengeResponse,
    msisdnMessageObject: MSISDNMessageObject,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuthAkaChallengeResponse, msisdnMessageObject).map { Gson().toJsonTree(it).asJsonObject }
)
