/*
 * Describes a voicemail greeting, including its local and remote audio state, and lets it travel
 * through Android Parcels. writeToParcel writes the fields in a fixed order, and Creator reads
 * them back positionally in that same order, so the two must change together. CREATOR is the
 * static field Android looks up to rebuild instances.
 */
package com.valsaro.visualvoicemail.data.model

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.visualvoicemail.data.AudioStatus
import java.time.OffsetDateTime

data class Greetings(
    val id: Long = 0,

    var resourceUri: String? = null,

    var name: String = "",

    var utcTimestamp: OffsetDateTime? = null,

    var audioContentType: String = "",

    var audioLocalFile: String = "",

    val greetingId: String = "",
    var duration: Int? = null,
    var deletePending: Int = 0,
    var type: String? = null,
    var flag: String? = null,
    var localDefault: Int = 0,
    var audioPayloadUrl: String? = null,

    var audioStatus: Int = AudioStatus.PendingDownload.value,

    ) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(resourceUri)
            out.writeString(name)
            // A nullable OffsetDateTime goes through Java serialization, and the reader casts it
            // back.
            out.writeSerializable(utcTimestamp)
            out.writeString(audioContentType)
            out.writeString(audioLocalFile)
            out.writeString(greetingId)
            // A presence marker precedes the nullable duration
            duration?.let {
                // For example, a duration of 30 writes 1 and then 30, while null writes a single
                // 0.
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)
            out.writeInt(deletePending)
            out.writeString(type)
            out.writeString(flag)
            out.writeInt(localDefault)
            out.writeString(audioPayloadUrl)
            out.writeInt(audioStatus)
    }

    override fun describeContents(): Int {
        return 0
    }


    class Creator : Parcelable.Creator<Greetings> {
        override fun createFromParcel(parcel: Parcel): Greetings {
            // The !! reads match non-null String fields. The marker int decides whether a second
            // int is read for duration.
            return Greetings(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as OffsetDateTime?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Greetings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Greetings> = Creator()
    }
}
