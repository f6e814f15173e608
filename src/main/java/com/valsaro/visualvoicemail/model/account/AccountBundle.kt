package com.valsaro.visualvoicemail.model.account

import com.valsaro.visualvoicemail.OpenForTesting

/**
 * AccountBundle class represents the bundle account details.
 */
@OpenForTesting
class AccountBundle(val accountType: Int = UNKNOWN_ACCOUNT) {
    /**
     * Default accountType used when the caller passes none.
     */
    companion object {
        private const val UNKNOWN_ACCOUNT = -1
    }
}
