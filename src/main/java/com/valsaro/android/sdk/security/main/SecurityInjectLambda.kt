/*
 * Supplies a SecurityAgent on demand: each call looks it up again in the root scope of the
 * component's Koin container, passing the stored qualifier and parameters, either of which may be
 * null.
 */
package com.valsaro.android.sdk.security.main

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("UNUSED")
internal class SecurityInjectLambda(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,

) : Lambda<SecurityAgent>(0), () -> SecurityAgent {
    override fun invoke(): SecurityAgent {
        return thisInject.getKoin().scopeRegistry.rootScope.get(SecurityAgent::class, qualifier, parameters)
    }
}
