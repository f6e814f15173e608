/*
 * Asks the repository to cancel the trial and hands back its API result unchanged.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.api.ApiResult

internal suspend fun AccountViewModel.endTrialApiResult(): ApiResult<Unit> {
    return this.repository.cancelTrial()
}
