package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.sim.Error4xxReceiver

class VvmKoinApplicationInjectError4xxReceiver(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * The lookup is deferred until invoke, so constructing this object resolves nothing by itself.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, Error4xxReceiver::class, qualifier)
}
