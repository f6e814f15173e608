/*
 * Lists the in-app languages, each paired with its Locale.
 */
package com.valsaro.visualvoicemail.utils

import java.util.Locale

enum class LanguageInAppEnum(val locale: Locale) {
    ENGLISH_XA(Locale("en-XA")),
    ENGLISH(Locale("en")),
    SPANISH(Locale("es"))
}
