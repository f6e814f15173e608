package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

/** Get greetings response. */
@Serializable
data class GreetingResponse(
    val greetings: List<GreetingBody> = emptyList()
)
