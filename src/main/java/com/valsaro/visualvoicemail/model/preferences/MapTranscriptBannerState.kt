/*
 * Wraps each emitted string in a TranscriptBannerState, producing one state per upstream emission.
 */
package com.valsaro.visualvoicemail.model.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<String>.mapTranscriptBannerState(): Flow<TranscriptBannerState> = map { value ->
    TranscriptBannerState(value)
}
