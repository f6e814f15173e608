package com.valsaro.datsdk.dat

import app.auth.model.AkaDatTokenTask
import app.auth.model.CarrierCheckTask
import app.auth.model.CarrierSubscriptionHelper
import app.auth.model.CarrierTokenTask
import app.auth.model.DatResultOperation
import app.auth.model.DatRetrievalTask
import app.auth.model.RunTimeData
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask
import kotlinx.coroutines.channels.SendChannel

/**
 * The AKA DAT request: the stored AKA DAT while it is valid (unless [forceFetch]), else the
 * carrier checks, a carrier token from the SIM's EAP-AKA authentication and the AKA DAT request
 * (API_DAT_AKA_TOKEN_V3/V4); the token is checked against the device clock last.
 */
internal class AkaDatOperation(
    clientInfo: RunTimeData,
    forceFetch: Boolean,
    name: String,
    channel: SendChannel<DatResponse>
) : DatResultOperation(name, channel) {
    init {
        val verify = VerifyTimeTask(clientInfo)
        val allowedCarriers = clientInfo.runTimeVariables.allowedCarriers
        val akaDat = AkaDatTokenTask(clientInfo).apply { successTask = verify }
        val carrierToken = CarrierTokenTask(clientInfo.environment, allowedCarriers, clientInfo.clientId)
            .apply { successTask = akaDat }
        val privileges = CarrierCheckTask(CarrierSubscriptionHelper(allowedCarriers), 1)
            .apply { successTask = carrierToken }
        val carrierAllowed = CarrierCheckTask(CarrierSubscriptionHelper(allowedCarriers), 0)
            .apply { successTask = privileges }
        currentTask = if (forceFetch) {
            carrierAllowed
        } else {
            DatRetrievalTask(clientInfo, DATType.AKADat).apply {
                successTask = verify
                failedTask = carrierAllowed
            }
        }
    }
}
