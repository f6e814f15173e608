package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Class representing the response from an authenticate request if it was successful.
 *
 * @param authorization_code the authorization code
 * @param correlation_id the correlation id, if any
 * @param apg_txn_id the transaction id
 * @param sys_txn_id the system transaction id
 * @param session_id the session id
 * @param usn the user number
 */
@Keep
data class NDASAuthenticateSuccessResponseV1(
        @get:Keep @SerializedName("authorization_code") val authorization_code: String,
        @get:Keep @SerializedName("correlation_id") val correlation_id: String?,
        @get:Keep @SerializedName("apg_txn_id") val apg_txn_id: String,
        @get:Keep @SerializedName("sys_txn_id") val sys_txn_id: String,
        @get:Keep @SerializedName("session_id") val session_id: String,
        @get:Keep @SerializedName("usn") val usn: String
)
