package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Registration of the device's Diffie-Hellman public key (API_DAT_INIT_REG), answered with the
 * server's public key (DAT_PK).
 */
@Keep
class InitDeviceDetailsTask {

    /**
     * previousPublicKey is the server key of an earlier registration, so the server can replace
     * that record; null on the first one.
     */
    @Keep
    data class InitDeviceRequest(
        @SerializedName("device_public_key") val devicePublicKey: String,
        @SerializedName("previous_public_key") val previousPublicKey: String?
    )
}
