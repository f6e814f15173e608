/*
 * Posts a ThreegppAuthIP object with a service provisioning request in one generic devices call.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuthIP
import com.valsaro.visualvoicemail.api.model.ManageServiceProvision

/**
 * messageServiceProvision is a ManageServiceProvision and is sent second. A new Gson instance
 * converts each entry to a JsonObject.
 */
suspend fun postThreegppAuthIpAndServiceProvision(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthIP: ThreegppAuthIP,
    messageServiceProvision: ManageServiceProvision,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuthIP, messageServiceProvision).map { Gson().toJsonTree(it).asJsonObject }
)
