package com.valsaro.visualvoicemail.model

import android.content.ComponentCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VvmKoinApplicationInjectFirebaseRemoteConfig(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {

    /**
     * This resolves by the FirebaseRemoteConfig class. The result is returned untyped and is not cached here.
     */
    override fun invoke(): Any? =
        thisInject.getKoin().get(FirebaseRemoteConfig::class, qualifier, parameters)
}
