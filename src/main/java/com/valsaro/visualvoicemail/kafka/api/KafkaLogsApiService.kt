/*
 * Declares the Retrofit suspend call that posts a KafkaLogs body to the relative path vmlogs, with
 * correlation, client and subscriber headers.
 */
package com.valsaro.visualvoicemail.kafka.api

import com.valsaro.visualvoicemail.kafka.model.KafkaLogs
import com.valsaro.visualvoicemail.kafka.model.KafkaLogs201Response
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.UUID

interface KafkaLogsApiService {

    /**
     * Returning Response hands HTTP error statuses back as a value to check rather than throwing;
     * the UUID header goes out as its string form.
     */
    @POST("vmlogs")
    suspend fun addKafkaLogs(
        @Header("X-Correlation-ID") xCorrelationID: UUID,
        @Header("User-Agent") userAgent: String,
        @Header("client-version") clientVersion: String,
        @Header("client-id") clientId: String,
        @Header("msisdn") msisdn: String,
        @Body kafkaLogs: KafkaLogs
    ): Response<KafkaLogs201Response>


}
