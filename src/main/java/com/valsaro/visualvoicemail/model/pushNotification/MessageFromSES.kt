/*
 * Holds the message object of a push payload as nullable strings; SerializedName maps the
 * hyphenated JSON keys, and reason, imsi and msisdn match their JSON keys by property name.
 */
package com.valsaro.visualvoicemail.model.pushNotification

import com.google.gson.annotations.SerializedName

data class MessageFromSES(
    @SerializedName("transaction-id") val transactionId: String?,
    @SerializedName("service-name") val serviceName: String?,
    val reason: String?,
    @SerializedName("device-name") val deviceName: String?,
    @SerializedName("subscription-status") val subscriptionStatus: String?,
    @SerializedName("condition-type") val conditionType: String?,
    val imsi: String?,
    val msisdn: String?,
    @SerializedName("device-id") val deviceId: String?,

    )
