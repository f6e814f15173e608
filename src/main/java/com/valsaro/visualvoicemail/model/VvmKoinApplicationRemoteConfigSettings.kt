package com.valsaro.visualvoicemail.model

import com.google.firebase.remoteconfig.g_2

/**
 * This is a lambda with receiver, so a(...) runs on whichever g_2 instance applies it.
 */
val remoteConfigSettings: g_2.() -> Unit = {
    a(86400L)
}
