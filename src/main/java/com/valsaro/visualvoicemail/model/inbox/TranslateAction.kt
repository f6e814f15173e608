/*
 * Immutable value pairing a message id, a language code and an integer operation type.
 */
package com.valsaro.visualvoicemail.model.inbox

data class TranslateAction(
    val messageId: Long,
    val langCode: String,
    val operationType: Int
)
