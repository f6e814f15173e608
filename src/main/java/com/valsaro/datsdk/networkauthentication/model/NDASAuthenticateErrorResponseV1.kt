/*
 * Holds an authenticate error body parsed by Gson. The error code and description accept
 * hyphenated or underscored keys through alternate, and usn, lacking an annotation, uses its
 * property name as key.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * POJO for the NDAS authenticate error response
 */
@Keep
data class NDASAuthenticateErrorResponseV1 (
    @SerializedName(value="error-code", alternate=["error_code"]) val error_code: String,
    @SerializedName(value="error-description", alternate=["error_description"]) val error_description: String?,
    @SerializedName("sys_error_code") val sys_error_code: String?,
    @SerializedName("sys_error_detail") val sys_error_detail: String?,
    @SerializedName("correlation_id") val correlation_id: String?,
    @SerializedName("apg_txn_id") val apg_txn_id: String,
    @SerializedName("sys_txn_id") val sys_txn_id: String,
    @SerializedName("session_id") val session_id: String?,
    val usn: String?,
    @SerializedName("iam_raw_response") val iam_raw_response: String?,
)
{
    /**
     * Builds a readable dump of every field for logging or messages, reading each value at call
     * time.
     */
    override fun toString(): String {
        // trimMargin strips the indent and leading bar of each continuation line and drops the
        // final blank line, giving three lines of text.
        return ("""error_code: $error_code, error_description: $error_description, sys_error_code: $sys_error_code, sys_error_detail: $sys_error_detail,
         | correlation_id: $correlation_id, apg_txn_id: $apg_txn_id, sys_txn_id: $sys_txn_id, session_id: $session_id
         | usn: $usn, iam_raw_response: $iam_raw_response
      """).trimMargin()
    }
}
