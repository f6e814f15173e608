package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep
import app.auth.model.DatFetchTask
import com.google.gson.annotations.SerializedName

/**
 * The DAT request to API_DAT_TOKEN, answered with the token under Device_Details.
 */
@Keep
class GetDatFromNetworkTask {

    /**
     * Built for the task that sends it: the client and transaction of its run, the device's RSA
     * public key (PEM) that the DAT is bound to, and the server key from the device registration.
     */
    @Keep
    class LandEDatRequest(task: DatFetchTask, devicePublicKey: String) {
        @SerializedName("client_id")
        val clientId: String = task.runTimeData.clientId

        @SerializedName("trans_id")
        val transId: String = task.runTimeData.transId

        @SerializedName("sdk_version")
        val sdkVersion: String = task.runTimeData.sdkVersion

        @SerializedName("device_public_key")
        val devicePublicKey: String = devicePublicKey

        @SerializedName("server_public_key")
        val serverPublicKey: String? = task.runTimeData.datPrefs.getServerPublicKey()
    }
}
