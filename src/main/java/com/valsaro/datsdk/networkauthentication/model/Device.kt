/*
 * Describes the device for Gson; os_version, device_name, make and model default to
 * android.os.Build values, while device_id, network, imsi and imei must be passed in.
 */
package com.valsaro.datsdk.networkauthentication.model

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Defaults are read when each instance is built, so os_version holds the API level number, such as
 * "34", not the release name.
 */
@Keep
data class Device(
    @SerializedName("device_id") val device_id: String,
    @SerializedName("type") val type: String = "Mobile",
    @SerializedName("os") val os: String = "Android",
    @SerializedName("os_version") val os_version: String = Build.VERSION.SDK_INT.toString(),
    // Device name is capped at 50 characters
    @SerializedName("device_name") val device_name: String = if (Build.DEVICE.length>50) Build.DEVICE.substring(0, 50) else Build.DEVICE,
    @SerializedName("make") val make: String = Build.MANUFACTURER,
    @SerializedName("model") val model: String = Build.MODEL,
    @SerializedName("network") val network: String,
    @SerializedName("imsi") val imsi: String,
    @SerializedName("imei") val imei: String
)
