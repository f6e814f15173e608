package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.model.preferences.Prefs

class VvmKoinApplicationInjectPrefs(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * The result is returned as Any? with no cast. Every invoke performs a fresh lookup.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, Prefs::class, qualifier)
}
