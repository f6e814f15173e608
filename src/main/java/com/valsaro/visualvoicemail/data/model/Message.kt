/*
 * Holds one voicemail record and lets Android pass it between components by writing it into a
 * Parcel and reading it back by hand. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order, because a Parcel keeps no field names. Each nullable Int goes in
 * as a presence int (0 or 1), followed by the value only when it is present. The computed
 * properties derive status from stored fields and never change them.
 */
package com.valsaro.visualvoicemail.data.model

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.SyncStatus
import com.valsaro.visualvoicemail.data.TranscriptionResult

import java.time.OffsetDateTime
import java.util.UUID

data class Message (
    val id: Long = 0L,
    val resourceUri: String? = null,
    var utcTimestamp: OffsetDateTime? = null,
    var flag: Int = Flags.Unread.value,
    var from: String = "",
    var cName: String? = null,
    var audioContentType: String? = null,
    var audioLocalFile: String? = null,
    var transcription: String? = null,
    var transcriptionResult: Int? = null,
    var transcriptionStatus: String? = null,
    var vmSyncStatus: Int? = null,
    var vmLocalContentStatus: Int? = null,
    val messageId: String = MESSAGE_ID_ON_LOCAL_PREFIX + UUID.randomUUID().toString(),
    var duration: Int? = null,
    var deletePending: Int = 0,
    var audioChecksum: String = "",
    var transcriptionLangCode: String? = null,
    var audioPayloadUrl: String? = null,
    var audioStatus: Int = AudioStatus.PendingDownload.value,
    var expiryDateTime: OffsetDateTime? = null
) : Parcelable {
    /**
     * Checking for null first means a missing result counts as not successful.
     */
    val isTranscriptionSuccess: Boolean
        get() = transcriptionResult != null && transcriptionResult == TranscriptionResult.Success.value

    /**
     * A null vmSyncStatus also counts as a server voicemail, so only an exact match with
     * SyncStatus.Local's value gives false.
     */
    val isServerVoiceMail get() = vmSyncStatus == null || vmSyncStatus != SyncStatus.Local.value
    /**
     * Reads the clock on every access. An expiry time equal to now is not yet expired, and a null
     * expiry never expires.
     */
    val isExpired get()  = expiryDateTime != null && expiryDateTime?.isBefore(OffsetDateTime.now()) == true
    companion object {
        /**
         * Default messageIds are built from this prefix plus a random UUID, so each new default id
         * is different.
         */
        private const val MESSAGE_ID_ON_LOCAL_PREFIX = "LOCAL_"
        const val unknownNumberTag1 = ""
        const val unknownNumberTag2 = "_"
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                // Reads must follow writeToParcel's order exactly. Each presence int is read
                // before its value, so a 0 consumes one int and a 1 consumes two. The !! on from,
                // messageId and audioChecksum throws if the parcel holds null there.
                return Message(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readSerializable() as OffsetDateTime?,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readSerializable() as OffsetDateTime?
                )
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A 0 reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeLong(id)
        parcel.writeString(resourceUri)
        parcel.writeSerializable(utcTimestamp)
        parcel.writeInt(flag)
        parcel.writeString(from)
        parcel.writeString(cName)
        parcel.writeString(audioContentType)
        parcel.writeString(audioLocalFile)
        parcel.writeString(transcription)
        // For example, a transcriptionResult of 3 writes 1 and then 3, while null writes only 0.
        if (transcriptionResult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.transcriptionResult!!)
        }
        parcel.writeString(this.transcriptionStatus)
        if (this.vmSyncStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.vmSyncStatus!!)
        }
        if (vmLocalContentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.vmLocalContentStatus!!)
        }
        // messageId is never null, so it is written directly without a presence int.
        parcel.writeString(this.messageId)

        if (this.duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.duration!!)
        }
        parcel.writeInt(this.deletePending)
        parcel.writeString(this.audioChecksum)
        parcel.writeString(this.transcriptionLangCode)
        parcel.writeString(this.audioPayloadUrl)
        parcel.writeInt(this.audioStatus)
        // A null expiry is written as null, and createFromParcel's cast to OffsetDateTime? accepts
        // it.
        parcel.writeSerializable(this.expiryDateTime)
    }
}
