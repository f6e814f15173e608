package com.valsaro.visualvoicemail.api.model

import b8.b_2

/**
 * quota is required and non-null, and there is no default.
 */
data class FolderQuota(
    @b_2("quota")
    val quota: Quota
)
