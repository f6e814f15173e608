/*
 * Wraps a deferred Koin lookup of RemoteConfig, which is this package tree's own type and not
 * FirebaseRemoteConfig, as a callable provider.
 */
package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectRemoteConfig(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * The lookup runs on each call with the stored qualifier and parameters, and callers cast the
     * Any? result.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(RemoteConfig::class, qualifier, parameters)
}
