/*
 * Defers the Koin lookup of KafkaOperations until invocation and returns the result untyped.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.kafka.KafkaOperations
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectKafkaOperations(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * The ComponentCallbacks is kept only to reach Koin via getKoin(), and qualifier and
     * parameters pass through unchanged.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(KafkaOperations::class, qualifier, parameters)
}
