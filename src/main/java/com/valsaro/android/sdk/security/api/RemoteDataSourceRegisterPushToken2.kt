package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.AkaRequest
import vvm.service.message.ManagePushTokenRequest

/**
 * Suspends. Sends the AkaRequest, then the push-token request, through registerDevices, whose
 * result it returns.
 */
suspend fun remoteDataSourceRegisterPushToken2(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuth: AkaRequest,
    managePushTokenRequest: ManagePushTokenRequest,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuth, managePushTokenRequest))
)
