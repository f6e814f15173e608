/*
 * Wraps the nmsEvent list that PushNotificationData reads first.
 */
package com.valsaro.visualvoicemail.model.pushNotification

data class NmsEventList(
    val nmsEvent: List<NmsEvent>
)
