package com.valsaro.visualvoicemail.view.ui.inbox

import android.content.ComponentCallbacks

import com.valsaro.visualvoicemail.metric.MetricOperations

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope

// Resolves MetricOperations from the Koin scope of the given component.
class MetricOperationsProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any,
Lambda<Any>(0) {
    /**
     * Returns Any, so callers must cast to MetricOperations; null qualifier and parameters are
     * forwarded as given.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(MetricOperations::class, qualifier, parameters)
}

// From InboxMainFragment.kt
// Resolves MetricOperations from the component's Koin scope
fun ComponentCallbacks.resolveMetricOperations(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): MetricOperations = getKoinScope().get(MetricOperations::class, qualifier, parameters)
