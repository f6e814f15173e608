package com.valsaro.visualvoicemail.start;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;

import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.koin.core.context.GlobalContext;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Starts the real app for a test as its host would: the stand-ins on loopback (Host), then, when
 * the test first asks for the application, the device, the manifest's providers and Firebase's
 * values put in place before VvmKoinApplication.onCreate runs. The test class runs with
 * {@link RealAppRunner} (each test a new process) and is annotated
 * {@code @LazyApplication(LazyApplication.LazyLoad.ON)} so that Robolectric waits for the host.
 * Usage: {@code @get:Rule val app = RealApp()}, then {@code app.app()}, {@code app.host()}.
 */
public final class RealApp implements TestRule {

    private final Path mailboxFolder;
    private Host host;
    private Exception hostError;
    private final List<Consumer<Application>> beforeOnCreateActions = new ArrayList<>();
    /** Held here: the lifecycle monitor keeps its callbacks only weakly. */
    private final ApplicationLifecycleCallback beforeOnCreate = (app, stage) -> {
        if (stage != ApplicationStage.PRE_ON_CREATE) return;
        try {
            host.beforeApplicationOnCreate(app);
            for (Consumer<Application> action : beforeOnCreateActions) action.accept(app);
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

    /**
     * Runs the action after the host's preparations and before VvmKoinApplication.onCreate (what
     * was on the device before this start); call it before {@link #app()}.
     */
    public void beforeOnCreate(Consumer<Application> action) {
        beforeOnCreateActions.add(action);
    }

    /** The application, created (and VvmKoinApplication.onCreate run) on the first call. */
    public Application app() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        if (hostError != null) throw hostError;
        return app;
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
                RunWith runner = description.getTestClass().getAnnotation(RunWith.class);
                if (runner == null || !RealAppRunner.class.isAssignableFrom(runner.value())) {
                    throw new IllegalStateException("RealApp needs @RunWith(RealAppRunner.class) on " + description.getTestClass());
                }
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
