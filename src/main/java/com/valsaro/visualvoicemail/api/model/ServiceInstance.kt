/*
 * Carries a service instance's name, identifier and msisdn, read from and written to hyphenated
 * JSON keys by Gson.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class ServiceInstance(
    @SerializedName("service-name")
    var serviceName: String = "",

    @SerializedName("service-instance-id")
    var serviceInstanceId: String = "",

    @SerializedName("msisdn")
    var msisdn: String = ""
)
