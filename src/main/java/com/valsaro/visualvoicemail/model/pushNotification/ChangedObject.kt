/*
 * Holds changed-object data: folder, resource URL, optional flags, correlation ID, message.
 */
package com.valsaro.visualvoicemail.model.pushNotification

data class ChangedObject(
    val parentFolder: String,
    val resourceURL: String,
    val flags: Flags?,
    val correlationID: String,
    val message: Message,
)
