/*
 * Names the activation steps (token, profile, service, PIN, account status) and outcomes such as
 * finished, failed or exit.
 */
package com.valsaro.visualvoicemail.oobe

enum class ActivationState {
    INITIAL,
    RETRIEVE_FCM_TOKEN,
    REGISTER_PUSHTOKEN,
    RETRIEVE_VVM_SERVICE_PROFILE,
    ACTIVATE_VVM_SERVICE,
    CHANGE_VVM_PIN,
    RETRIEVE_ACCOUNT_STATUS,
    FINISHED,
    CHANGE_PIN_FAILED,
    SUSPENDED_ACCOUNT,
    FAILED,
    EXIT
}
