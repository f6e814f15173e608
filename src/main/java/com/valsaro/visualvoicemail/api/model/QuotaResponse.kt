/*
 * Wraps one required Quota, so decoding fails when the quota key is missing.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

@Serializable
data class QuotaResponse(
    val quota: Quota
)
