package com.valsaro.android.sdk.security.main

import auth.status.MSISDNItem

/**
 * Extension calling doMsisdnByIp with the given subscriptionId
 */
@SuppressWarnings("kotlin:S6509")
internal suspend fun SecurityAgent.getMsisdnByIpCompat(subscriptionId: Int): MSISDNItem {
    // Suspends until doMsisdnByIp finishes. Its item and any exception pass through unchanged.
    return doMsisdnByIp(subscriptionId)
}
