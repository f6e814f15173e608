package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.AuthRequest
import vvm.service.message.ManageServiceProvision

/**
 * Suspends, so call it from a coroutine. Hands the AuthRequest, then the provision request, to
 * itemsOf.
 */
suspend fun remoteDataSourceApiGenericDevices8(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthIP: AuthRequest,
    messageServiceProvision: ManageServiceProvision,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuthIP, messageServiceProvision))
)
