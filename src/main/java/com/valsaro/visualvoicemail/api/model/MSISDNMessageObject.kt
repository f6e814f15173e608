package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * Every field defaults, so messageId stays 0 and the strings stay empty unless set.
 */
data class MSISDNMessageObject(
    @b_2("method")
    var method: String = "",
    @b_2("message-id")
    var messageId: Int = 0,
    @b_2("device-id")
    var deviceId: String = "")
