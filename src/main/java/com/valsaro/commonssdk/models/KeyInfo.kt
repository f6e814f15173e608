/*
 * Groups a key, its session info and a list of undoKey strings.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class KeyInfo(
    val key: Key, val sessionInfo: SessionInfo, val undoKey: List<String>
)
