package com.valsaro.visualvoicemail.api.model

import java.util.Locale

/**
 * value is a numeric id and displayName is the wire name. Display names differ in case ("deleted"
 * versus "Seen"), so name lookups ignore case.
 */
enum class Flag(val value: Int, val displayName: String) {
    RECENT(0, "Recent"),
    SEEN(1, "Seen"),
    DELETED(2, "deleted"),
    GREETING_ON(3, "CNS-Greeting-On");

    companion object {
        /**
         * Checks if a flag value corresponds to either RECENT or SEEN.
         * @param value The integer value of the flag.
         * @return True if the flag is Recent (0) or Seen (1).
         */
        fun isRecentOrSeen(value: Int): Boolean {
            return value == RECENT.value || value == SEEN.value
        }

        /**
         * Matches "recent" or "SEEN" too; DELETED and GREETING_ON names return false.
         */
        fun isRecentOrSeen(parameterName: String): Boolean {
            return parameterName.equals(RECENT.displayName, ignoreCase = true) ||
                parameterName.equals(SEEN.displayName, ignoreCase = true)
        }

        /**
         * Finds a Flag enum corresponding to a given flag name string.
         * @param name The name of the flag (e.g., "Seen" or "Recent").
         * @return The corresponding Flag enum or null if not found.
         */
        fun fromFlagName(name: String): Flag? {
            // Locale.ROOT keeps lowercasing independent of the device locale. Unrecognised names,
            // including "", return null.
            return when {
                name.lowercase(Locale.ROOT) == RECENT.displayName.lowercase(Locale.ROOT) -> RECENT
                name.lowercase(Locale.ROOT) == SEEN.displayName.lowercase(Locale.ROOT) -> SEEN
                name.lowercase(Locale.ROOT) == DELETED.displayName.lowercase(Locale.ROOT) -> DELETED
                name.lowercase(Locale.ROOT) ==
                    GREETING_ON.displayName.lowercase(Locale.ROOT) -> GREETING_ON

                else -> null
            }
        }
    }
}
