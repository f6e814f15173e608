/*
 * Adapts a lambda into a callback object that forwards each ApiResult2 unchanged.
 */
package com.valsaro.android.sdk.security.auth

import com.valsaro.android.sdk.security.api.ApiResult2

internal class FallbackCallback(private val fallBackToFull: (ApiResult2) -> Unit) : (ApiResult2) -> Unit {
    override fun invoke(result: ApiResult2) {
        fallBackToFull(result)
    }

}
