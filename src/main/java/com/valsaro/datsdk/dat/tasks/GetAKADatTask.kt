package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep
import app.auth.model.AkaDatTokenTask
import app.auth.model.RunTimeData
import com.google.gson.annotations.SerializedName
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo

/**
 * The AKA DAT request to API_DAT_AKA_TOKEN_V3/V4, answered with the token under Device_Details.
 */
@Keep
class GetAKADatTask {

    /**
     * Carries the carrier token that the SIM authentication produced (CARRIER_TOKEN_INFO of the
     * operation's data, else the stored one) with the line it belongs to and the device's RSA
     * public key (PEM).
     */
    @Keep
    class AKADatRequest(
        task: AkaDatTokenTask,
        opData: HashMap<String, Any?>?,
        runTimeData: RunTimeData,
        devicePublicKey: String
    ) {
        @Transient
        private val tokenInfo = opData?.get("CARRIER_TOKEN_INFO") as? CarrierTokenInfo

        @SerializedName("client_id")
        val clientId: String = runTimeData.clientId

        @SerializedName("trans_id")
        val transId: String = runTimeData.transId

        @SerializedName("sdk_version")
        val sdkVersion: String = runTimeData.sdkVersion

        @SerializedName("device_public_key")
        val devicePublicKey: String = devicePublicKey

        @SerializedName("carrier_token")
        val carrierToken: String? = tokenInfo?.carrierToken ?: runTimeData.datPrefs.getCarrierToken()

        @SerializedName("msisdn")
        val msisdn: String? = tokenInfo?.msisdn

        @SerializedName("carrier")
        val carrier: String? = tokenInfo?.carrierName

        @SerializedName("multi_carrier")
        val multiCarrier: Boolean = runTimeData.runTimeVariables.configServiceEnabled(
            com.valsaro.commonssdk.models.ConfigService.MULTI_CARRIER_TOKEN
        )

    }
}
