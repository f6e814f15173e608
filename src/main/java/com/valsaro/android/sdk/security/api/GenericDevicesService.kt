/*
 * Retrofit interface that sends a list of JSON objects and returns the raw Response, ready for
 * ApiResultSource.getResult.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Service that posts generic device entries as JSON.
 */
internal interface GenericDevicesService {
    /**
     * A leading slash makes Retrofit resolve this against the base URL's host, dropping any base
     * path.
     */
    @POST("/generic_devices")
    @Headers("Content-Type: application/json")
    suspend fun postGenericDevices(@Body vooList: List<JsonObject>): Response<JsonArray>
}
