package com.valsaro.datsdk.helperlib.sit

/**
 * A SIM line that the app may authenticate with EAP-AKA (carrier privileges, allowed carrier),
 * and what its authentication gave: the carrier token and the HTTP status of the challenge and the
 * token call.
 */
class CarrierTokenInfo(
    @JvmField val imsi: String?,
    @JvmField val imei: String,
    @JvmField val simSlot: Int,
    @JvmField val simType: SimType,
    @JvmField val carrierName: String,
    @JvmField val subscriptionId: Int,
    @JvmField val msisdn: String
) {
    @JvmField
    var carrierToken: String? = null

    @JvmField
    var firstCallResult: Int = 0

    @JvmField
    var secondCallResult: Int = 0

    override fun toString(): String =
        "CarrierTokenInfo(simSlot=$simSlot, simType=$simType, carrierName=$carrierName, " +
            "subscriptionId=$subscriptionId, carrierToken=${if (carrierToken.isNullOrEmpty()) "empty" else "present"})"
}
