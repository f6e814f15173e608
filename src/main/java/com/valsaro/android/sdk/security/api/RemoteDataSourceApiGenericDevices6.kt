package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.AkaRequest
import vvm.service.message.ManageServiceProvision

/**
 * Suspends, so call it from a coroutine. Hands the AkaRequest, then the provision request, to
 * itemsOf.
 */
suspend fun remoteDataSourceApiGenericDevices6(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuth: AkaRequest,
    messageServiceProvision: ManageServiceProvision,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuth, messageServiceProvision))
)
