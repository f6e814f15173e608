/*
 * Holds a service instance token and its expiration time, both kept as raw strings.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class InstanceToken(
    @SerializedName("expiration-time")
    var expirationTime: String = "",
    @SerializedName("service-instance-token")
    var serviceInstanceToken: String = "")
