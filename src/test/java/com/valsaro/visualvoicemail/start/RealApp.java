package com.valsaro.visualvoicemail.start;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;
import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.FirebaseApp;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.koin.core.context.GlobalContext;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the real app for a test as its host would: the stand-ins on loopback (Host), then, when
 * the test first asks for the application, the device, the manifest's providers and Firebase's
 * values put in place before VvmKoinApplication.onCreate runs. The test class (or method) must be
 * annotated {@code @LazyApplication(LazyApplication.LazyLoad.ON)} so that Robolectric waits.
 * Usage: {@code @get:Rule val app = RealApp()}, then {@code app.app()}, {@code app.host()}.
 */
public final class RealApp implements TestRule {

    private final Path mailboxFolder;
    private Host host;
    private Exception hostError;
    /** Held here: the lifecycle monitor keeps its callbacks only weakly. */
    private final ApplicationLifecycleCallback beforeOnCreate = (app, stage) -> {
        if (stage != ApplicationStage.PRE_ON_CREATE) return;
        try {
            host.beforeApplicationOnCreate(app);
        } catch (Exception e) {
            hostError = e;
        }
    };

    /** An empty new mailbox on the SIM's line. */
    public RealApp() {
        this(null);
    }

    /** The mailbox seeded from a folder (README "Stand-ins"), null for an empty one. */
    public RealApp(Path mailboxFolder) {
        this.mailboxFolder = mailboxFolder;
    }

    public Host host() {
        return host;
    }

    /** The application, created (and VvmKoinApplication.onCreate run) on the first call. */
    public Application app() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        if (hostError != null) throw hostError;
        return app;
    }

    /**
     * Each test is a new process on a device; here the JVM is shared, so the process-wide
     * singletons that the last test's app left behind are dropped: Koin, FirebaseApp, WorkManager,
     * androidx.startup's record of what it initialized, and the process lifecycle (its observers
     * and its count of started activities).
     */
    private static void freshProcess() throws Exception {
        if (GlobalContext.INSTANCE.getOrNull() != null) GlobalContext.INSTANCE.stopKoin();
        FirebaseApp.clearInstancesForTest();
        WorkManagerImpl.setDelegate(null);
        set(WorkManagerImpl.class, null, "sDefaultInstance", null);
        set(AppInitializer.class, null, "sInstance", null);
        ((AtomicBoolean) get(LifecycleDispatcher.class, null, "initialized")).set(false);
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(ProcessLifecycleOwner.class, process, "registry", new LifecycleRegistry(process));
        set(ProcessLifecycleOwner.class, process, "startedCounter", 0);
        set(ProcessLifecycleOwner.class, process, "resumedCounter", 0);
        set(ProcessLifecycleOwner.class, process, "pauseSent", true);
        set(ProcessLifecycleOwner.class, process, "stopSent", true);
    }

    private static Object get(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                LazyApplication lazy = description.getAnnotation(LazyApplication.class);
                if (lazy == null) lazy = description.getTestClass().getAnnotation(LazyApplication.class);
                if (lazy == null || lazy.value() != LazyApplication.LazyLoad.ON) {
                    throw new IllegalStateException("RealApp needs @LazyApplication(LazyApplication.LazyLoad.ON) on " + description);
                }
                freshProcess();
                host = Host.start(mailboxFolder);
                Thread.UncaughtExceptionHandler platformHandler = Thread.getDefaultUncaughtExceptionHandler();
                ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(beforeOnCreate);
                try {
                    base.evaluate();
                    if (!host.crashes.isEmpty()) throw new AssertionError("the app crashed", host.crashes.get(0));
                } finally {
                    Thread.setDefaultUncaughtExceptionHandler(platformHandler);
                    ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(beforeOnCreate);
                    GlobalContext.INSTANCE.stopKoin();
                    host.close();
                }
            }
        };
    }
}
