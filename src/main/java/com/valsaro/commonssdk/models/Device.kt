/*
 * Describes this Android device; most defaults are read from Build when constructed, while the
 * identifier and network fields default to null.
 */
package com.valsaro.commonssdk.models

import android.os.Build
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Device(
    val deviceId: String? = null,
    val type: String = "Mobile",
    val os: String = "Android",
    val osVersion: String = "${Build.VERSION.SDK_INT}",
    val deviceName: String = Build.DEVICE.run {
        /**
         * Caps the name at 50 characters, so a 60-character value keeps its first 50 and shorter
         * ones stay unchanged.
         */
        if (length > 50) substring(0, 50) else this
    },
    val make: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    val network: String? = null,
    val imsi: String? = null,
    val imei: String? = null
)
