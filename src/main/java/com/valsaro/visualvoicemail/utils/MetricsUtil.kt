/*
 * Increments at most one account-type metric counter per calendar day. logAccountTypeMetrics
 * compares today's date with the stored last-log date and chooses a metric key. The key is prepaid
 * when the stored class of service says so, and otherwise comes from the locally stored account
 * status through the private helpers. It then increments the counter and records today's date.
 */
package com.valsaro.visualvoicemail.utils

import com.valsaro.visualvoicemail.account.AccountManager
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.account.isNonPAHUser
import com.valsaro.visualvoicemail.model.account.isPremiumUser
import com.valsaro.visualvoicemail.model.account.isSuspendedUser
import com.valsaro.visualvoicemail.model.account.isTrialUser
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.flow.first

class MetricsUtil(
    private val metricOperations: MetricOperations,
    private val prefs: Prefs,
    private val accountManager: AccountManager,
) {

    /**
     * Trial is checked before premium, so a status matching both gets the trial key, and anything
     * else is basic.
     */
    private fun nPahAccUser(status: UserStatus): String {
        return when {
            status.isTrialUser() -> "account.trial.npah"
            status.isPremiumUser() -> "account.premium.npah"
            else -> "account.basic.npah"
        }
    }

    private fun pahAccUser(status: UserStatus): String {
        return when {
            status.isTrialUser() -> "account.trial.pah"
            status.isPremiumUser() -> "account.premium.pah"
            else -> "account.basic.pah"
        }
    }

    /**
     * Retrieving accounts status locally
     */
    private suspend fun userAccStatus(): String {
        // Only the current value of the preference flow is read, not later updates. Suspended
        // outranks every other status.
        val status = prefs.userAccountStatusFlow.first()
        return when {
            status.isSuspendedUser() -> "account.suspended"
            status.isNonPAHUser() -> nPahAccUser(status)
            else -> pahAccUser(status)
        }
    }

    suspend fun logAccountTypeMetrics() {
        // Without a current date, nothing is logged.
        val date = DateFormatUtil.getCurrentDate() ?: return
        val currentDate = getStringDate(date)
        val lastLogDate =
            prefs.metricsAccTypeLogDate
                .first()

        // An empty stored date means nothing has been logged yet, so the code continues. A match
        // with today's date means the counter was already incremented today.
        if (lastLogDate.isNotEmpty() && lastLogDate == currentDate) {
            return
        }

        val serverVmStatus = prefs.storedVVMServiceProfile.first()

        val metricString = when {
            serverVmStatus.classOfService == Constants.PREPAID_USERS_COS -> "account.prepaid"
            else -> {
                val userAccountStatusD =
                    prefs.userAccountStatusJsonStr.first()

                // An empty status string means no status is stored locally, so a server retrieval
                // is attempted first. If that fails, the method returns before logging or saving
                // the date.
                if (userAccountStatusD.isEmpty()) {
                    val result = accountManager.doRetrieveAccountStatus()
                    if (result.status != ApiResult.Status.SUCCESS) {
                        Timber.tag("MetricsUtil")
                            .d("Unable to fetch user status from server. Aborting metrics operation.")
                        return@logAccountTypeMetrics
                    }
                }
                userAccStatus()
            }
        }

        if (metricString.isEmpty()) return

        metricOperations.incrementMetricCounter(metricString)
        // The date is saved only after the increment. Every early return therefore leaves the
        // stored date untouched, so a later call tries again.
        prefs.setMetricsAccTypeLogDate(currentDate)
        Timber.tag("InboxViewModel").d("Set the new metricsAccTypeLogDate=$currentDate")
    }
}
