/*
 * Fetches the account's features from the repository, records a request count and fetch time as
 * metrics, and on success stores the user status, trial end date, trial availability and the
 * banner's account type in Prefs. doRetrieveAccountStatus is the entry point: it runs on the IO
 * dispatcher and passes a returned user status to setUserAccountStatus, then
 * setTranscriptBannerState. Trial end dates are stored as UTC-midnight millis, and
 * getTrialDaysCount turns them back into a count of days. Prefs is the state the getters read
 * back, each taking only the first value of its flow.
 */
package com.valsaro.visualvoicemail.account

import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.GetFeatureByIdResponse
import com.valsaro.visualvoicemail.account.model.SupportedFeature
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.MyAccountRepository
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.preferences.TranscriptBannerState
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

@OpenForTesting
class AccountManager(
    private val prefs: Prefs,
    myAccountRepository: MyAccountRepository,
    private val metricOperations: MetricOperations
) {
    private val myAccountRepository = myAccountRepository

    /**
     * Marks a trial as available when any supported feature lists the TRIAL subscription type; a
     * null or empty list stores false.
     */
    private suspend fun checkSupportedFeaturesForTrial(supportedFeature: List<SupportedFeature>?) {
        var isTrialAvailable = false
        supportedFeature?.forEach { feature ->
            if (feature.supportedSubscriptionTypes?.contains(
                    Feature.SubscriptionType.TRIAL.value
                ) == true
            ) {
                isTrialAvailable = true
            }
        }
        prefs.setTrailFeature(isTrialAvailable)
    }

    /**
     * Midnight of the current UTC day, so day arithmetic starts from the same point whatever the
     * hour of the call.
     */
    private fun getTodayCalendar(): Calendar {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Reads the stored banner state and replaces only its account type, keeping the other fields.
     * Before the first store the preference reads as null, so an empty state is the starting
     * point.
     */
    private suspend fun setTranscriptBannerState(userStatus: UserStatus) {
        val transcriptBannerState =
            (prefs.transcriptBannerState.first() ?: TranscriptBannerState()).apply { this.setAccountType(userStatus) }
        prefs.setTranscriptBannerState(transcriptBannerState)
    }

    private suspend fun setUserAccountStatus(userStatus: UserStatus) {
        prefs.setUserAccountStatus(userStatus)

        // When several features carry trialDaysLeft, each one overwrites the stored date, so the
        // last in list order wins.
        userStatus.features?.forEach { feature ->
            feature.trialDaysLeft?.let { trialDaysLeft ->
                prefs.setTrialEndDateMillis(
                    calculateDaysInMillis(trialDaysLeft.toInt())
                )
            }
        }

        val features: List<Feature>? = userStatus.features

        // A user with any features gets the trial flag cleared; only a user with none has
        // supported features fetched, stored and checked for a trial offer.
        if (!features.isNullOrEmpty()) {
            prefs.setTrailFeature(false)
        } else {
            val supportedFeaturesList = myAccountRepository.getSupportedFeatures()
            prefs.setSupportedFeaturesUserAccount(supportedFeaturesList)
            checkSupportedFeaturesForTrial(supportedFeaturesList)
        }
    }

    /**
     * Example: called at 15:00 UTC on day D with 5, it returns midnight of D+5; a negative count
     * moves backwards.
     */
    fun calculateDaysInMillis(days: Int): Long {
        val calendarPlusDays = getTodayCalendar().apply {
            add(Calendar.DAY_OF_MONTH, days)
        }
        return calendarPlusDays.timeInMillis
    }

    /**
     * Counts whole days from today's UTC midnight, truncating any part day: midnight of D+5 and
     * noon of D+5 both give 5. Times at or before today's midnight give 0.
     */
    fun calculateDaysInterval(dateInMillis: Long): Long {
        var difference = 0L
        val today = getTodayCalendar()
        if (dateInMillis > today.timeInMillis) {
            difference = TimeUnit.MILLISECONDS.toDays(
                dateInMillis - today.timeInMillis
            )
        }
        return difference
    }

    suspend fun doRetrieveAccountStatus(): ApiResult<GetFeatureByIdResponse> {
        val query = "myaccount"
        var result: ApiResult<GetFeatureByIdResponse>
        // The count metric is bumped before the timed fetch, so failed fetches are counted too.
        withContext(Dispatchers.IO) {
            metricOperations.incrementMetricCounter("$query.count")
            result = metricOperations.measureTimeElapsed("${query}.fetchTime", {
                myAccountRepository.getAccountFeatures()
            })

            val logMessage = result.message.toString()

            // Statuses other than these three fall to the empty else branch, and the result is
            // simply returned.
            when (result.status) {
                ApiResult.Status.SUCCESS -> result.data?.let { featuresByIdResponse ->
                    Timber.tag("AccountManager").i(
                        "doRetrieveAccountStatus response",
                        Jargs.type("featuresByIdResponse", featuresByIdResponse),
                        Jargs.string("response", logMessage)
                    )
                    // Nothing is stored when the success response has no data or no user status.
                    featuresByIdResponse.userStatus?.let { userStatus ->
                        setUserAccountStatus(userStatus)
                        setTranscriptBannerState(userStatus)
                    }
                }
                ApiResult.Status.ERROR -> {
                    Timber.tag("AccountManager").e("doRetrieveAccountStatus error", Jargs.string("errorMessage", logMessage))
                    metricOperations.incrementMetricCounter("account.status.fetch.error")
                }
                ApiResult.Status.NoNetworkConnection -> {
                    Timber.tag("AccountManager")
                        .e("doRetrieveAccountStatus No Network Connection", Jargs.string("errorMessage", logMessage))
                    metricOperations.incrementMetricCounter("internet.connection.error")
                }
                else -> {
                }
            }
        }.also {
            // Returns from the function once withContext has finished, by which point result has
            // been assigned.
            return result
        }
    }

    suspend fun getTrialDaysCount(): Long? {
        val trialEndDate = prefs.trialEndDateInMillis.first()
        // A stored 0 means no trial end date; null keeps that apart from a past date, which gives
        // 0 days.
        return if (trialEndDate != 0L) {
            calculateDaysInterval(trialEndDate)
        } else {
            null
        }
    }

    suspend fun getUserAccountStatus(): UserStatus? = prefs.userAccountStatusFlow.first()
}
