/*
 * Pairs a deleted resource's URL with its message details.
 */
package com.valsaro.visualvoicemail.model.pushNotification

data class DeletedObject(
    val resourceURL: String,
    val message: Message,
)
