package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.AkaRequest
import vvm.service.message.MSISDNMessageObject

/**
 * Suspends, so call it from a coroutine. Hands the AkaRequest, then the MSISDN object, to itemsOf.
 */
suspend fun remoteDataSourceApiGenericDevices14(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuth: AkaRequest,
    msisdnMessageObject: MSISDNMessageObject,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuth, msisdnMessageObject))
)
