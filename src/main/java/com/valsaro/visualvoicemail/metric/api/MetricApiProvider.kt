/*
 * Builds one Retrofit instance for the metrics backend when the provider is constructed, then
 * hands out MetricApiService proxies from it. The OkHttp client runs three interceptors in order:
 * the auth-header interceptor, then the unauthorized-response interceptor, then logging. Because
 * logging runs last, the logged request already carries the Authorization header. Gson is set up
 * with the api-package OffsetDateTimeAdapter, so timestamps in request bodies go out as strings.
 * The base URL is read from remoteConfig only once, so a later change to METRICS_ENDPOINT does not
 * reach a provider that already exists.
 */
package com.valsaro.visualvoicemail.metric.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valsaro.visualvoicemail.api.DatTokenUnauthorizedResponseInterceptor
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.OffsetDateTime

class MetricApiProvider(
    val prefs: Prefs,
    private val loggingInterceptor: HttpLoggingInterceptor,
    private val datTokenUnauthorizedResponseInterceptor: DatTokenUnauthorizedResponseInterceptor,
    private val remoteConfig: RemoteConfig,
) {
    /**
     * Assigned in init, so it is always set before getMetricApiService can be called.
     */
    private lateinit var retrofitForMetric: Retrofit

    init {
        createMetricRetrofitUsingAuthenticationHeader()
    }

    private fun createMetricRetrofitUsingAuthenticationHeader() {

        // Signs every metrics request with the stored DAT token, read synchronously.
        val headerInterceptor: Interceptor = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                var request = chain.request()
                // The token is read on every request, so a token that changes in prefs is used
                // from the next call on; runBlocking holds the OkHttp thread until the flow emits
                // its first value.
                request = request.newBuilder()
                    .header(
                        "Authorization",
                        "Bearer " + runBlocking(Dispatchers.IO) { prefs.datToken.first() }
                    ).apply { checkNotNull(this) }.build()
                return chain.proceed(request)
            }
        }
        // Interceptors added with interceptors() run in the order they are added, before OkHttp's
        // own retries and redirects.
        val clientBuilder = OkHttpClient.Builder().apply {
            interceptors().apply {
                add(headerInterceptor)
                add(
                    element = datTokenUnauthorizedResponseInterceptor,
                )
                add(loggingInterceptor)
            }
        }.build()

        val gson: Gson = GsonBuilder().apply {
            registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter())
        }.create()

        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended to
        // the configured endpoint.
        retrofitForMetric = Retrofit.Builder()
            .baseUrl(remoteConfig.METRICS_ENDPOINT + "/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(clientBuilder)
            .build()
    }

    /**
     * Each call creates a new proxy from the same shared Retrofit and client.
     */
    fun getMetricApiService(): MetricApiService {
        return retrofitForMetric.create(MetricApiService::class.java)
    }
}
