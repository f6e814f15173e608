package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity

class VvmKoinApplicationInjectCellularConnectivity(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * Every invoke repeats the lookup for CellularConnectivity. No instance is held by this class.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, CellularConnectivity::class, qualifier)
}
