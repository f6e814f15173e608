package com.valsaro.visualvoicemail.api.model

/**
 * Codes are not contiguous (1002 and 1008 are skipped), so match on code, never ordinal.
 */
@Suppress("MagicNumber", "MemberVisibilityCanBePrivate")
enum class SesResponseCode(val code: Int) {
    REQ_SUCCESS(1000),
    INVALID_APP_TOKEN(1001),
    AKA_CHALLENGE(1003),
    INVALID_REQ(1004),
    INVALID_IPAUTH(1005),
    AKA_AUTH_FAILED(1006),
    REQ_FORBIDDEN(1007),
    TOO_MANY_REQ(1009),
    MAX_DEVICES_AUTHORIZED_REACHED(1010),
    MAX_USER_PER_APP_REACHED(1011),
    INVALID_DEVICEID(1020),
    TMO_HOME_INTERNET_CONFLICT(1021),
    SERVER_ERROR(1111)
}
