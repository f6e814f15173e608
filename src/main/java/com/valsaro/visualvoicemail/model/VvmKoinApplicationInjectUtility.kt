package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.utils.Utility

class VvmKoinApplicationInjectUtility(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * The same qualifier and parameters are used for every call. The lookup is never cached.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, Utility::class, qualifier)
}
