/*
 * Posts a ThreegppAuth object with a service provisioning request in a single generic devices
 * call.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.ThreegppAuth
import com.valsaro.visualvoicemail.api.model.ManageServiceProvision

/**
 * The parameter messageServiceProvision holds a ManageServiceProvision and is sent second, after
 * the auth object.
 */
suspend fun postThreegppAuthAndServiceProvision(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuth: ThreegppAuth,
    messageServiceProvision: ManageServiceProvision,
) = deviceRemoteDataSource.api.postGenericDevices(
    listOf(threegppAuth, messageServiceProvision).map { Gson().toJsonTree(it).asJsonObject }
)
