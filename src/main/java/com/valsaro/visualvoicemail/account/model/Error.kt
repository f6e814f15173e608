/*
 * Error details with a reason code and messages, each optional and null by default.
 */
package com.valsaro.visualvoicemail.account.model

data class Error(
    val reasonCode: String? = null,
    val systemMessage: String? = null,
    val userMessage: String? = null
)
