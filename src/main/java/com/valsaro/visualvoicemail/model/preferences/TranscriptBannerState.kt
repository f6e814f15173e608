/*
 * Tracks transcript banner dismissals per plan, keeping count, subscription type and status in the
 * pipe-separated bannerState, which each mutator rewrites.
 */
package com.valsaro.visualvoicemail.model.preferences

import com.valsaro.visualvoicemail.account.model.UserStatus

/**
 * As the only constructor property, bannerState alone drives equals, hashCode and copy.
 */
data class TranscriptBannerState(var bannerState: String = "") {
    private var dismissCount: Int = 0
    private var subscriptionType: String = ""
    private var status: String = ""

    init {
        // For "2|x|y" the count is 2; absent or non-numeric parts fall back to 0 or empty.
        val values = bannerState.split("|")
        dismissCount = values.getOrNull(0)?.toIntOrNull() ?: 0
        subscriptionType = values.getOrNull(1) ?: ""
        status = values.getOrNull(2) ?: ""
    }

    private fun joinValues(): String {
        return arrayOf(dismissCount.toString(), subscriptionType, status).joinToString("|")
    }

    fun incrementBannerDismissCount(){
        dismissCount++
        bannerState = joinValues()
    }

    fun isBannerDismissed(): Boolean{
        return dismissCount > 0
    }

    fun setAccountType(userStatus: UserStatus) {
        // Only the first feature counts; with no features both values become empty.
        val newSubscriptionType = userStatus.features?.getOrNull(0)?.subscriptionType?.value ?: ""
        val newStatus = userStatus.features?.getOrNull(0)?.status?.value ?: ""
        if (subscriptionType != newSubscriptionType ||
            status != newStatus) {
            //reset dismiss count if either subscription type or status changes
            dismissCount = 0
        }
        subscriptionType = newSubscriptionType
        status = newStatus

        bannerState = joinValues()
    }

    /**
     * The banner stays visible through two dismissals and hides from the third.
     */
    fun shouldShowBanner(): Boolean {
        return (dismissCount < 3)
    }
}
