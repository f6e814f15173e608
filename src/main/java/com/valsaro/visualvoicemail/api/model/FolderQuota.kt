/*
 * Wraps a single Quota under the JSON key "quota".
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class FolderQuota(
    @SerializedName("quota")
    val quota: Quota
)
