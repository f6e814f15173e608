/*
 * Stores the current wall-clock time in milliseconds as the last remote config fetch.
 */
package com.valsaro.visualvoicemail.model

suspend fun VvmKoinApplication.saveRemoteConfigLastFetch() {
    preferences.setRemoteConfigLastFetch(System.currentTimeMillis())
}
