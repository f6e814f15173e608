package com.valsaro.visualvoicemail.view.ui.inbox

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.metric.MetricOperations
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// From InboxMainFragment.kt
// Resolves MetricOperations from the component's Koin scope
fun ComponentCallbacks.resolveMetricOperations(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): MetricOperations = getKoinScope().get(MetricOperations::class, qualifier, parameters)
