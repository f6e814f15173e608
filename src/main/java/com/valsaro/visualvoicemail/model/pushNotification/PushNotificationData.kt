/*
 * Models a whole push notification payload that Gson parses from JSON. fromJson builds it, and
 * getChangedObjectId reads the message id of the first event's changed object. Hyphenated keys map
 * through SerializedName.
 */
package com.valsaro.visualvoicemail.model.pushNotification

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class PushNotificationData(
    val nmsEventList: NmsEventList?,
    val recipients: List<Recipient>?,
    val channel: String?,
    val forkToSender: Boolean?,
    @SerializedName("pns-time") val pnsTime: String?,
    val message: MessageFromSES?,
    @SerializedName("pns-subtype") val pnsSubtype: String?,
    val serviceName: String?,
    @SerializedName("pns-type") val pnsType: String?
) {

    fun getChangedObjectId(): String?{
        return this.nmsEventList?.let {
            // Gives null when the list is empty or any field on the way is missing. The safe call
            // on nmsEvent also covers a null that Gson can leave despite the non-null type.
            it.nmsEvent?.firstOrNull()?.changedObject?.message?.id
        }
    }

    companion object{
        fun fromJson(json: String): PushNotificationData?{
            val gson = Gson()
             // Malformed JSON throws instead of returning null.
             return   gson.fromJson(json, PushNotificationData::class.java) as PushNotificationData?
        }
    }
}
