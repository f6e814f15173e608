package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.api.model.Flag

/**
 * Sealed class defined for states associated with Flag update operations
 */
sealed class FlagUpdateStatus {
    /**
     * A Map holds each message id once, each with a single Flag.
     */
    data class Error(
        val msgIdsWithFlag: Map<Long, Flag>,
    ) : FlagUpdateStatus()
}
