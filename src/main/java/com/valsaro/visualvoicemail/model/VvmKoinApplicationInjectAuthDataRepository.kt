package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.auth.AuthDataRepository

class VvmKoinApplicationInjectAuthDataRepository(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * This resolves AuthDataRepository again on every invoke. Callers needing one instance must
     * keep the result.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, AuthDataRepository::class, qualifier)
}
