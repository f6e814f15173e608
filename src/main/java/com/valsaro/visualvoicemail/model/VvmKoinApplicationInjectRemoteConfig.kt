package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig

class VvmKoinApplicationInjectRemoteConfig(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * The lookup waits until invoke, and repeated calls each perform their own resolution.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, RemoteConfig::class, qualifier)
}
