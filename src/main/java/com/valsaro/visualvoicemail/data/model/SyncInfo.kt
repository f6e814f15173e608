/*
 * Parcelable record pairing an optional resource URI with the time it was last synced; only that
 * timestamp is mutable.
 */
package com.valsaro.visualvoicemail.data.model

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyncInfo(
    val id: Long = 0,
    val resourceUri: String? = null,
    var lastSyncedTimestamp: OffsetDateTime? = null
) : Parcelable
