/*
 * Resolves a FileUtil from the given component's Koin container each time it is invoked, passing
 * the stored qualifier and parameters, where null means none.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.utils.FileUtil
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FileUtilProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<FileUtil> {
    override fun invoke(): FileUtil {
        return koinComponent.getKoin().get(qualifier = qualifier, parameters = parameters)
    }
}
