/*
 * Adds the fixed feature code to the account as a trial subscription and returns the repository's
 * result as is.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.AddFeatureRequest
import com.valsaro.visualvoicemail.api.ApiResult

internal suspend fun AccountViewModel.startTrialApiResult(): ApiResult<Unit> {
    return this.repository.addFeatureToAccount("CMGR_VMT", AddFeatureRequest.SubscriptionType.TRIAL)
}
