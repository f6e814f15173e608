/*
 * Sets up a separate Koin application for the security SDK by giving it the supplied Android
 * context and the security SDK module.
 */
package com.valsaro.android.sdk.security.di

import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class StartLocalKoinLambda(
    private val context: Context,
) :
    Lambda<Unit>(1), (KoinApplication) -> Unit {
    override fun invoke(localKoinApp: KoinApplication) {
        localKoinApp.androidContext(context)
        localKoinApp.modules(listOf(SecuritySdkModules.securitySdkModule))
    }
}
