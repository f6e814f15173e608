package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.AkaRequest
import vvm.service.message.ManageServiceServiceInstance

/**
 * Suspends, so call it from a coroutine. Hands the AkaRequest, then the service instance, to
 * itemsOf.
 */
suspend fun remoteDataSourceApiGenericDevices10(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuth: AkaRequest,
    manageServiceServiceInstance: ManageServiceServiceInstance,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuth, manageServiceServiceInstance))
)
