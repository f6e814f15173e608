package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

/**
 * Data class for holding all the information relevant to a [NetworkAuthToken].
 * Unset values default to [NOT_VALID] for the token and [EMPTY] for the other strings (in the case of idTokens,
 * an empty List).
 * @property token the token
 * @property tokenType the type of token the token is
 * @property tokenTtl the token time to live
 * @property userId the user id
 * @property tmobileId the T-Mobile id of the user
 * @property idTokens the id tokens
 */
@Keep
data class NetworkAuthToken(
        val token: String = NOT_VALID,
        val tokenType: String = EMPTY,
        val tokenTtl: String = EMPTY,
        val userId: String = EMPTY,
        val tmobileId: String = EMPTY,
        val idTokens: List<Map<String, String>> = listOf()
) {
    /**
     * These defaults are non-blank strings, so isEmpty() or isBlank() never flags an unset field;
     * compare against EMPTY or NOT_VALID, which the constructor defaults use.
     */
    companion object {
        /**
         * A default value for something that is not set.
         */
        const val EMPTY = "Not set"

        /**
         * A default value for an invalid token.
         */
        const val NOT_VALID = "not a valid token"
    }
}
