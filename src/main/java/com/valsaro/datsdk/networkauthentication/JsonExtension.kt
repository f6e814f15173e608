/*
 * Each call to Json.init() builds a new lenient, pretty-printing Json that ignores unknown keys,
 * coerces invalid values and omits nulls.
 */
package com.valsaro.datsdk.networkauthentication

import androidx.annotation.Keep
import kotlinx.serialization.json.Json

@Keep
fun Json.Default.init() = Json {
    prettyPrint = true
    isLenient = true
    ignoreUnknownKeys = true
    coerceInputValues = true
    explicitNulls = false
    encodeDefaults = true
    allowStructuredMapKeys = true
    useAlternativeNames = true
}
