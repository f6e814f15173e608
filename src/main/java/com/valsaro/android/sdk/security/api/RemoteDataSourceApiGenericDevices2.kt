package com.valsaro.android.sdk.security.api

import com.bumptech.glide.d_2
import app.filelog.RequestHelper
import vvm.service.message.DeviceQuery

/**
 * Suspends. The DeviceQuery is the only item given to itemsOf.
 */
suspend fun remoteDataSourceApiGenericDevices2(
    deviceRemoteDataSource: DeviceRemoteDataSource,
    threegppAuthAkaImsi: DeviceQuery,
) = deviceRemoteDataSource.registerDevices(
    d_2.y(RequestHelper.itemsOf(threegppAuthAkaImsi))
)
