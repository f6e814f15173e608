package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import serialization.JsonField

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
        @get:Keep @JsonField("authorization_code") val authorization_code: String,
        @get:Keep @JsonField("correlation_id") val correlation_id: String?,
        @get:Keep @JsonField("apg_txn_id") val apg_txn_id: String,
        @get:Keep @JsonField("sys_txn_id") val sys_txn_id: String,
        @get:Keep @JsonField("session_id") val session_id: String,
        @get:Keep @JsonField("usn") val usn: String
)
