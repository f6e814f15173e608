/*
 * Looks up MetricOperations in this component's Koin container, passing the optional qualifier and
 * parameters straight through.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.metric.MetricOperations
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * noinline lets parameters be handed on to get as a value.
 */
internal inline fun KoinComponent.metricOperations(qualifier: Qualifier? = null, noinline parameters: ParametersDefinition? = null) =
    getKoin().get<MetricOperations>(qualifier, parameters)
