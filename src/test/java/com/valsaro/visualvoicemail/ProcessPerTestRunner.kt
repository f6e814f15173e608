package com.valsaro.visualvoicemail

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Runs each test of the started app in a sandbox of its own, as a device gives each launch a new
 * process: Robolectric otherwise hands one sandbox (one set of static fields) to every test with
 * the same configuration, and the app's SDKs keep the first test's application, Koin and
 * preferences in static singletons (the security SDK's agent, DAT preferences, ...). The sandbox
 * key is made unique per test by naming the test in the (unused) list of classes not to acquire.
 */
class ProcessPerTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("process.of." + method.declaringClass.name + "." + method.name)
            .build()
}
