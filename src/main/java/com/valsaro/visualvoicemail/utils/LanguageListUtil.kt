/*
 * Turns a JSON array of Language entries into a map from local language name to language code and
 * looks names or codes up in it. Every lookup parses the JSON again.
 */
package com.valsaro.visualvoicemail.utils

import com.google.gson.Gson
import com.valsaro.visualvoicemail.model.Language

class LanguageListUtil {

    companion object {
        private val gson = Gson()

        fun getLangNameFromLangCode(target: String, languagesList: String): String {
            val languageCodes = getTranslationLanguagesFromRemoteConfig(languagesList)
            // Reverse lookup that returns the first name, in array order, whose code equals
            // target, or "" if none matches.
            return languageCodes.keys.firstOrNull { target == languageCodes[it] } ?: ""

        }

        fun getLanguageCode(languageName: String, languagesList: String): String {
            val languageCodes = getTranslationLanguagesFromRemoteConfig(languagesList)
            return languageCodes[languageName] ?: ""

        }

        fun getTranslationLanguagesFromRemoteConfig(languagesList: String): MutableMap<String, String> {
            val languageCodes = mutableMapOf<String, String>()
            // An empty list string yields an empty map.
            if (languagesList.isNotEmpty()) {
                val data = gson.fromJson(languagesList, Array<Language>::class.java)
                data.forEach {
                    // A repeated local name overwrites the earlier code.
                    languageCodes[it.languageLocalName] = it.languageCode
                }
            }
            return languageCodes
        }
    }
}
