package com.valsaro.visualvoicemail.model.inbox

import com.valsaro.visualvoicemail.timber.Timber
import java.time.OffsetDateTime

/**
 * A data class to store the resource uri, from, duration, and utc timestamp for each message.
 */
data class ImportVmMetaData(
    val resourceUri: String = "",
    val from:       String = "",
    var utcTimestamp: OffsetDateTime? = null,
    var audioContentType: String? = "audio/amr",
    var duration: Int
) {
    /**
     * A resourceUri or from that is only whitespace also counts as invalid; both values are logged
     * first.
     */
    fun isValidMetaData(): Boolean {
        Timber.tag("isValidMetaData").d("resourceUri=$resourceUri, from=$from")
        return resourceUri.isNotBlank() && from.isNotBlank()
    }
}
