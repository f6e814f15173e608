/*
 * Serializes the profile body to JSON with Gson and stores it under VVM_SERVICE_PROFILE, replacing
 * any earlier value.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import com.valsaro.visualvoicemail.api.model.VMProfileBody

internal fun MutablePreferences.setVMProfileBody(vmProfileBody: VMProfileBody) {
    this[Prefs.VVM_SERVICE_PROFILE] = Gson().toJson(vmProfileBody)
}
