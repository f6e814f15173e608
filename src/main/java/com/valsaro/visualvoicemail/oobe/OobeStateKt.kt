/*
 * Maps an error code to the error state the flow shows next. authenticationError is exhaustive
 * over ErrorCode, and some states pass themselves as the current state. activationError checks a
 * fixed order of cases and falls back to the generic server error.
 */
@file:JvmName("OobeStateKt")

package com.valsaro.visualvoicemail.oobe

import com.valsaro.visualvoicemail.api.model.SesResponseCode
import com.valsaro.visualvoicemail.utils.Constants.ACTIVATE_PIN_CALL_ERROR
import com.valsaro.visualvoicemail.utils.Constants.ACTIVATE_PIN_SELF_ERROR
import com.valsaro.visualvoicemail.utils.Constants.AUTH_ACTIVATE_ACCOUNT_ERROR
import com.valsaro.visualvoicemail.utils.Constants.AUTH_ACTIVATE_SERVER_ERROR

fun authenticationError(errorCode: ErrorCode,
                        currentOobeState: OobeState
): OobeState = when (errorCode) {
    ErrorCode.AirplaneMode,
    ErrorCode.NoInternetConnection -> ServiceAuthenticationInternetError
    ErrorCode.NoMobileDataNetwork  -> ServiceAuthenticationMobileDataError
    ErrorCode.TurnOffWifi          -> ServiceAuthenticationErrorTurnOffWifi
    ErrorCode.WrongDataSim         -> ServiceAuthenticationErrorDataSim
    // The bomb-out state keeps the state that raised the error.
    ErrorCode.MandatoryPhonePermission -> BombOutChance(currentOobeState)
    is ErrorCode.OtherErrorCode,
    is ErrorCode.SesErrorCode,
    ErrorCode.UnsupportedCarrier   -> {
        // reasonCode is a string, so the SES code is converted before comparing; only that code
        // gives the home-internet conflict state.
        if (errorCode.reasonCode == SesResponseCode.TMO_HOME_INTERNET_CONFLICT.code.toString())
            ServiceAuthenticationTmoNetConflict(errorCode)
        else
            ServiceAuthenticationServerError(errorCode)
    }

    is ErrorCode.DaasErrorCode,
    is ErrorCode.KonaErrorCode     -> ServiceError(errorCode)
}

fun activationError(errorCode: ErrorCode): OobeState {
    // Service and connectivity errors are checked first, so they win even when the name is
    // "activate".
    return if (errorCode is ErrorCode.DaasErrorCode  ||
               errorCode is ErrorCode.KonaErrorCode  ||
               errorCode == ErrorCode.AirplaneMode   ||
               errorCode == ErrorCode.NoInternetConnection) {
        ServiceError(errorCode)
    } else if (errorCode == ErrorCode.UnsupportedCarrier) {
        ServiceAuthenticationServerError(errorCode)
    } else if (errorCode.name == "activate"){
        // A non-numeric reason code becomes null and falls to the generic server error, as does
        // any unlisted number.
        when (errorCode.reasonCode.toIntOrNull()) { // Activation related errors
            AUTH_ACTIVATE_ACCOUNT_ERROR -> SuspendedAccountError(errorCode)
            AUTH_ACTIVATE_SERVER_ERROR  -> ServiceError(errorCode)
            ACTIVATE_PIN_SELF_ERROR     -> PinSelfError
            ACTIVATE_PIN_CALL_ERROR     -> PinCallError
            else -> ServiceAuthenticationServerError(errorCode)
        }
    } else {
        ServiceAuthenticationServerError(errorCode)
    }
}
