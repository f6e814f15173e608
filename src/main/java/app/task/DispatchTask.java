/*
 * Packs four untyped slots and an integer selector into one Runnable, so a single class can carry
 * several unrelated jobs to whatever thread or executor runs it. The jobs are closing a cascading
 * popup and opening a submenu, toggling WorkManager constraint-proxy receivers, storing worker
 * progress, restoring instrumented view listeners, starting the monitoring agent, and a group of
 * measurement-service calls. What each slot holds depends entirely on kind, and each case casts
 * the slots to the types it expects, so a task built with the wrong slot order fails with
 * ClassCastException when it runs. Cases 5 and 8 do no work inline: they hand a new task to the
 * measurement service, and case 5 hands over a kind 7 instance of this same class.
 */
package app.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.work.WorkInfo$State;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import agent.AgentConfig;
import agent.AgentRuntime;
import agent.AgentThreadFactory;
import availability.ApiAvailability;
import breadcrumb.BreadcrumbTracker;
import checks.Preconditions;
import app.text.HolderBase;
import popup.PopupHandler;
import store.PersistentQueue;
import util.ComponentHelper;
import util.MeasurementTask;
import util.ProgressUpdater;

import com.appdynamics.eumagent.runtime.crashes.NativeCrashHandler;
import com.appdynamics.eumagent.runtime.private_.b1_2;
import com.appdynamics.eumagent.runtime.private_.b2;
import com.appdynamics.eumagent.runtime.private_.d2_2;
import com.appdynamics.eumagent.runtime.private_.e2_2;
import com.appdynamics.eumagent.runtime.private_.g0_2;
import com.appdynamics.eumagent.runtime.private_.g1_2;
import com.appdynamics.eumagent.runtime.private_.h_2;
import com.appdynamics.eumagent.runtime.private_.i1_2;
import com.appdynamics.eumagent.runtime.private_.i2_2;
import com.appdynamics.eumagent.runtime.private_.j0_2;
import com.appdynamics.eumagent.runtime.private_.k2_2;
import com.appdynamics.eumagent.runtime.private_.k_2;
import com.appdynamics.eumagent.runtime.private_.l1_2;
import com.appdynamics.eumagent.runtime.private_.l_2;
import com.appdynamics.eumagent.runtime.private_.m0_2;
import com.appdynamics.eumagent.runtime.private_.m_2;
import com.appdynamics.eumagent.runtime.private_.n_2;
import com.appdynamics.eumagent.runtime.private_.o0_2;
import com.appdynamics.eumagent.runtime.private_.p2_2;
import com.appdynamics.eumagent.runtime.private_.r0_2;
import com.appdynamics.eumagent.runtime.private_.s1_2;
import com.appdynamics.eumagent.runtime.private_.s_2;
import com.appdynamics.eumagent.runtime.private_.t0_2;
import com.appdynamics.eumagent.runtime.private_.t_2;
import com.appdynamics.eumagent.runtime.private_.w_2;
import com.appdynamics.eumagent.runtime.private_.x1_2;
import com.appdynamics.eumagent.runtime.private_.y0_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.n2_2;
import com.google.android.gms.measurement.internal.n3_2;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzo;

