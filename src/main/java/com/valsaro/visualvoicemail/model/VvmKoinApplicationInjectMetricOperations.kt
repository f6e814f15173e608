/*
 * Exposes a Koin lookup of MetricOperations as a () -> Any? function object.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.metric.MetricOperations
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectMetricOperations(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * Each invocation repeats the lookup, and whether the same instance comes back depends on how
     * Koin registers MetricOperations.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(MetricOperations::class, qualifier, parameters)
}
