/*
 * Decides which contacts-permission prompt to show on each check and returns it as a
 * ContactsPermissionState value. All progress lives in Prefs: a denied flag, a dismissed flag, a
 * don't-show-again flag, two dialog-stage flags, a launch count and a start date.
 * checkContactsAccess checks the runtime permission and, if it is granted, clears all of that
 * state. Otherwise it first runs the escalation step, which can move from the plain prompt to the
 * enhanced dialog and then to the final one, and then maps the flags to a result.
 */
package com.valsaro.visualvoicemail.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.valsaro.visualvoicemail.model.permissions.ContactsPermissionState
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.flow.first

class ContactsManager(
    var prefs: Prefs,
) {
    /**
     * Escalation only starts after a denial. The enhanced stage needs 3 launches or 3 days, and
     * the final stage needs 15. Each promotion zeroes the counters, so every stage measures its
     * own window.
     */
    private suspend fun determinePermissionDialogToShow() {
        if (prefs.contactsDeniedOnce.first()) {
            if (prefs.contactsShowEnhancedDialog.first()) {
                if (!prefs.contactsShowFinalEnhancedDialog.first() &&
                    isIntervalReached(INTERVAL_FINAL_ENHANCED_DIALOG)
                ) {
                    prefs.setContactsShowFinalEnhancedDialog(true)
                    resetLaunchTimeAndDaysCounters()
                }
            } else if (isIntervalReached(INTERVAL_ENHANCED_DIALOG)) {
                prefs.setContactsShowEnhancedDialog(true)
                resetLaunchTimeAndDaysCounters()
            }
        }
        // Calling getDaysDifference here can also write today's date when no start date is stored.
        Timber.tag(TAG).d(
            "determinePermissionDialogToShow",
            Jargs.int("contactsLaunchCount", prefs.contactsLaunchCount.first()),
            Jargs.long("getDaysDifference", getDaysDifference()),
            Jargs.bool("contactsShowEnhancedDialog", prefs.contactsShowEnhancedDialog.first()),
            Jargs.bool("contactsShowFinalEnhancedDialog", prefs.contactsShowFinalEnhancedDialog.first()),
        )
    }

    /**
     * The first call after a reset stores today as the start date, so the day window begins when
     * the counters are first read after they are cleared.
     */
    private suspend fun getDaysDifference(): Long {
        if (prefs.contactsLaunchDialogStartDate.first()
                .isBlank()
        ) prefs.setContactsLaunchDialogStartDate(
            DateCalculator.getCurrentDate(),
        )

        val startDate: String = prefs.contactsLaunchDialogStartDate.first()
        return DateCalculator.calculateDateDifference(startDate, DateCalculator.getCurrentDate())
    }

    private fun isContactsPermissionGranted(context: Context) = ContextCompat.checkSelfPermission(context,
        Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /**
     * With interval 15, a launch count of 4 on day 16 returns true through the day check.
     */
    private suspend fun isIntervalReached(interval: Int): Boolean {
        // Matches once the count or day gap reaches the interval, even if it skips past it.
        // Either 3 launches or 3 days is enough.
        if (prefs.contactsLaunchCount.first() >= interval) return true
        return (getDaysDifference() >= interval.toLong())
    }


    private suspend fun resetLaunchTimeAndDaysCounters() {
        prefs.setContactsLaunchCount(0)
        prefs.setContactsLaunchDialogStartDate("")
    }

    private suspend fun resetPermissionDialogs() {
        prefs.setContactsDeniedOnce(false)
        prefs.setContactsDismissOnce(false)
        prefs.setContactsDontShowAgainOnce(false)
        prefs.setContactsShowEnhancedDialog(false)
        prefs.setContactsShowFinalEnhancedDialog(false)
        resetLaunchTimeAndDaysCounters()
    }

    /**
     * The branches are tested in order, so don't-show-again beats every stage flag and the final
     * dialog beats the enhanced one.
     */
    suspend fun checkContactsAccess(context: Context): Int {
        if (isContactsPermissionGranted(context)) {
            Timber.tag(TAG).d("Contacts Permission granted. Reset dialog managers.")
            resetPermissionDialogs()
            return ContactsPermissionState.PermissionGranted.value
        } else {
            // The new instance shares the same prefs, so its flag writes are visible to the checks
            // below.
            val manager = ContactsManager(prefs)
            manager.determinePermissionDialogToShow()
        }

        return when {
            prefs.contactsDontShowAgainOnce.first() ->
                ContactsPermissionState.Nothing.value

            prefs.contactsShowFinalEnhancedDialog.first() ->
                ContactsPermissionState.FinalEnhancedDialog.value

            prefs.contactsShowEnhancedDialog.first() ->
                if (!prefs.contactsDismissOnce.first()) {
                    ContactsPermissionState.EnhancedDialog.value
                } else if (prefs.contactsDeniedOnce.first()) {
                    ContactsPermissionState.Nothing.value
                } else {
                    // When the enhanced dialog was dismissed but no denial is recorded yet, the
                    // flag is set and the system prompt is requested. The next check then returns
                    // Nothing.
                    prefs.setContactsDeniedOnce(true)
                    ContactsPermissionState.LaunchPermission.value
                }

            prefs.contactsDeniedOnce.first() ->
                ContactsPermissionState.Nothing.value

            else -> {
                // On the first check with no flags set, the denial is recorded before the system
                // prompt is requested, so the prompt is requested only once.
                prefs.setContactsDeniedOnce(true)
                ContactsPermissionState.LaunchPermission.value
            }
        }
    }

    /**
     * Records a denial, starts the day window today and zeroes the launch count.
     */
    suspend fun setContactsDeniedOnce() {
        prefs.setContactsDeniedOnce(true)
        prefs.setContactsLaunchDialogStartDate(DateCalculator.getCurrentDate())
        prefs.setContactsLaunchCount(0)
    }

    companion object {
        private const val TAG = "ContactsManager"
        private const val INTERVAL_ENHANCED_DIALOG = 3
        private const val INTERVAL_FINAL_ENHANCED_DIALOG = 15
    }
}
