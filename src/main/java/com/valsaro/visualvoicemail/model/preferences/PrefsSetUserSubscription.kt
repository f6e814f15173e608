/*
 * Stores the given subscription integer as is under the user subscription key.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setUserSubscription(userSubscription: Int) {
    this[Prefs.USER_SUBSCRIPTION] = userSubscription
}
