/*
 * Holds what a voicemail notification shows: caller MSISDN, contact name and icon, description,
 * duration, audio payload, an action string and a badge count. It is flattened by hand in
 * writeToParcel and rebuilt by the nested Creator, which reads the nine fields back in the same
 * order.
 */
package com.valsaro.visualvoicemail.model.notification

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.MSISDN

data class NotificationModel(
    val id: Int = 0,
    val msisdn: MSISDN,
    val contactName: String? = null,
    val description: String? = "",
    val duration: String = "",
    val contactIcon: Bitmap? = null,
    val audioPayload: String = "",
    var doAction: String? = "",
    val badgeNumber: Int = 0
) : Parcelable {

    /**
     * A null or empty description falls back to the transcriptUnavailable string, so duration 0:35
     * yields 0:35 followed by that text.
     */
    fun getNotificationContentText(context: Context): String {
        if (description.isNullOrEmpty()) {
            return "$duration ${context.getString(R.string.transcriptUnavailable)}"
        }
        return "$duration $description"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            // writeValue stores a type tag with the MSISDN, so readValue can rebuild it before the
            // cast in Creator.
            writeValue(msisdn)
            writeString(contactName)
            writeString(description)
            writeString(duration)
            writeParcelable(contactIcon, flags)
            writeString(audioPayload)
            writeString(doAction)
            writeInt(badgeNumber)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NotificationModel> {
        override fun createFromParcel(parcel: Parcel): NotificationModel {
            // Arguments are read positionally to match the write order above, so reordering either
            // side shifts every later field.
            return NotificationModel(
                parcel.readInt(),
                parcel.readValue(NotificationModel::class.java.classLoader) as MSISDN,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<Bitmap>(NotificationModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NotificationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val OPEN_ACTION = "OPEN_ACTION"
        const val CALL_ACTION = "CALL_ACTION"
        const val LISTEN_ACTION = "playNotification"
        const val DATA_KEY = "notificationModel"
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModel> = Creator()
    }
}
