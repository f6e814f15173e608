package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.AuthRequest
import vvm.service.message.ManagePushTokenRequest

/**
 * Suspends. Sends the AuthRequest, then the push-token request, through registerDevices, whose
 * result it returns.
 */
suspend fun remoteDataSourceRegisterPushToken4(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthIP: AuthRequest,
    managePushTokenRequest: ManagePushTokenRequest,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuthIP, managePushTokenRequest))
)
