/*
 * Holds the fields of a config request and turns them into JSON with Gson, where platform defaults
 * to android and os_version to the device's release string.
 */
package com.valsaro.datsdk.config.model

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigRequest(
    @SerializedName("environment") val environment: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("trans_id") val transId: String,
    @SerializedName("platform") val platform: String = "android",
    @SerializedName("os_version") val osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("sdk_version") val sdkVersion: String
) {
    fun toJson(): String = Gson().toJson(this)
}
