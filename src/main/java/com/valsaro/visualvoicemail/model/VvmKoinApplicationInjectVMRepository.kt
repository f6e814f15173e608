package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.data.VMRepository

class VvmKoinApplicationInjectVMRepository(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * Nothing is stored between calls. Callers must cast the Any? result to VMRepository
     * themselves.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, VMRepository::class, qualifier)
}
