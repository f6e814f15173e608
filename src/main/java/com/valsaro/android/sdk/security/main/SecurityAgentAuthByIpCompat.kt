package com.valsaro.android.sdk.security.main

import auth.status.AuthenticationStatus

/**
 * Extension calling doAuthByIp with the given subscriptionId
 */
@SuppressWarnings("kotlin:S6509")
internal suspend fun SecurityAgent.authByIpCompat(subscriptionId: Int): AuthenticationStatus {
    // Suspends until doAuthByIp finishes. Its result and any exception pass through unchanged.
    return doAuthByIp(subscriptionId)
}
