/*
 * Serializable error entry; any field missing from input decodes as empty.
 */
package com.valsaro.visualvoicemail.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorsItem(

    val reasonCode: String = "",
    val systemMessage: String = "",
    val userMessage: String = ""
)
