/*
 * Adds the account-defaults flag to the status and profile pair, keeping their order, to give the
 * triple that updateAccountInfoFromTriple unpacks.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal suspend fun fetchAndUpdateAccountInfoTriple(
        pair: Pair<UserStatus, VMProfileBody>, accountDefaultsExist: Boolean
        ): Triple<UserStatus, VMProfileBody, Boolean> {

    return Triple(pair.first, pair.second, accountDefaultsExist)
}
