/*
 * Lists the token types kotlinx.serialization can map; Bearer is the only one.
 */
package com.valsaro.datsdk.networkauthentication.model

import kotlinx.serialization.Serializable

@Serializable
internal enum class TokenType {
    Bearer
}
