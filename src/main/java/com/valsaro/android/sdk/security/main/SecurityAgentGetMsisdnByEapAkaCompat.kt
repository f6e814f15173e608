package com.valsaro.android.sdk.security.main

import auth.status.MSISDNItem

/**
 * Extension calling msisdnByEapAka with the given subscriptionId
 */
@SuppressWarnings("kotlin:S6509")
internal suspend fun SecurityAgent.getMsisdnByEapAkaCompat(subscriptionId: Int): MSISDNItem {
    // Suspends until msisdnByEapAka finishes. Its item and any exception pass through unchanged.
    return msisdnByEapAka(subscriptionId)
}
