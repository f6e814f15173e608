package com.valsaro.android.sdk.security.auth

import com.google.gson.k_2
import com.valsaro.android.sdk.security.api.ApiResponse

/**
 * Passes every response unchanged to the supplied function.
 */
internal class FallbackCallback(private val fallBackToFull: (ApiResponse<k_2?>) -> Unit) : (ApiResponse<k_2?>) -> Unit {
    override fun invoke(p1: ApiResponse<k_2?>) {
        fallBackToFull(p1)
    }

}
