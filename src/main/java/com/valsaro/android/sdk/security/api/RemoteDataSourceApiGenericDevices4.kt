package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.DeviceList
import vvm.service.message.MSISDNMessageObject

/**
 * Suspends, so call it from a coroutine. Hands the DeviceList, then the MSISDN object, to itemsOf.
 */
suspend fun remoteDataSourceApiGenericDevices4(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthAkaChallengeResponse: DeviceList,
    msisdnMessageObject: MSISDNMessageObject,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuthAkaChallengeResponse, msisdnMessageObject))
)
