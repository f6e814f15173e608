/*
 * Holds the uri of one entry in the payload's recipients.
 */
package com.valsaro.visualvoicemail.model.pushNotification

data class Recipient(
    val uri: String
)
