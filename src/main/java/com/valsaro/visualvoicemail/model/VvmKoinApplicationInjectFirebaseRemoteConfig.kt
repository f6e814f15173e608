package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.google.firebase.remoteconfig.f_2

class VvmKoinApplicationInjectFirebaseRemoteConfig(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * This resolves by the f_2 class. The result is returned untyped and is not cached here.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, f_2::class, qualifier)
}
