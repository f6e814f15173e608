package com.valsaro.visualvoicemail.model.inbox

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.AccountManager
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.model.account.isPremiumUser
import com.valsaro.visualvoicemail.model.account.isTrialAvailable
import com.valsaro.visualvoicemail.model.account.isTrialUser
import com.valsaro.visualvoicemail.model.account.getValidFeature
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.DateCalculator
import com.valsaro.visualvoicemail.utils.DateFormatUtil
import com.valsaro.visualvoicemail.utils.getDateWithServerTimeStamp
import com.valsaro.visualvoicemail.utils.getStringTimeStampWithDate
import java.text.ParseException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * Decides the trial and transcript banner states from the user status, the voicemail profile and
 * stored preferences. Some checks write back to preferences: the install date and the trial expiry
 * date.
 */
class BannerManager(
    private val prefs: Prefs,
    private val accountManager: AccountManager
) {

    // Function to get the state of the trial banner based on the user's status and profile
    suspend fun getTrialBannerState(
        userStatus: UserStatus,
        vmProfile: VMProfileBody
    ): BannerState = withContext(Dispatchers.IO) {

        // If the app is built for MVNO flavor, do not show the banner
        if (Constants.IS_MVNO_FLAVOR) {
            return@withContext BannerState(isVisible = false)
        }

        // If class of service is 350, do not show the banner
        if (vmProfile.classOfService == "350") {
            return@withContext BannerState(isVisible = false)
        }

        // Use the user status to determine the banner state
        getTrialBannerState(userStatus)
    }

    // Helper function to get the state of the trial banner based on the user status
    private suspend fun getTrialBannerState(
        userStatus: UserStatus
    ): BannerState = withContext(Dispatchers.IO) {

        Timber.tag("InboxViewModel").d("UserStatus=$userStatus")

        // Determine if the trail feature is available
        val trailAvailability: Boolean =
            userStatus.features.isNullOrEmpty() && prefs.isTrailFeatureAvailable.first()

        // trailAvailability is true only when the status lists no features and the stored flag is
        // set. In that case the trial-user, availability and install-window checks are all
        // skipped, and only the dismiss timing decides.
        if (!trailAvailability) {

            // If the user is already a trial user or the trial is not available, do not show the banner
            if (userStatus.isTrialUser() || !userStatus.isTrialAvailable()) {
                Timber.tag("InboxViewModel").d("Banner Not Displayed.")
                return@withContext BannerState(isVisible = false)
            }

            // If the trial offer period has passed, do not show the banner
            if (!isTrialAvailableDaysValid()) {
                Timber.tag("InboxViewModel").d("Banner Not Displayed.")
                return@withContext BannerState(isVisible = false)
            }
        }

        Timber.tag("InboxViewModel").d("Trial available. Displaying Banner")

        // Determine if the banner should be shown based on the trial banner visibility
        val show = getTrialBannerVisibility()

        // Set the banner state based on whether the user is upgrade-eligible or not
        if (userStatus.upgradeEligible == true) {
            // A null upgradeEligible falls to the second banner variant, the same as false.
            BannerState(
                isVisible = show,
                contentText = R.string.banner_trial_text,
                negativeButton = R.string.banner_dismiss_action,
                positiveButton = R.string.banner_trial_action
            )
        } else {
            BannerState(
                isVisible = show,
                contentText = R.string.banner_trial_NPAH_text,
                negativeButton = R.string.banner_dismiss_action,
                positiveButton = R.string.banner_trial_days_action
            )
        }
    }

    // Helper function to determine if the trial banner should be visible
    private suspend fun getTrialBannerVisibility()
            : Boolean = withContext(Dispatchers.IO) {
        // Get current date
        val currentDate = LocalDateTime.now()
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US))

        // Get banner visibility time from preferences
        val bannerVisibilityTime = prefs.bannerVisibilityTime.first()

        // If banner visibility time is not set, show the banner
        if (bannerVisibilityTime.isBlank()) {
            // A blank visibility time shows the banner before the dismiss count is read, so the
            // count limit does not apply yet.
            return@withContext true
        }

        // Get banner dismiss count from preferences
        val dismissCount = prefs.trialBannerDismissCount.first()

        // If dismiss count is less than 3, calculate the difference between current date and banner visibility time
        var show = false
        // Once a visibility time is stored, three or more dismissals hide the banner for good.
        // Below that, it shows again only when the difference reaches 1440 in the unit
        // getLegacyDateDifference returns.
        if (dismissCount < 3) {
            val diff = DateFormatUtil.getLegacyDateDifference(bannerVisibilityTime, currentDate)
            Timber.tag("InboxViewModel").d(
                "diff bannerVisibilityTime=$diff",
                Jargs.string("currentDate", currentDate),
                Jargs.string("oldDate", bannerVisibilityTime)
            )
            // Show the banner if the difference is at least 1440
            show = diff >= 1440
        }

        show
    }

    // Helper function to check if the trial is active
    private suspend fun isActiveTrial(
        userStatus: UserStatus?
    ) : Boolean {
        val trialDays = accountManager.getTrialDaysCount()
        val featuredAvailable = userStatus?.getValidFeature()
        // Active only for a valid TRIAL feature in ACTIVE status with 1 to 5 days left. The Int
        // bounds checks keep toInt() from wrapping a larger Long into that range.
        return featuredAvailable != null &&
                featuredAvailable.subscriptionType == Feature.SubscriptionType.TRIAL &&
                featuredAvailable.status == Feature.Status.ACTIVE &&
                trialDays != null && trialDays >= Int.MIN_VALUE && trialDays <= Int.MAX_VALUE && trialDays.toInt() in 1..5

    }

    // Helper function to check if the trial available days are valid
    private suspend fun isTrialAvailableDaysValid(): Boolean {
        try {
            // Get the current date
            val currentDate = DateFormatUtil.getCurrentDate()
            Timber.tag("InboxViewModel").d("currentDate=$currentDate")

            // If the current date is not available, return false
            if (currentDate == null) {
                return false
            }

            // Get the install date from preferences
            val installDate = prefs.installDate.first()

            // If the install date is not available, return false
            if (installDate == null || installDate.isBlank()) {
                return false
            }

            var dateWithServerTimeStamp = getDateWithServerTimeStamp(installDate)
            Timber.tag("InboxViewModel").d("installDate=$dateWithServerTimeStamp")

            // If the install date cannot be parsed, set the current date as the install date
            if (dateWithServerTimeStamp == null) {
                // An unparsable install date is replaced with today, so the five-day offer window
                // restarts from now instead of failing on every call.
                prefs.setInstallDate(getStringTimeStampWithDate(currentDate))
                dateWithServerTimeStamp = currentDate
            }

            // Calculate the target date by adding 5 days to the install date
            val targetDate = DateCalculator.getAdvanceDate(dateWithServerTimeStamp, 5)
            Timber.tag("InboxViewModel").d("targetDate=$targetDate")

            // If the current date is less than the target date, return true
            val isDateValid = currentDate < targetDate
            Timber.tag("InboxViewModel").d("isTrialAvailableDaysValid=$isDateValid")
            return isDateValid
        }
        // Catch parse errors of the install date time
        catch (e: ParseException) {
            Timber.tag("InboxViewModel").d(
                "Error parsing of install date time",
                Jargs.string("prefs.installDate", prefs.installDate.first()),
                Jargs.exception("Exception", e)
            )
        }
        // Only ParseException is caught here; it and a missing date both count as an expired
        // window.
        return false
    }

    // Helper function to check if the trial is expired
    private suspend fun isTrialExpired(userStatus: UserStatus?): Boolean {
        // Obtain the number of trial days left from AccountManager.
        val trialDays = accountManager.getTrialDaysCount()

        // Get the valid feature from the user status
        val featuredAvailable = userStatus?.getValidFeature() ?: return false

        val status = featuredAvailable.status
        val subscriptionType = featuredAvailable.subscriptionType

        // Check if the trial is expired
        val isExpired = (subscriptionType == Feature.SubscriptionType.TRIAL
                && status == Feature.Status.ACTIVE && trialDays != null
                && trialDays == 0L) || (
                subscriptionType == Feature.SubscriptionType.TRIAL
                        && (status == Feature.Status.FREE_TRIAL_EXPIRED || status == Feature.Status.INACTIVE)
                )

        // If trial is expired, check if the expiry date is already set
        if (isExpired) {
            val trialExpiryDate = prefs.trialExpiryDate.first()

            // If the expiry date is already set, return true
            if (!trialExpiryDate.isNullOrBlank()) {
                Timber.tag("InboxViewModel").d("Date already present trialExpiryDate=$trialExpiryDate")
                return true
            }

            // Get the current date and set it as the expiry date
            DateFormatUtil.getCurrentDate()?.let { currentDate ->
                prefs.setTrialExpiryDate(getStringTimeStampWithDate(currentDate))
            }

            // Log the new trial expiry date
            val trialExpiryDate2 = prefs.trialExpiryDate.first()
            Timber.tag("InboxViewModel").d("Set the new trialExpiryDate=$trialExpiryDate2")

            return true
        }

        // If the trial is not expired, return false
        return false
    }

    // Helper function to check if the trial expiration days are valid
    private suspend fun isTrialExpiredDaysValid() : Boolean {
        try {
            val currentDate = DateFormatUtil.getCurrentDate()
            Timber.tag("InboxViewModel").d("currentDate=$currentDate")

            if (currentDate == null) {
                return false
            }

            val trialExpiryDate = prefs.trialExpiryDate.first()
            if (trialExpiryDate.isNullOrBlank()) {
                return false
            }
            // Parse the stored expiry date
            var dateWithServerTimeStamp = getDateWithServerTimeStamp(trialExpiryDate)
            Timber.tag("InboxViewModel").d("trialExpiryDate=$dateWithServerTimeStamp")

            // Same recovery as for the install date: an unparsable stored expiry date is reset to
            // today, restarting the five-day window.
            if (dateWithServerTimeStamp == null) {
                prefs.setTrialExpiryDate(getStringTimeStampWithDate(currentDate))
                dateWithServerTimeStamp = currentDate
            }

            // Get the advance date after 5 days from the expiry date
            val targetDate = DateCalculator.getAdvanceDate(dateWithServerTimeStamp, 5)
            Timber.tag("InboxViewModel").d("targetDate=$targetDate")

            val isDateValid = currentDate < targetDate
            Timber.tag("InboxViewModel").d("isTrialExpiredDaysValid=$isDateValid")
            return isDateValid
        }
        // Catch parse errors of the stored dates
        catch (e: ParseException) {
            Timber.tag("InboxViewModel").d(
                "Error parsing of trial expiry date time",
                Jargs.string("prefs.trialExpiryDate", prefs.trialExpiryDate.first()),
                Jargs.exception("Exception", e)
            )
        }
        return false
    }



    // Function to determine the state of the transcript banner
    suspend fun getTranscriptBannerState(
        userStatus: UserStatus,
        vmProfile: VMProfileBody,
        isTranscriptBannerLangSelected: Boolean
    ): BannerState = withContext(Dispatchers.IO) {

        if (vmProfile.classOfService == "350") {
            return@withContext BannerState(isVisible = false)
        }

        // The class-of-service check comes first. The MVNO flavor does not block the active or
        // expired trial banners here, unlike in getTrialBannerState.
        val isTrialActive = isActiveTrial(userStatus)
        if (isTrialActive) {
            Timber.tag("InboxViewModel").d("Trial Active. Displaying Banner")
            val trialDays = accountManager.getTrialDaysCount()

            // The count is read again here. isActiveTrial only confirmed it was within 1..5 when
            // it ran.
            return@withContext BannerState(
                isVisible = true,
                contentText = R.string.banner_trial_days,
                positiveButton = R.string.banner_trial_expired_action,
                stringArg = trialDays?.toInt()
            )
        } else if (isTrialExpired(userStatus) && isTrialExpiredDaysValid()) {
            return@withContext BannerState(
                isVisible = true,
                contentText = R.string.trial_expired_transcript_banner_text,
                positiveButton = R.string.banner_trial_expired_action
            )
        } else if (!Constants.IS_MVNO_FLAVOR) {
            return@withContext when {
                // Premium and trial users see the language-selection banner only until a
                // transcript language has been chosen.
                userStatus.isPremiumUser() || userStatus.isTrialUser() ->
                    BannerState(
                        isVisible = !isTranscriptBannerLangSelected,
                        contentText = R.string.premium_transcript_banner_text,
                        positiveButton = R.string.translateConfirmAction,
                        boldText = R.string.premium_transcript_banner_title_text
                    )

                // Premium users are already handled by the branch above, so this branch depends on
                // upgradeEligible being true or null.
                userStatus.isPremiumUser() || userStatus.upgradeEligible != false ->
                    BannerState(
                        isVisible = true,
                        contentText = R.string.basic_transcript_banner_text,
                        positiveButton = R.string.banner_trial_expired_action
                    )

                else -> BannerState(isVisible = false)
            }
        } else
        {
            // This branch is reached only in the MVNO flavor, and it leaves the banner hidden.
            val isTrailAvailability = prefs.isTrailFeatureAvailable.first()
            if (isTrailAvailability || Constants.IS_MVNO_FLAVOR) {
                return@withContext BannerState(isVisible = false)
            }
            return@withContext BannerState(isVisible = false)
        }
    }
}
