package com.valsaro.environmentsdk

import androidx.annotation.Keep

@Keep
enum class Environment {
    /** Production environment. */
    PROD,

    PPD,

    PPD2,

    /** STAGING-A environment */
    STAGING,

    /** STAGING-B environment */
    STAGING2,

    /** PLAB 1 environment */
    PLAB01,

    /** QA-B environment */
    QA2,

    /** ILAB 1 environment */
    ILAB01,

    /** QLAB07 */
    QLAB07,

    /** QLAB02 */
    QLAB02,

    /** QLAB06 */
    QLAB06,

    /** QLAB01 */
    QLAB01,

    /** TV_TMM */
    TV_TMM,

    /** LOCAL_HOST */
    LOCAL_HOST;

    companion object {
        /**
         * Maps a stored ordinal back to its name, so reordering the entries changes what saved
         * ordinals mean.
         */
        @JvmStatic
        fun getName(ordinal: Int): String {
            // Throws ArrayIndexOutOfBoundsException for an ordinal outside 0..13.
            return values()[ordinal].name
        }
    }
}
