package com.valsaro.android.sdk.security.main

import auth.status.AuthenticationStatus

/**
 * Extension calling doAuthByEapAka with the given subscriptionId
 */
@SuppressWarnings("kotlin:S6509")
internal suspend fun SecurityAgent.authByEapAkaCompat(subscriptionId: Int): AuthenticationStatus {
    // Suspends until doAuthByEapAka finishes. Its result and any exception pass through unchanged.
    return doAuthByEapAka(subscriptionId)
}