import java.io.File;
import java.lang.ref.Reference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every field is final and set only by the constructors, so a task cannot be retargeted after it
 * is built.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run(); values 0 through 8 have their own cases, and any other value
     * falls to the default event-logging branch.
     */
    public final int kind;
    /**
     * These four slots have no fixed meaning; for example, with kind 7 primary is the measurement
     * service, secondary the event, tertiary a string, and quaternary the receiver of the
     * resulting bytes.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Stores the arguments in slot order: obj goes to primary, obj2 to secondary, obj3 to tertiary
     * and obj4 to quaternary.
     */
    public DispatchTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }

    /**
     * Rotates the arguments instead of storing them in order: obj4 becomes primary and obj through
     * obj3 fill secondary through quaternary, so new DispatchTask(a, b, c, d, k, 0) has primary d
     * and secondary a.
     */
    public DispatchTask(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i;
        this.secondary = obj;
        this.tertiary = obj2;
        this.quaternary = obj3;
        this.primary = obj4;
    }

    /**
     * Runs for kind 6. Secondary is an AtomicReference that serves as both the result holder and
     * the lock that notify() requires, which is why the whole call runs inside synchronized on it.
     * Primary is the measurement service, tertiary the app info and quaternary the request Bundle.
     */
    private void fetchTriggerUris() {
        synchronized ((AtomicReference) this.secondary) {
            try {
                n2_2 service = (n2_2) this.primary;
                // A RemoteException is logged by the catch below and leaves the reference
                // unchanged; only a successful binder call stores a value.
                try {
                    // A null binder means there is no service connection, so the method returns
                    // early, but the finally block still notifies and the reference keeps whatever
                    // it held before.
                    com.google.android.gms.measurement.internal.y_2 binder = service.f;
                    if (binder == null) {
                        service.d().p.b("Failed to get trigger URIs; not connected to service");
                        return;
                    }
                    Preconditions.checkNotNull((zzo) this.tertiary);
                    ((AtomicReference) this.secondary).set(binder.e_3((Bundle) this.quaternary, (zzo) this.tertiary));
                    service.d0();
                } catch (RemoteException e) {
                    ((n2_2) this.primary).d().p.c("Failed to get trigger URIs; remote exception", e);
                }
            } finally {
                // Wake up the caller waiting on the reference in every case
                ((AtomicReference) this.secondary).notify();
            }
        }
    }

    /**
     * Dispatches on kind. Every case ends in return or throw, so control never falls through from
     * one case into the next.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 layout: secondary is an optional MenuInfo for an open menu, primary the popup
            // handler, tertiary the chosen item and quaternary the menu builder.
            case 0:
                MenuInfo menuInfo = (MenuInfo) this.secondary;
                if (menuInfo != null) {
                    PopupHandler popupHandler = (PopupHandler) this.primary;
                    ((CascadingPopup) popupHandler.popup).shouldCloseImmediately = true;
                    menuInfo.menu.close(false);
                    ((CascadingPopup) popupHandler.popup).shouldCloseImmediately = false;
                }
                MenuItem menuItem = (MenuItem) this.tertiary;
                // Only an enabled item that has a submenu is performed, with the flag value 4
                // passed as is; any other item leaves the task having only closed the previous
                // menu.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuBuilder) this.quaternary).performItemAction(menuItem, null, 4);
                    return;
                }
                return;
            // Kind 1 layout: secondary is the broadcast Intent, tertiary the Context, and
            // quaternary the PendingResult that keeps the broadcast open while this runs.
            case 1:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.quaternary;
                try {
                    Context context = (Context) this.tertiary;
                    Intent intent = (Intent) this.secondary;
                    // A missing extra reads as false, so an intent without these extras disables
                    // all four proxy receivers.
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    StringBuilder sb = new StringBuilder("Updating proxies: (BatteryNotLowProxy (");
                    sb.append(booleanExtra);
                    sb.append("), BatteryChargingProxy (");
                    sb.append(booleanExtra2);
                    sb.append("), StorageNotLowProxy (");
                    sb.append(booleanExtra3);
                    sb.append("), NetworkStateProxy (");
                    sb.append(booleanExtra4);
                    sb.append("), ");
                    androidx.work.r_2.d().a(ConstraintProxyUpdateReceiver.a, sb.toString());
                    ComponentHelper.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, booleanExtra);
                    ComponentHelper.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, booleanExtra2);
                    ComponentHelper.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, booleanExtra3);
                    ComponentHelper.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, booleanExtra4);
                    // finish() is called on both paths: here on success, and in the catch before
                    // any failure is rethrown, so the broadcast is never left pending.
                    pendingResult.finish();
                    return;
                } catch (Throwable th) {
                    pendingResult.finish();
                    throw th;
                }
            // Kind 2 layout: primary is the progress updater, secondary the work UUID, tertiary
            // the progress data, and quaternary the future that is completed with the outcome.
            case 2:
                Object future = this.quaternary;
                UUID uuid = (UUID) this.secondary;
                String uuid2 = uuid.toString();
                androidx.work.r_2 logger = androidx.work.r_2.d();
                String str = ProgressUpdater.TAG;
                logger.a(str, "Updating progress for " + uuid + " (" + (androidx.work.g_2) this.tertiary + ")");
                ProgressUpdater updater = (ProgressUpdater) this.primary;
                // The lookup and the insert share one transaction, and only the success path marks
                // it successful, so any failure leaves nothing committed.
                updater.workDatabase.beginTransaction();
                try {
                    androidx.work.impl.model.r_2 workSpec = updater.workDatabase.i().l(uuid2);
                    // A missing spec means the worker has already finished. The
                    // IllegalStateException thrown for it is caught below and delivered to the
                    // future instead of escaping run().
                    if (workSpec != null) {
                        // Progress from a worker that is not RUNNING is logged and dropped, yet
                        // the future still completes with null and the transaction is still
                        // committed.
                        if (workSpec.b == WorkInfo$State.RUNNING) {
                            androidx.work.impl.model.m_2 progress = new androidx.work.impl.model.m_2(uuid2, (androidx.work.g_2) this.tertiary);
                            updater.workDatabase.h().n(progress);
                        } else {
                            androidx.work.r_2.d().g(str, "Ignoring setProgressAsync(...). WorkSpec (" + uuid2 + ") is not in a RUNNING state.");
                        }
                        ((androidx.work.impl.utils.futures.i_2) future).i(null);
                        updater.workDatabase.setTransactionSuccessful();
                    } else {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                } catch (Throwable th2) {
                    // If logging or failing the future itself throws, the transaction is ended
                    // here before rethrowing, so it is never left open.
                    try {
                        androidx.work.r_2.d().c(str, "Error updating Worker progress", th2);
                        ((androidx.work.impl.utils.futures.i_2) future).j(th2);
                    } catch (Throwable th3) {
                        updater.workDatabase.endTransaction();
                        throw th3;
                    }
                }
                // Reached after success and after a handled failure, so endTransaction runs
                // exactly once on every path.
                updater.workDatabase.endTransaction();
                return;
            case 3:
                // Restore the original listeners that were replaced for instrumentation
                l1_2 hierarchyListeners = (l1_2) this.secondary;
                // Any of the four slots may be null and is then skipped. Each map is cleared after
                // its listeners are put back, so running the same task again changes nothing.
                if (hierarchyListeners != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) hierarchyListeners.a.entrySet()) {
                        ((ViewGroup) entry.getKey()).setOnHierarchyChangeListener((ViewGroup.OnHierarchyChangeListener) entry.getValue());
                    }
                    hierarchyListeners.a.clear();
                }
                g0_2 clickListeners = (g0_2) this.tertiary;
                if (clickListeners != null) {
                    // Each view maps to a list here, and every element is set in turn; because
                    // setOnClickListener replaces the previous listener, the last entry in each
                    // list is the one left on the view.
                    for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) clickListeners.c).entrySet()) {
                        Iterator it = ((ArrayList) entry2.getValue()).iterator();
                        while (it.hasNext()) {
                            ((View) entry2.getKey()).setOnClickListener((View.OnClickListener) it.next());
                        }
                    }
                    ((Map) clickListeners.c).clear();
                }
                g0_2 itemClickListeners = (g0_2) this.quaternary;
                if (itemClickListeners != null) {
                    // Item-click entries hold a single listener per AdapterView, so each one is
                    // set once.
                    for (Map.Entry entry3 : (Set<Map.Entry>) ((Map) itemClickListeners.c).entrySet()) {
                        ((AdapterView) entry3.getKey()).setOnItemClickListener((AdapterView.OnItemClickListener) entry3.getValue());
                    }
                    ((Map) itemClickListeners.c).clear();
                }
                androidx.compose.ui.graphics.vector.e_2 focusListeners = (androidx.compose.ui.graphics.vector.e_2) this.primary;
                if (focusListeners != null) {
                    // Same list handling as for click listeners: the last focus listener in each
                    // list is the one that stays on the view.
                    for (Map.Entry entry4 : (Set<Map.Entry>) ((Map) focusListeners.a_2).entrySet()) {
                        Iterator it2 = ((ArrayList) entry4.getValue()).iterator();
                        while (it2.hasNext()) {
                            ((View) entry4.getKey()).setOnFocusChangeListener((View.OnFocusChangeListener) it2.next());
                        }
                    }
                    ((Map) focusListeners.a_2).clear();
                    return;
                }
                return;
            // Kind 4 starts the monitoring agent. Secondary is the config, tertiary the config
            // store, quaternary a string passed to the crash handler and session info, and primary
            // the executor the event bus runs on. Any Throwable anywhere in setup is logged by the
            // outer catch and shuts the agent down.
            case 4:
                try {
                    AgentConfig config = (AgentConfig) this.secondary;
                    Context context2 = config.context;
                    com.google.common.reflect.x_2 settings = new com.google.common.reflect.x_2(context2);
                    // A stored disable_agent_till time in the future stops start-up. When the key
                    // is missing, the default of -1 is always earlier than the current time, so
                    // start-up goes on.
                    if (((l_2) settings.c).d("disable_agent_till", -1L) > System.currentTimeMillis()) {
                        if (m4_2.b(2)) {
                            m4_2.i("Agent is disabled until = " + ((l_2) settings.c).d("disable_agent_till", -1L) + ". Shutting down agent.");
                        }
                        AgentRuntime.shutdown(0L);
                        return;
                    }
                    com.appdynamics.eumagent.runtime.private_.g_2 crashState = new com.appdynamics.eumagent.runtime.private_.g_2(1);
                    d2_2 configStore = (d2_2) this.tertiary;
                    t_2 eventBus = AgentRuntime.eventBus;
                    BreadcrumbTracker breadcrumbTracker = new BreadcrumbTracker(configStore, config.context, eventBus);
                    String str2 = (String) this.quaternary;
                    NativeCrashHandler nativeCrashHandler = new NativeCrashHandler(config.context, str2, eventBus, config.crashHandlerMode, breadcrumbTracker);
                    AgentRuntime.nativeCrashHandler = nativeCrashHandler;
                    // A nonzero result from setupSignalHandler is only logged and an
                    // UnsatisfiedLinkError is swallowed; in both cases the follow-up job is still
                    // scheduled.
                    if (NativeCrashHandler.k) {
                        try {
                            if (nativeCrashHandler.setupSignalHandler(nativeCrashHandler.b, nativeCrashHandler.c, Build.FINGERPRINT, "23.7.2",
                                    "bd701353cd374a53286f4ddccc10626a4923aa33", Build.VERSION.RELEASE, nativeCrashHandler.d,
                                    nativeCrashHandler.f, nativeCrashHandler.g, 99, nativeCrashHandler.e) != 0) {
                                m4_2.i("Failed to setup native crash handler");
                            }
                        } catch (UnsatisfiedLinkError e2) {
                            // native library not available
                        }
                        nativeCrashHandler.a.a(new s_2(new androidx.activity.f_2(nativeCrashHandler, 21), 0L, -1L));
                    }
                    x1_2 sessionInfo = new x1_2(config.context, str2, config.instanceName, eventBus, crashState, breadcrumbTracker);
                    // A null application name skips validation entirely. An empty name throws, and
                    // the outer catch turns that into a shutdown.
                    if (config.applicationName != null) {
                        String str3 = config.applicationName;
                        char[] charTable = s1_2.a;
                        if (str3 == null || str3.length() == 0) {
                            throw new IllegalArgumentException("Application name cannot be the empty string");
                        }
                        // Package-style name: letter-started segments joined by dots, at least one dot
                        boolean valid = false;
                        boolean segmentStart = true;
                        // valid becomes true only at a dot that follows a non-starting character
                        // and is not the last character. A character rejected by s1_2.e that is
                        // not a digit or underscore, or a dot at the end, stops the loop with
                        // valid false. A name with no dot at all therefore never sets valid.
                        for (int i2 = 0; i2 < str3.length(); i2++) {
                            char charAt = str3.charAt(i2);
                            if (segmentStart) {
                                if (!s1_2.e(charAt)) {
                                    valid = false;
                                    break;
                                }
                                segmentStart = false;
                            } else if (!s1_2.e(charAt) && !Character.isDigit(charAt) && charAt != '_') {
                                if (charAt != '.' || i2 == str3.length() - 1) {
                                    valid = false;
                                    break;
                                }
                                valid = true;
                                segmentStart = true;
                            }
                        }
                        if (!valid) {
                            throw new IllegalArgumentException("Application name is not valid. Package naming convention could be found in http://developer.android.com/guide/topics/manifest/manifest-element.html");
                        }
                        sessionInfo.f = str3;
                    }
                    String str4 = config.collectorUrl;
                    String str5 = config.screenshotUrl;
                    androidx.databinding.x_2 connectionFactory = config.connectionFactory;
                    // A malformed collector or screenshot URL throws MalformedURLException, which
                    // also ends in shutdown. The relative paths resolve against their base by
                    // standard URL rules: a base path ending in a slash keeps its last segment,
                    // while one without a trailing slash has that segment replaced.
                    URL url = new URL(str4);
                    URL eumServerEndpoint = new URL(str5);
                    URL eumCollectorRequest = new URL(url, "eumcollector/mobileMetrics?version=2");
                    URL agentCountEndpoint = new URL(url, "eumcollector/mobileAgentCount");
                    URL screenshotEndpoint = new URL(eumServerEndpoint, "screenshots/v1/application/");
                    BreadcrumbTracker collectorClient = new BreadcrumbTracker(eumCollectorRequest, agentCountEndpoint, screenshotEndpoint, sessionInfo, connectionFactory);
                    // A single I/O thread. DiscardPolicy silently drops any task the pool rejects,
                    // for example after shutdown, instead of throwing.
                    AgentThreadFactory threadFactory = new AgentThreadFactory("ADEum-Agent-IO");
                    ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, threadFactory, discardPolicy);
                    new y0_2(eventBus);
                    Context context4 = config.context;
                    m_2 database = new m_2(context4);
                    // Ordinary beacons and crash beacons get separate persistent queues in the
                    // same database. Each queue and the buffer wrapping it receive the same limit
                    // argument: 200 for beacons and 4 for crash beacons.
                    PersistentQueue beaconQueue = new PersistentQueue(database, "beacons", new androidx.databinding.v_2(), 200);
                    androidx.compose.runtime.snapshots.q_2 beaconBuffer = new androidx.compose.runtime.snapshots.q_2(beaconQueue, eventBus, 200);
                    h_2 crashBeaconSerializer = new h_2();
                    PersistentQueue crashBeaconQueue = new PersistentQueue(database, "crash_beacons", crashBeaconSerializer, 4);
                    androidx.compose.runtime.snapshots.q_2 crashBeaconBuffer = new androidx.compose.runtime.snapshots.q_2(crashBeaconQueue, eventBus, 4);
                    d2_2 queueStore = new d2_2(beaconBuffer, crashBeaconBuffer, eventBus, configStore);
                    e2_2 beaconSender = new e2_2(collectorClient, settings, eventBus, queueStore, scheduledThreadPoolExecutor, configStore, sessionInfo);
                    i2_2 agentSettings = (i2_2) configStore.b;
                    // The interval from the agent settings wins when it is non-null; otherwise
                    // 3000 is used.
                    long longValue = agentSettings.i != null ? agentSettings.i.longValue() : 3000L;
                    p2_2 monitor = AgentRuntime.monitor;
                    k2_2 anrDetector = new k2_2(longValue, eventBus, monitor);
                    m4_2.i("Starting ANRDetector with frequency:" + anrDetector.d);
                    anrDetector.e.a(new s_2(anrDetector.j, anrDetector.d, anrDetector.d));
                    g0_2 listenerTracker;
                    // The listener tracker exists only when tracking is enabled; otherwise null is
                    // handed to the runtime instance.
                    if (config.trackingEnabled) {
                        listenerTracker = new g0_2(eventBus, configStore);
                        ((t_2) listenerTracker.b).a(new s_2(new n_2(listenerTracker, 2), 10000L, 10000L));
                    } else {
                        listenerTracker = null;
                    }
                    new b2(eventBus, queueStore, beaconSender, settings, sessionInfo);
                    if (config.trackingEnabled) {
                        new i1_2(eventBus);
                    }
                    File file = new File(config.context.getFilesDir(), "adeum-screenshots-tiles");
                    r0_2 tileCache = new r0_2(file, eventBus, scheduledThreadPoolExecutor);
                    k_2 tileClient = new k_2(collectorClient);
                    androidx.compose.ui.graphics.vector.e_2 tileUploader = new androidx.compose.ui.graphics.vector.e_2(scheduledThreadPoolExecutor, tileCache, tileClient, configStore, sessionInfo);
                    m0_2 tileBuilder = new m0_2(eventBus, configStore, sessionInfo);
                    o0_2 screenshotCapturer = new o0_2(eventBus, tileBuilder, tileUploader, configStore, sessionInfo);
                    if (AgentRuntime.screenshotHook != null) {
                        AgentRuntime.screenshotHook.d = screenshotCapturer;
                    }
                    new t0_2(eventBus, configStore);
                    w_2 w_2Var = new w_2(eventBus);
                    eventBus.e = new androidx.work.impl.model.c_2(config);
                    new g1_2(eventBus);
                    // The runtime instance is published before the executor is checked, so a null
                    // primary throws only after instance is set, and the outer catch then shuts
                    // everything down.
                    AgentRuntime.instance = new AgentRuntime(listenerTracker, w_2Var, (ScheduledThreadPoolExecutor) this.primary, scheduledThreadPoolExecutor, settings, configStore);
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor2 = (ScheduledThreadPoolExecutor) this.primary;
                    if (scheduledThreadPoolExecutor2 == null) {
                        throw new IllegalArgumentException("Cannot start EventBus, executor is null");
                    }
                    // The executor is stored on the bus before the bus's runnable is submitted to
                    // it.
                    eventBus.d = scheduledThreadPoolExecutor2;
                    scheduledThreadPoolExecutor2.execute(eventBus.b);
                    eventBus.f = false;
                    // The crash handler built earlier receives the session info and settings only
                    // now, once both exist, and is then given crashState.
                    NativeCrashHandler crashHandler = AgentRuntime.nativeCrashHandler;
                    crashHandler.j = sessionInfo;
                    crashHandler.i = settings;
                    crashHandler.b(crashState);
                    p2_2 p2_2Var3 = AgentRuntime.monitor;
                    if (p2_2Var3 != null) {
                        p2_2Var3.g = sessionInfo;
                        p2_2Var3.f = settings;
                        // A null monitor is skipped, and an existing monitor is started only when
                        // the config enables it.
                        if (((AgentConfig) configStore.c).monitorEnabled) {
                            p2_2Var3.c();
                        }
                    }
                    eventBus.a(new b1_2());
                    // If a held Activity reference still resolves to an activity with a window,
                    // decor view and root view, an event carrying that root view is posted;
                    // otherwise nothing is posted.
                    Reference reference = org.immutables.value.internal.$processor$.meta.d_2.e;
                    if (reference != null) {
                        Activity activity = (Activity) reference.get();
                        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null && activity.getWindow().getDecorView().getRootView() != null) {
                            View rootView = activity.getWindow().getDecorView().getRootView();
                            eventBus.a(new j0_2(rootView));
                        }
                    }
                } catch (Throwable th4) {
                    m4_2.g("Exception while initializing AppDynamics agent", th4);
                    AgentRuntime.shutdown(0L);
                }
                return;
            // Kind 5 layout: primary is the dynamite service, secondary the result receiver,
            // tertiary the event and quaternary a string. When the availability check returns
            // nonzero, an empty byte array is sent back at once; otherwise the slots are reordered
            // into a kind 7 task that the service runs.
            case 5:
                n2_2 service = ((AppMeasurementDynamiteService) this.primary).e.q();
                w0_2 w0_2Var = (w0_2) this.secondary;
                zzbd zzbdVar = (zzbd) this.tertiary;
                String str6 = (String) this.quaternary;
                service.H();
                service.O();
                HolderBase holder = service.G();
                if (ApiAvailability.instance.checkAvailability(holder.getContext(), 12451000) != 0) {
                    service.d().w.b("Not bundling data. Service unavailable or out of date");
                    service.G().sendByteArray(w0_2Var, new byte[0]);
                    return;
                } else {
                    service.T(new DispatchTask(service, zzbdVar, str6, w0_2Var, 7));
                    return;
                }
            case 6:
                fetchTriggerUris();
                return;
            // Kind 7: the receiver always gets a reply from the finally block. It gets null bytes
            // when the service is not connected or the remote call fails, and the bundled result
            // otherwise.
            case 7:
                Object listener = this.quaternary;
                n2_2 bundleService = (n2_2) this.primary;
                byte[] bytes = null;
                try {
                    com.google.android.gms.measurement.internal.y_2 binder = bundleService.f;
                    if (binder == null) {
                        bundleService.d().p.b("Discarding data. Failed to send event to service to bundle");
                    } else {
                        zzbd zzbdVar2 = (zzbd) this.secondary;
                        bytes = binder.j(zzbdVar2, (String) this.tertiary);
                        bundleService.d0();
                    }
                } catch (RemoteException e2) {
                    bundleService.d().p.c("Failed to send event to the service to bundle", e2);
                } finally {
                    bundleService.G().sendByteArray((w0_2) listener, bytes);
                }
                return;
            // Kind 8 does no work inline: it gathers app info and queues a MeasurementTask with
            // selector 2, carrying both strings, the app info and the receiver.
            case 8:
                n2_2 measurementService = ((AppMeasurementDynamiteService) this.primary).e.q();
                w0_2 receiver = (w0_2) this.secondary;
                String firstArg = (String) this.tertiary;
                String secondArg = (String) this.quaternary;
                measurementService.H();
                measurementService.O();
                zzo appInfo = measurementService.e0(false);
                measurementService.T(new MeasurementTask(measurementService, firstArg, secondArg, appInfo, receiver, 2));
                return;
            // Any other kind: primary is the event logger. Tertiary and quaternary are built into
            // an event with origin "auto" and the current time, and that event is then passed on
            // together with secondary.
            default:
                n3_2 eventLogger = (n3_2) this.primary;
                zzbd event = eventLogger.a.Z().U((String) this.tertiary, (Bundle) this.quaternary, "auto", System.currentTimeMillis(), false);
                Preconditions.checkNotNull(event);
                eventLogger.a.r(event, (String) this.secondary);
                return;
        }
    }
}
