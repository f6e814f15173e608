/*
 * Declares the single POST that uploads a list of metrics. The full target URL is passed on each
 * call through @Url, which overrides the base URL. The caller supplies the correlation, client,
 * msisdn and tenant headers; only Authorization is added by the provider's interceptor.
 */
package com.valsaro.visualvoicemail.metric.api

import com.valsaro.visualvoicemail.metric.model.Metric
import com.valsaro.visualvoicemail.metric.model.Metrics201Response
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.UUID

interface MetricApiService {
    @POST
    suspend fun addMetrics(
        @Url url: String,
        @Header("X-Correlation-ID") xCorrelationID: UUID,
        @Header("User-Agent") userAgent: String,
        @Header("client-version") clientVersion: String,
        @Header("client-id") clientId: String,
        @Header("msisdn") msisdn: String,
        @Header("x-tenant-id") xTenantId: String,
        @Body metrics: List<Metric>
    ): Response<Metrics201Response>
}
