package com.valsaro.visualvoicemail.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.valsaro.visualvoicemail.start.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Koin modules that VvmKoinApplication loads and that are in the build, on a device as the
 * host sets it up: every definition must resolve (a constructor argument that no module provides,
 * or a definition that throws, fails the start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinModulesTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheAppModulesResolves() {
        Host.start(null).use { host ->
            val app: Application = ApplicationProvider.getApplicationContext()
            // WorkManager and FirebaseApp are process-wide singletons that the start sets up again
            WorkManagerImpl.setDelegate(null)
            FirebaseApp.clearInstancesForTest()
            host.beforeApplicationOnCreate(app)
            val koin = startKoin {
                androidContext(app)
                modules(
                    dataModule, retrofitModule, apiModule, kafkaModule, metricModule,
                    utilityModule, accountModule, viewModelModule, preferenceModule,
                    authModule, audioModule, featureLookupModule, workManagerModule, importExportModule,
                    greetingModule, voicemailsModule, eUiccManagerModule, externalScopeModule, myAccountModule,
                    usecaseModule, simSwapModule, error4xxModule, vVMFirebaseMessagingHandlerModule, translationsModule
                )
            }.koin
            try {
                val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
                    .mapNotNull { definition ->
                        runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                            .exceptionOrNull()?.let { "${definition.primaryType.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
                    }
                assertEquals(emptyList<String>(), failures)
            } finally {
                stopKoin()
            }
        }
    }
}
