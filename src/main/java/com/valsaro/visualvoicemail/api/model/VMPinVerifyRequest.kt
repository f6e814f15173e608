package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for verifying the current voicemail PIN.
 */
@Serializable
data class VMPinVerifyRequest(
    @SerialName("currentvmpin")
    val currentVMPin: String
)
