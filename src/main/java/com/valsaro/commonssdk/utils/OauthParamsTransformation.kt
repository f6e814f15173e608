/*
 * Rewrites snake_case map keys to camelCase while keeping each value, so "redirect_uri" becomes
 * "redirectUri".
 */
package com.valsaro.commonssdk.utils

import androidx.annotation.Keep
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Converts the snake_case keys of OAuth parameters to camelCase.
 */
internal object OauthParamsTransformation {

    @Keep
        fun snakeToCamelCaseKeyTransform(oauthParams: Map<String, String>): Map<String, String> {
            val transformedOauthParams = ConcurrentHashMap<String, String>()
                for (entry in oauthParams.entries) {
                    var de_snakedWord = entry.key//redirect_Uri
                        .split('_')
                        .joinToString(separator = "") {
                    string -> string.capitalize()
                }
            if (de_snakedWord.isNotEmpty()) {
                de_snakedWord = de_snakedWord[0].lowercase(locale = Locale.getDefault()) + de_snakedWord.substring(1)
            }
            val originalValue = oauthParams[entry.key]!!
            transformedOauthParams[de_snakedWord] = originalValue
        }

        return transformedOauthParams

    }
}
