/*
 * Resolves MetricOperations from the given component's Koin container on every invocation with the
 * stored qualifier and parameters, so the lookup waits until the function is actually called.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.metric.MetricOperations
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MetricOperationsProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<MetricOperations> {
    override fun invoke(): MetricOperations {
        return koinComponent.getKoin().get(qualifier = qualifier, parameters = parameters)
    }
}
