/*
 * Response whose only JSON field, "verified", carries a boolean result.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyVVMPinResponse(val verified: Boolean)
