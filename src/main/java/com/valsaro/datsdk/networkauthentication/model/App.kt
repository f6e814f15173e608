/*
 * Holds the app and SDK identity that Gson serializes under each @SerializedName key; version,
 * name and package fall back to fixed strings, while cnf and lang have no default.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.DeviceUtils

@Keep
data class App(
    @SerializedName("push_token") val push_token: String? = null,
    @SerializedName("sdk_version") val sdk_version: String = "10.3.0",
    @SerializedName("sdk_name") val sdk_name: String = "datsdk",
    @SerializedName("app_pkg_id") val app_pkg_id: String = "com.valsaro.tmoagent",
    @SerializedName("app_version") val app_version: String = DeviceUtils.getAppVersionName(),
    @SerializedName("cnf") val cnf: String,
    @SerializedName("lang") val lang: String
) {
    companion object {
        const val UNKNOWN = "UNKNOWN"
    }
}
