package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.auth.AuthenticationManager

class VvmKoinApplicationInjectAuthenticationManager(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * Nothing is resolved at construction. Each invoke asks again for AuthenticationManager using
     * the stored qualifier.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, AuthenticationManager::class, qualifier)
}
