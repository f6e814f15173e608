/*
 * Posts a ThreegppAuth object paired with a service-instance request in one generic devices call.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuth
import com.valsaro.visualvoicemail.api.model.ManageServiceServiceInstance

/**
 * The list puts the auth object first and the service instance second. The result is whatever
 * postGenericDevices returns.
 */
suspend fun postThreegppAuthAndServiceInstance(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuth: ThreegppAuth,
    manageServiceServiceInstance: ManageServiceServiceInstance,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuth, manageServiceServiceInstance).map { Gson().toJsonTree(it).asJsonObject }
)
