/*
 * Declares the single SES endpoint: a JSON POST of a list of objects, returning raw JSON plus HTTP
 * status through Retrofit's Response.
 */
package com.valsaro.visualvoicemail.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SESApiService {
    @Headers("Content-Type: application/json")
    @POST("generic_devices")
    suspend fun apiGenericDevices(@Body body: List<JsonObject>): Response<JsonElement>
}
