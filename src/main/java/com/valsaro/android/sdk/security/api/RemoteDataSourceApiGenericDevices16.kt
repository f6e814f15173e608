package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.AuthRequest
import vvm.service.message.MSISDNMessageObject

/**
 * Suspends, so call it from a coroutine. Hands the AuthRequest, then the MSISDN object, to
 * itemsOf.
 */
suspend fun remoteDataSourceApiGenericDevices16(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthIP: AuthRequest,
    msisdnMessageObject: MSISDNMessageObject,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuthIP, msisdnMessageObject))
)
