/*
 * With no @SerializedName, Gson matches JSON keys to these property names exactly.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

@Keep
data class ErrorResponse(val error: String, val error_description: String, val errorReason: String)
