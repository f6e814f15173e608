package com.valsaro.visualvoicemail.model

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * This is a lambda with receiver, so setMinimumFetchIntervalInSeconds(...) runs on whichever
 * builder instance applies it.
 */
val remoteConfigSettings: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
    setMinimumFetchIntervalInSeconds(86400L)
}

/**
 * The minimum fetch interval that remoteConfigSettings sets.
 */
fun getRemoteConfigTimeoutSeconds(): Long =
    FirebaseRemoteConfigSettings.Builder().apply(remoteConfigSettings).minimumFetchIntervalInSeconds
