/*
 * Carries a pending push notification's fields, including an optional nested Location, and writes
 * them to a Parcel so they can pass between Android components. Nullable Boolean and Location
 * values get a presence flag first, so a reader can tell null apart from a stored value.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.auth.model.ParcelableFactory

@Keep
data class PendingNotificationResponse(
    val push_type: String?,
    val authentication_order: Array<String>?,
    val push_requestor_id: String?,
    val deeplink_url: String?,
    val body: String?,
    val title: String?,
    val request_id: String?,
    val skipVerifyRequestorId: Boolean?,
    val expiresIn: String?,
    val location: Location?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(push_type)
        // writeStringArray handles a null array itself, so no presence flag is written here.
        parcel.writeStringArray(authentication_order)
        parcel.writeString(push_requestor_id)
        parcel.writeString(deeplink_url)
        parcel.writeString(body)
        parcel.writeString(title)
        parcel.writeString(request_id)

        // A flag of 0 means null. Otherwise 1 is followed by the value as 1 or 0, so true writes
        // 1,1 and false writes 1,0.
        if (skipVerifyRequestorId == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (skipVerifyRequestorId) 1 else 0)
        }

        parcel.writeString(expiresIn)

        // Location goes inline after a 1 flag rather than as a Parcelable object, so a reader must
        // take the flag and then Location's seven fields directly.
        if (location == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
    }
    override fun describeContents(): Int = 0

    companion object {
        // Shared creator; the index selects which model it builds
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PendingNotificationResponse> =
            ParcelableFactory<PendingNotificationResponse>(16) as Parcelable.Creator<PendingNotificationResponse>
    }
}
