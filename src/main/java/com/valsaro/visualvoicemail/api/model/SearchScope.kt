/*
 * Holds one resourceURL string, serialized under the JSON key of the same name.
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class SearchScope(
        @field:SerializedName("resourceURL") val resourceURL: String
)
