package com.valsaro.visualvoicemail.model

/**
 * One entry of the translation languages list that Remote Config holds as a JSON array, read with
 * Gson under these field names.
 */
data class Language(
    val languageCode: String = "",
    val languageLocalName: String = ""
)
