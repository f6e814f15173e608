/*
 * Holds the Message that an NmsEvent's notifyObject carries.
 */
package com.valsaro.visualvoicemail.model.pushNotification

data class NotifyObject(
    val message: Message
)
