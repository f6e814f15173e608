/*
 * Serializes the given feature list to a JSON string with Gson and stores it under one preferences
 * key.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import com.valsaro.visualvoicemail.account.model.SupportedFeature

internal fun MutablePreferences.setSupportedFeaturesUserAccount(supportedFeatures: List<SupportedFeature>) {
    this[Prefs.USER_ACCOUNT_SUPPORTED_FEATURES] = Gson().toJson(supportedFeatures)
}
