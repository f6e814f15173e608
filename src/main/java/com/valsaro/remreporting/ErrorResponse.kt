/*
 * Gson model for an error response body in which every field is an optional string defaulting to
 * null. The alternate names let snake_case or camelCase keys for the description, code and user id
 * fill the same property.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(
    @SerializedName(value = "error_description", alternate = ["errorDescription"]) val errorDescription: String? = null,
    @SerializedName(value = "errorCode", alternate = ["error_code"]) val errorCode: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("statusCode") val statusCode: String? = null,
    @SerializedName("session_number") val sessionNumber: String? = null,
    @SerializedName(value = "uuid", alternate = ["user_id"]) val uuid: String? = null,
)
