package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.android.gms.internal.measurement.q0_2
import com.valsaro.visualvoicemail.metric.MetricOperations

class VvmKoinApplicationInjectMetricOperations(
    private val thisInject: ComponentCallbacks,
    private val qualifier: qb.a?,
    private val parameters: (() -> Any?)?
) : () -> Any? {

    /**
     * The result comes back as Any? and must be cast. This class keeps no reference to it.
     */
    override fun invoke(): Any? =
        q0_2.r(thisInject).b(parameters, MetricOperations::class, qualifier)
}
