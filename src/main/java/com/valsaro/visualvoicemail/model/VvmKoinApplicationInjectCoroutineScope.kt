package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import kotlinx.coroutines.CoroutineScope

class VvmKoinApplicationInjectCoroutineScope(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * This looks up CoroutineScope by type. The qualifier is the only thing that distinguishes
     * between several registered scopes.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, CoroutineScope::class, qualifier)
}
