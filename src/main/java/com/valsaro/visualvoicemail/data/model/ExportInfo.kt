/*
 * Holds one message's exported audio bytes along with its ids, transcription, timestamp and naming
 * fields.
 */
package com.valsaro.visualvoicemail.data.model

import java.util.UUID

data class ExportInfo(
    val bytes: ByteArray,
    val messageId: String,
    val transcription: String?,
    val epochTimestamp: Long?,
    val audioType: String,
    val generalFileName: String,
    val guid: UUID,
    val content: String
) {
    /**
     * Only the byte contents decide equality and hashCode. Two instances with identical bytes but
     * a different messageId or guid compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ExportInfo

        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }
}
