/*
 * Resolves VMSvcManager from this component's Koin container, with an optional qualifier and
 * definition parameters passed straight to get.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.api.VMSvcManager
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal inline fun KoinComponent.vmSvcManager(qualifier: Qualifier? = null, noinline parameters: ParametersDefinition? = null) =
    getKoin().get<VMSvcManager>(qualifier, parameters)
