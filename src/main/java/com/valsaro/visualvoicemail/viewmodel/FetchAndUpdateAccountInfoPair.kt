/*
 * Sets service pricing from the user status first, then pairs that status with the profile
 * unchanged, giving the pair that fetchAndUpdateAccountInfoTriple extends.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal suspend fun AccountViewModel.fetchAndUpdateAccountInfoPair(
        userStatus: UserStatus, vmProfileBody: VMProfileBody
        ): Pair<UserStatus, VMProfileBody> {
    this.setServicePricing(userStatus)

    return Pair(userStatus, vmProfileBody)
}
