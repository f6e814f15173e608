package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.data.DataRepository

class VvmKoinApplicationInjectDataRepository(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * Each call repeats the lookup. A null qualifier or null parameters are passed through
     * unchanged.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, DataRepository::class, qualifier)
}
