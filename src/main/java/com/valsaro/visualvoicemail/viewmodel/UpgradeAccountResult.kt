/*
 * Adds the feature the caller names as a premium subscription and returns the repository's result;
 * unlike the trial request, the feature is not fixed.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.AddFeatureRequest
import com.valsaro.visualvoicemail.api.ApiResult

internal suspend fun AccountViewModel.upgradeAccountResult(feature: String): ApiResult<Unit> {
    return this.repository
            .addFeatureToAccount(feature, AddFeatureRequest.SubscriptionType.PREMIUM)
}
