package com.valsaro.visualvoicemail.model.inbox

import com.valsaro.visualvoicemail.data.model.Message

/**
 * Used for representing updated contact details representing a message
 *
 * @property message is the updated message with update contact info
 * @property isContactPermissionGranted holds the information about contact permission
 * @property contactName holds the contact name of message
 */
data class ContactDetailsUpdate(
    val isContactPermissionGranted: Boolean?,
    val message: Message?,
    val contactName: String?,
)
