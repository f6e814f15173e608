package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.auth.DatUtil

class VvmKoinApplicationInjectDatUtil(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * A null parameters lambda is forwarded as is. The result needs a cast before use.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, DatUtil::class, qualifier)
}
