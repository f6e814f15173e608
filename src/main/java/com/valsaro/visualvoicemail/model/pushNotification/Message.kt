/*
 * Immutable message record with timing, addressing, identifiers, store, direction, status and pin,
 * all non-nullable.
 */
package com.valsaro.visualvoicemail.model.pushNotification

data class Message(
    val messageTime: String,
    val sender: String,
    val objectURL: String,
    val recipients: List<Recipient>,
    val messageID: String,
    val id: String,
    val store: String,
    val direction: String,
    val status: String,
    val pin: String,
)
