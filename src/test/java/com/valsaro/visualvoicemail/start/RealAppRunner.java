package com.valsaro.visualvoicemail.start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each test in a sandbox of its own, as each start on a device is a new process: the app's
 * and its libraries' singletons (Koin, Firebase, WorkManager, databases, the SDKs' instances) begin
 * empty. Use it with {@link RealApp}: {@code @RunWith(RealAppRunner::class)}.
 */
public class RealAppRunner extends RobolectricTestRunner {

    private static final AtomicInteger PROCESSES = new AtomicInteger();

    public RealAppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A configuration that no other test has makes Robolectric build a new sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.valsaro.visualvoicemail.start.Process" + PROCESSES.incrementAndGet())
                .build();
    }
}
