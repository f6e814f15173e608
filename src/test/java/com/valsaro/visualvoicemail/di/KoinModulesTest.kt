package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * VvmKoinApplication.onCreate on a device as the host sets it up: every Koin module of the di
 * package is loaded, and every definition resolves (a constructor argument that no module
 * provides, or a definition that throws, fails the start).
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KoinModulesTest {

    @get:Rule
    val realApp = RealApp()

    @OptIn(KoinInternalApi::class)
    @Test
    fun theStartLoadsEveryModuleAndEveryDefinitionResolves() {
        realApp.app()
        val koin = GlobalContext.get()
        val loaded = koin.instanceRegistry.instances.keys
        val modules = diModules()
        assertTrue(modules.keys.toString(), modules.size >= 20)
        val notLoaded = modules.filterValues { module -> !loaded.containsAll(module.mappings.keys) }.keys
        assertEquals(emptySet<String>(), notLoaded)

        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .mapNotNull { definition ->
                runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                    .exceptionOrNull()?.let { "${definition.primaryType.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
            }
        assertEquals(emptyList<String>(), failures)
    }

    /** The Koin modules declared in the di package (top-level vals), by name. */
    private fun diModules(): Map<String, Module> =
        File("target/classes/com/valsaro/visualvoicemail/di").list()!!.filter { it.endsWith("Kt.class") }
            .map { Class.forName("com.valsaro.visualvoicemail.di." + it.removeSuffix(".class")) }
            .flatMap { type -> type.methods.filter { it.returnType == Module::class.java && it.parameterCount == 0 } }
            .associate { it.name to it.invoke(null) as Module }
}
