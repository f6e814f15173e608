/*
 * Unpacks the status, profile and defaults flag from the triple and passes them to
 * updateAccountInfo in that same order.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal suspend fun AccountViewModel.updateAccountInfoFromTriple(
        triple: Triple<UserStatus, VMProfileBody, Boolean>
        ) {
    this.updateAccountInfo(triple.first, triple.second, triple.third)
}
