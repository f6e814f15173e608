/*
 * Maps the supported app languages between numeric IDs, language codes and enum constants.
 */
package com.valsaro.commonssdk.utils

enum class AppLocale(val id: Int, languageName: String, val value: String) {
    ENGLISH(0, "English", "en"),
    SPANISH(1, "Spanish", "es");

    companion object {
        /**
         * IDs double as indices into values(), so an ID outside 0..1 throws.
         */
        @JvmStatic
        fun getValue(id: Int): String {
            return AppLocale.values()[id].value
        }

        @JvmStatic
        fun getCodeForValue(value: String): Int {
            // Any code other than "en" maps to SPANISH, e.g. "fr" gives 1.
            return if (value == ENGLISH.value) {
                ENGLISH.id
            } else {
                SPANISH.id
            }
        }

        @JvmStatic
        fun getLanguage(id: Int): AppLocale {
            return AppLocale.values()[id]
        }

        /**
         * Returns the constant's name, e.g. 1 gives "SPANISH".
         */
        @JvmStatic
        fun getName(id: Int): String {
            return AppLocale.values()[id].name
        }
    }
}
