package com.valsaro.android.sdk.security.di

import nai.NaiUtils
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Hands the HTTP log lines of the security SDK's client to the SDK's logger.
 */
internal class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        NaiUtils.log("i", "security_module:/http", message)
    }
}
