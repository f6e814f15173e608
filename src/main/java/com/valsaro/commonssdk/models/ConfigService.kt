package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * Feature switches of the SDK. ASDKConfiguration sets them from the feature configuration;
 * RunTimeVariables.configServiceEnabled answers for the ones never set.
 */
@Keep
enum class ConfigService {
    BIO,
    BIO_FACE,
    BIO_FINGER_PRINT,
    SIGN_UP,
    FALLBACK_LOGIN,
    FORGOT_PASSWORD,
    NOT_ME,
    STAY_LOGIN,
    ENABLE_DAS_NETAUTH,
    UNAUTHENTICATED_PAYMENT,
    WAIT_FOR_NETWORK_DAT,
    USE_IP_FOR_NETAUTH,
    MULTI_CARRIER_TOKEN,
    ALWAYS_SEND_PUSH,
    ENABLE_PUSH_UPDATE,
    SKIP_VERIFY_BIO_PUSH,
    ENABLE_REM_NSEEMAIL,
    ENABLE_REM_ACCESSTOKEN,
    ENABLE_REM_BIOPUSH,
    ENABLE_REM_FIRSTNAME,
    ENABLE_REM_USERPROFILE,
    ENABLE_REM_AUTHCODE,
    ENABLE_REM_SETBIOENABLED,
    ENABLE_REM_DATTAKEN,
    ENABLE_REM_CONFIGSERVICE,
    ENABLE_REM_LOGOUT,
    ENABLE_REM_DATCERTIFICATE,
    ENABLE_REM_UPDATE_PROFILE
}
