package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.AuthRequest
import vvm.service.message.ManageServiceServiceInstance

/**
 * Suspends, so call it from a coroutine. Hands the AuthRequest, then the service instance, to
 * itemsOf.
 */
suspend fun remoteDataSourceApiGenericDevices12(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthIP: AuthRequest,
    manageServiceServiceInstance: ManageServiceServiceInstance,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuthIP, manageServiceServiceInstance))
)
