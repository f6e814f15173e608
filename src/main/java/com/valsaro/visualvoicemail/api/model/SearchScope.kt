package com.valsaro.visualvoicemail.api.model

import json.JsonField

/**
 * The JSON key keeps camel case, unlike the hyphenated keys elsewhere. The value is required.
 */
data class SearchScope(
        @field:JsonField("resourceURL") val resourceURL: String
)
