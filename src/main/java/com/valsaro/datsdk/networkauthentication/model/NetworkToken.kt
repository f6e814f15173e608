package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import n8.b_2

@Keep
data class NetworkToken(
    @b_2("access_token") val access_token: String,
    @b_2("access_token_type") val access_token_type: String,
    @b_2("access_token_ttl") val access_token_ttl: String,
    @b_2("code") val code: String,
    @b_2("scope") val scope: String,
    @b_2("user_id") val user_id: String,
    @b_2("tmobileid") val tmobileid: String,
    @b_2("id_tokens") val id_tokens: List<Map<String, String>>
)
