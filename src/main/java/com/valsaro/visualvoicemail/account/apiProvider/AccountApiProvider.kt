/*
 * Builds the Retrofit instance for the account endpoint once, at construction, and hands out
 * service proxies from it. The init block runs createRetrofitForAccountApi, so the lateinit field
 * is set before getAccountApiServices can be called. The base URL is read from remote config only
 * at that moment.
 */
package com.valsaro.visualvoicemail.account.apiProvider

import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.valsaro.visualvoicemail.account.apiServices.AccountApiServices
import com.valsaro.visualvoicemail.api.SitTokenUnauthorizedResponseInterceptor
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.utils.TMOCertificatePinner
import okhttp3.logging.HttpLoggingInterceptor
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class AccountApiProvider(
    private val loggingInterceptor: HttpLoggingInterceptor,
    val json: Json,
    private val sitTokenUnauthorizedResponseInterceptor: SitTokenUnauthorizedResponseInterceptor,
    private val remoteConfig: RemoteConfig
) {
    private lateinit var retrofitForAccountApi: Retrofit

    init {
        createRetrofitForAccountApi()
    }

    private fun createRetrofitForAccountApi() {
        val okHttpBuilder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        with(okHttpBuilder) {
            // Application interceptors run in the order added, so the unauthorized-response
            // interceptor wraps the logging one.
            okHttpBuilder.interceptors().add(sitTokenUnauthorizedResponseInterceptor)
            okHttpBuilder.interceptors().add(loggingInterceptor)
        }

        // Pinning applies only when getPinner returns a pinner; on null the client keeps OkHttp's
        // default certificate checks.
        TMOCertificatePinner.getPinner()?.let {
            okHttpBuilder.certificatePinner(it)
        }
        val okHttpClient: OkHttpClient = okHttpBuilder.build()
        val mediaType = "application/json".toMediaType()

        // Lenient strictness lets Gson accept JSON that is not strictly well formed.
        val gson = GsonBuilder()
            .setStrictness(Strictness.LENIENT)
            .create()

        okHttpClient.let {
            retrofitForAccountApi = Retrofit.Builder()
                .baseUrl("${remoteConfig.MYACCOUNT_ENDPOINT}/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(it)
                .addConverterFactory(json.asConverterFactory(mediaType))
                .build()
        }
    }

    /**
     * Each call creates a new service proxy backed by the shared Retrofit instance.
     */
    fun getAccountApiServices(): AccountApiServices {
        return retrofitForAccountApi.create(AccountApiServices::class.java)
    }
}
