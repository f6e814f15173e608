/*
 * Models OOBE error codes. Fixed objects cover local conditions. The SES, Kona, DAAS and Other
 * classes carry a name, a network response code and a reason code from a call. from picks the
 * class by name, and oobeErrorCode turns each kind into the text it reports.
 */
package com.valsaro.visualvoicemail.oobe

import com.valsaro.visualvoicemail.auth.AuthenticationManager

sealed class ErrorCode(val name: String, val networkResponseCode: Int = 0, val reasonCode: String = "") {
    object UnsupportedCarrier: ErrorCode("VMD1")
    object MandatoryPhonePermission: ErrorCode("VMD2")
    object AirplaneMode: ErrorCode("VMD3")
    object NoInternetConnection: ErrorCode("VMD4")
    object NoMobileDataNetwork: ErrorCode("VMD5")
    object TurnOffWifi: ErrorCode("VMD6")
    object WrongDataSim: ErrorCode("VMD7")

    class SesErrorCode(name: String, networkResponseCode: Int, reasonCode: String): ErrorCode(name, networkResponseCode, reasonCode)

    class DaasErrorCode(name: String, networkResponseCode: Int, reasonCode: String): ErrorCode(name, networkResponseCode, reasonCode) {
        companion object {
            const val VM_PROFILE = "VMC"
        }
    }

    class KonaErrorCode(name: String, networkResponseCode: Int, reasonCode: String): ErrorCode(name, networkResponseCode, reasonCode) {
        companion object {
            const val GET_FEATURES = "VMK"
        }
    }

    class OtherErrorCode(name: String, networkResponseCode: Int, reasonCode: String): ErrorCode(name, networkResponseCode, reasonCode)

    /**
     * A non-numeric or empty reasonCode gives 0.
     */
    fun getReasonCode(): Int = reasonCode.toIntOrNull() ?: 0

    /**
     * The when has no else, so every new subclass needs its own branch here. For example,
     * DaasErrorCode("VMC", 404, "12") gives "VMC404-12", while a SesErrorCode gives only its
     * reason code.
     */
    val oobeErrorCode: String
        get() = when (this) {
            UnsupportedCarrier, AirplaneMode, MandatoryPhonePermission,
            NoInternetConnection, TurnOffWifi, WrongDataSim, NoMobileDataNetwork -> name
            is OtherErrorCode -> ""
            is SesErrorCode -> reasonCode
            is KonaErrorCode, is DaasErrorCode -> "$name$networkResponseCode-$reasonCode"
        }

    companion object {
        /**
         * The Int is turned into text, so a default of 0 becomes "0", not the empty string.
         */
        fun from(name: String, networkResponseCode: Int, reasonCode: Int = 0): ErrorCode {
            return from(name, networkResponseCode, "$reasonCode")
        }

        fun from(name: String, networkResponseCode: Int, reasonCode: String = ""): ErrorCode {
            return when (name) {
                in AuthenticationManager.apiNames -> SesErrorCode(name, networkResponseCode, reasonCode)
                KonaErrorCode.GET_FEATURES -> KonaErrorCode(name, networkResponseCode, reasonCode)
                DaasErrorCode.VM_PROFILE -> DaasErrorCode(name, networkResponseCode, reasonCode)
                else -> OtherErrorCode(name, networkResponseCode, reasonCode)
            }
        }
    }
}
