/*
 * Saves the selected in-app language as the enum constant's name string.
 */
package com.valsaro.visualvoicemail.model.preferences

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.visualvoicemail.utils.LanguageInAppEnum

fun MutablePreferences.setLanguageInAppSelected(languageInAppSelected: LanguageInAppEnum) {
    // Renaming a LanguageInAppEnum constant would leave saved names that no longer match it.
    this[Prefs.LANGUAGE_IN_APP_SELECTED] = languageInAppSelected.name
}
