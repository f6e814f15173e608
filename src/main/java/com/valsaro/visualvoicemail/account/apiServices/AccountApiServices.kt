/*
 * Declares the account endpoints as suspend Retrofit calls, resolved against the provider's base
 * URL. Each call returns the raw Response, so callers check status codes and bodies themselves.
 * Every call sends the caller's header map.
 */
package com.valsaro.visualvoicemail.account.apiServices

import com.valsaro.visualvoicemail.account.model.AddFeatureRequest
import com.valsaro.visualvoicemail.account.model.GetFeatureByIdResponse
import com.valsaro.visualvoicemail.account.model.SupportedFeaturesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountApiServices {

    /**
     * Retrofit skips a Header argument whose value is null, so a null pin or brand sends no such
     * header.
     */
    @POST("feature")
    suspend fun addFeature(
        @HeaderMap headerMap: MutableMap<String, String>,
        @Header("pin") pin: String?,
        @Header("X-Brand") xBrand: String?,
        @Body addFeatureRequest: AddFeatureRequest,
    ): Response<Unit>

    /**
     * The feature code fills the path segment, while serviceType travels as a header.
     */
    @DELETE("feature/{feature_code}")
    suspend fun deleteFeatureById(
        @Path("feature_code") feature_code: String?,
        @HeaderMap headerMap: MutableMap<String, String>,
        @Header("pin") pin: String?,
        @Header("X-Brand") xBrand: String?,
        @Header("serviceType") serviceType: String?,
    ): Response<Unit>

    @GET("features")
    suspend fun getFeatures(
        @HeaderMap headerMap: MutableMap<String, String>
    ): Response<GetFeatureByIdResponse>

    @GET("supported/features")
    suspend fun supportedFeatures(
        @HeaderMap headerMap: MutableMap<String, String>
    ): Response<SupportedFeaturesResponse>
}
