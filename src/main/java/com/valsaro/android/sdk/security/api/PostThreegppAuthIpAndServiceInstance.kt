/*
 * Posts a ThreegppAuthIP object and a service-instance request as a two-element list of JSON
 * objects.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuthIP
import com.valsaro.visualvoicemail.api.model.ManageServiceServiceInstance

/**
 * The auth entry goes first and the service instance second. The API call's result is returned
 * unchanged.
 */
suspend fun postThreegppAuthIpAndServiceInstance(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthIP: ThreegppAuthIP,
    manageServiceServiceInstance: ManageServiceServiceInstance,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuthIP, manageServiceServiceInstance).map { Gson().toJsonTree(it).asJsonObject }
)
