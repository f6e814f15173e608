package com.valsaro.visualvoicemail.model

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.valsaro.visualvoicemail.utils.Constants.REMOTE_CONFIG_MIN_FETCH_INTERVAL

/**
 * This is a lambda with receiver, so setMinimumFetchIntervalInSeconds(...) runs on whichever
 * builder instance applies it.
 */
val remoteConfigSettings: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
    setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_MIN_FETCH_INTERVAL)
}

/**
 * The minimum fetch interval that remoteConfigSettings sets.
 */
fun getRemoteConfigTimeoutSeconds(): Long =
    FirebaseRemoteConfigSettings.Builder().apply(remoteConfigSettings).minimumFetchIntervalInSeconds
