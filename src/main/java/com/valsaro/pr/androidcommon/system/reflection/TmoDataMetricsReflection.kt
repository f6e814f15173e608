/*
 * Maps a version code, given as an Int or a String, onto an ApiVersion constant, falling back to
 * UNKNOWN_VERSION when nothing matches.
 */
package com.valsaro.pr.androidcommon.system.reflection

class TmoDataMetricsReflection {

    enum class ApiVersion(val intCode: Int, val stringCode: String) {
        UNKNOWN_VERSION(-1, "0.9.3"),
        VERSION_1(1, "1");

        companion object {
            @JvmStatic
            fun valueByCode(version: Any?): ApiVersion {
                // Any other type, including null, gives UNKNOWN_VERSION; for example 1 or "1"
                // gives VERSION_1, while 2 gives UNKNOWN_VERSION.
                when (version) {
                    is Int -> {
                        return values().firstOrNull { it.intCode == version } ?: UNKNOWN_VERSION
                    }

                    is String -> {
                        return values().firstOrNull { it.stringCode == version } ?: UNKNOWN_VERSION
                    }
                }
                return UNKNOWN_VERSION
            }
        }
    }
}
