/*
 * Parcelable record of a sync's type, status and last sync time, with type and status held as
 * nullable strings and the time left mutable.
 */
package com.valsaro.visualvoicemail.data.model

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyncState(
    val id: Long = 0,
    val syncType: String? = null,
    val status: String? = null,
    var lastSyncTime: OffsetDateTime? = null,
) : Parcelable {

    /**
     * Each constant's value string equals its own name; the syncType field is a plain String, not
     * this enum.
     */
    enum class SyncType(val value: String) {
        GreetingsSync("GreetingsSync"),
        MessagesSync("MessagesSync"),
        MessagesDeltaSync("MessagesDeltaSync"),
        VoicemailAudioPayloadSync("VoicemailAudioPayloadSync"),
        GreetingAudioPayloadSync("GreetingAudioPayloadSync")
    }


    /**
     * Status constants likewise use their own names as value strings.
     */
    enum class Status(val value: String) {
        Pending("Pending"),
        Syncing("Syncing"),
        Complete("Complete"),
        Error("Error")
    }
}
