/*
 * Builds a flow of (available, mandatory) pairs that decides whether to show an in-app update
 * prompt. It recomputes whenever the last fetch time, the last-shown time or the shown count in
 * prefs emits. The first stage compares a fixed build version with the remote required and
 * recommended versions. The second stage limits recommended prompts by the shown count.
 */
package com.valsaro.visualvoicemail.utils

import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.combine

@OpenForTesting
class UpdateManager(private val prefs: Prefs, private val remoteConfig: RemoteConfig) {

    val updateAvailableFlow = prefs.remoteConfigLastFetch
        .combine(prefs.inAppUpdateLastShown) { _, lastShownUpdate ->
            val version = 784475L
            // Being below the required version makes the update mandatory, ignoring the interval
            // and the count.
            if (version < remoteConfig.REQUIRED_APP_VERSION) {
                Timber.tag("UpdateManager").d(
                    "Showing required app update.",
                    Jargs.long("version", version),
                    Jargs.long("remote version", remoteConfig.REQUIRED_APP_VERSION),
                )

                true to true
            } else if (version < remoteConfig.RECOMMENDED_APP_VERSION) {
                // A last-shown time of 0 counts as long ago, so the first recommended prompt is
                // available at once.
                if (System.currentTimeMillis() - lastShownUpdate >= TimeUnit.HOURS.toMillis(Constants.IN_APP_UPDATE_POPUP_INTERVAL)) {
                    true to false
                } else {
                    false to false
                }
            } else {
                // Once the version meets both thresholds, the count and the time are reset, so a
                // later recommended version starts fresh.
                prefs.setInAppUpdateShownCount(0)
                prefs.setInAppUpdateLastShown(0L)

                false to false
            }
        }
        .combine(prefs.inAppUpdateShownCount) { (isAvailable, isMandatory), shownCount ->
            if (isAvailable && !isMandatory) {
                // With a frequency of 3, the prompt shows at counts 0, 1 and 2, then stops.
                if (shownCount < remoteConfig.RECOMMENDED_APP_VERSION_FREQUENCY) {
                    true to false
                } else {
                    false to false
                }.also {
                    if (it.first) {
                        Timber.tag("UpdateManager").d(
                            "Showing recommended app update.",
                            Jargs.long("remote version", remoteConfig.RECOMMENDED_APP_VERSION),
                        )
                    }
                }
            } else {
                // Mandatory and unavailable results pass through unchanged.
                isAvailable to isMandatory
            }
        }
}
