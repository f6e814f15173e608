/*
 * Stores the prefix-stripped MSISDN in msisdnForLogging, or an empty string when authData or its
 * MSISDN is null.
 */
package com.valsaro.visualvoicemail.model

import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.timber.Timber

suspend fun VvmKoinApplication.updateMsisdnForLogging(authData: AuthData?) {
    Timber.tag("VvmKoinApplication").d("authData isActive: ${authData?.isActive}")
    msisdnForLogging = authData?.MSISDN?.withoutPrefix() ?: ""
}
