package com.valsaro.android.sdk.security.api

import com.google.gson.p_2
import retrofit2.Response
import wb.k_2
import wb.o_2

/**
 * Service that posts generic device entries as JSON.
 */
internal interface GenericDevicesService {
    /**
     * Returns the whole Response so callers can check the HTTP status as well as the body.
     */
    @o_2("/generic_devices")
    @k_2("Content-Type: application/json")
    suspend fun postGenericDevices(@wb.a vooList: List<p_2>): Response<com.google.gson.k_2>
}
