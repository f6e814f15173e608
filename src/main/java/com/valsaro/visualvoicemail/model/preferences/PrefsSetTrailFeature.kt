package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.first

internal suspend fun MutablePreferences.setTrailFeature(flag: Boolean, prefs: Prefs) {
    // Available only when requested and the stored account has no features yet
    this[Prefs.IS_TRAIL_FEATURE_AVAILABLE] = if (flag) {
        // Suspends until the account status flow emits. A null feature list counts as empty, so
        // the trial becomes available.
        val userAccount = prefs.userAccountStatusFlow.first()
        (userAccount.features ?: arrayListOf()).isEmpty()
    } else {
        false
    }
}
