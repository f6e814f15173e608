package com.valsaro.visualvoicemail.start;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.gms.tasks.Task;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.standin.Mailbox;
import com.valsaro.standin.StandInTls;
import com.valsaro.standin.StandIns;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the start command (AppStart) and the app's job tests: the stand-in
 * servers on loopback, a device with a SIM and cellular data on, permissions granted as a user
 * taps them, and Firebase's back end (Remote Config values pointing at the stand-ins, a push token,
 * push delivery). Nothing here reaches past this machine: any other address is refused through
 * the default proxy selector before a name is even looked up.
 */
public final class Host implements Closeable {

    public static final String IMSI = "310260000000042";
    public static final String ICCID = "8901260000000000042";
    public static final String MCC_MNC = "310260";
    public static final String CARRIER = "Stand-in Mobile";
    public static final int SUB_ID = 1;
    /** The app's own version (UpdateManager), which the back end names as required and recommended. */
    public static final long APP_VERSION = 784475L;

    public final Mailbox mailbox;
    public final StandIns standIns;
    public final String pushToken = "standin-push-" + UUID.randomUUID();
    private final OffNet offNet;
    private final StandInTls tls;
    private volatile boolean closed;

    private Host(Mailbox mailbox, StandIns standIns, OffNet offNet, StandInTls tls) {
        this.mailbox = mailbox;
        this.tls = tls;
        this.standIns = standIns;
        this.offNet = offNet;
    }

    /** Starts the stand-ins on the given mailbox folder (null: an empty new mailbox). */
    public static Host start(Path mailboxFolder) throws IOException {
        Mailbox mailbox = mailboxFolder == null ? Mailbox.empty(Mailbox.DEFAULT_MSISDN) : Mailbox.fromFolder(mailboxFolder);
        StandInTls tls = StandInTls.in(Paths.get("target", "standin-tls"));
        // The device trusts the stand-ins' certificate (a user CA on a real phone).
        System.setProperty("javax.net.ssl.trustStore", tls.trustStore.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", StandInTls.PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        OffNet offNet = new OffNet();
        ProxySelector.setDefault(offNet);
        return new Host(mailbox, new StandIns(mailbox, tls.serverContext), offNet, tls);
    }

    /**
     * What the platform does with an exception that no one catches on any thread (the app's
     * process dies with it): here it is printed and kept, and {@link RealApp} fails the test. A
     * thread made by an earlier test's sandbox (a coroutine worker of a process that has ended)
     * is not this app's.
     */
    public final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
    private final Thread.UncaughtExceptionHandler crashHandler = (thread, e) -> {
        ClassLoader madeBy = thread.getClass().getClassLoader();
        boolean endedProcess = madeBy != null && madeBy != Host.class.getClassLoader()
                && madeBy.getClass() == Host.class.getClassLoader().getClass();
        System.err.println("[host] " + (endedProcess ? "an ended process" : "the app") + " crashed on thread " + thread.getName());
        e.printStackTrace();
        if (!endedProcess) crashes.add(e);
    };

    /** Hosts the app tried to reach past this machine (refused). */
    public Set<String> refusedHosts() {
        return offNet.refused.keySet();
    }

    /**
     * What Android does for the app's process before Application.onCreate: the content providers of
     * the manifest are created (Firebase's, the SDK's context provider, androidx startup), with the
     * device and Firebase's back end in place.
     */
    public void beforeApplicationOnCreate(Application app) throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        setUpDevice(app);
        signPackage(app);
        keepTask(app);
        bindRealServices(app);
        serveNetworkCallbacks(app);
        installProviders(app);
        pointSdkEnvironment();
        applyRemoteConfig(app);
        seedPushToken(app);
    }

    /** A phone with one SIM on the stand-ins' line, cellular data on, Wi-Fi and airplane mode off. */
    public void setUpDevice(Context context) {
        String number = "+" + mailbox.msisdn;
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        ShadowTelephonyManager phone = shadowOf(tm);
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setSubscriberId(IMSI);
        phone.setLine1Number(number);
        phone.setSimSerialNumber(ICCID);
        phone.setSimOperator(MCC_MNC);
        phone.setSimOperatorName(CARRIER);
        phone.setSimCountryIso("us");
        phone.setNetworkOperator(MCC_MNC);
        phone.setNetworkOperatorName(CARRIER);
        phone.setNetworkCountryIso("us");
        phone.setImei("490154203237518");
        phone.setDataEnabled(true);
        phone.setIsDataConnectionAllowed(true);
        phone.setDataState(TelephonyManager.DATA_CONNECTED);
        phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        phone.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        phone.setVoiceNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        phone.setVoiceMailNumber(number);
        // The SIM's answer to an AKA challenge (the SES stand-in does not check it).
        phone.setIccAuthentication(Base64.getEncoder().encodeToString(new byte[]{(byte) 0xdb, 8, 1, 2, 3, 4, 5, 6, 7, 8}));
        phone.setTelephonyManagerForSubscriptionId(SUB_ID, tm);

        SubscriptionManager sm = context.getSystemService(SubscriptionManager.class);
        ShadowSubscriptionManager subscriptions = shadowOf(sm);
        subscriptions.setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(SUB_ID).setSimSlotIndex(0).setIccId(ICCID).setDisplayName(CARRIER).setCarrierName(CARRIER)
                .setNumber(number).setCountryIso("us").setMcc("310").setMnc("260").buildSubscriptionInfo());
        ShadowSubscriptionManager.setDefaultSubscriptionId(SUB_ID);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(SUB_ID);
        ShadowSubscriptionManager.setDefaultVoiceSubscriptionId(SUB_ID);
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(SUB_ID);
        ShadowSubscriptionManager.setActiveDataSubscriptionId(SUB_ID);

        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager connectivity = shadowOf(cm);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        connectivity.setActiveNetworkInfo(mobile);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        ShadowNetworkCapabilities caps = shadowOf(capabilities);
        caps.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED);
        caps.addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND);
        connectivity.setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        context.getSystemService(WifiManager.class).setWifiEnabled(false);

        // The device's own id, which a phone always has (the security SDK names the device by it).
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d2f0c3b4e6d7a");
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        Settings.Global.putInt(context.getContentResolver(), "mobile_data", 1);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, 0);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        shadowOf(cm).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED);
    }

    /**
     * The app's package as installed: signed, here with the stand-ins' self-signed certificate
     * (a developer's build), as the device's package manager reports it.
     */
    public void signPackage(Context context) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(tls.trustStore)) {
            store.load(in, StandInTls.PASSWORD.toCharArray());
        }
        Signature signature = new Signature(store.getCertificate(store.aliases().nextElement()).getEncoded());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ShadowSigningInfo shadow = Shadow.extract(signingInfo);
        shadow.setSignatures(new Signature[]{signature});
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{signature};
        info.signingInfo = signingInfo;
    }

    /**
     * The app's task as the system keeps it (ActivityManager.getAppTasks): its top activity is the
     * app's activity last resumed.
     */
    public static void keepTask(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
                info.topActivity = activity.getComponentName();
                info.baseActivity = activity.getComponentName();
                ActivityManager.AppTask task = ShadowAppTask.newInstance();
                shadowOf(task).setTaskInfo(info);
                shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * A bindService to one of the app's own services reaches the real service (its onBind with the
     * caller's intent), as on a device. Firebase Sessions binds its SessionLifecycleService, which
     * the library's manifest declares; the package gets it when the app's manifest does not list it.
     */
    public static void bindRealServices(Application app) {
        System.setProperty("robolectric.bindRealServices", "true");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(
                new ComponentName(app.getPackageName(), "com.google.firebase.sessions.SessionLifecycleService"));
    }

    /**
     * The device's connectivity service: a network callback that the app registers, or a network
     * that it requests, is told of the device's network (onAvailable, then its capabilities) when
     * that network satisfies the request, as Android does right after the registration.
     */
    public void serveNetworkCallbacks(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        Set<Object> served = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        Thread thread = new Thread(() -> {
            while (!closed) {
                try {
                    Network network = cm.getActiveNetwork();
                    NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
                    Map<?, ?> registrations = new LinkedHashMap<>((Map<?, ?>) field(ShadowConnectivityManager.class, null, "networkCallbacks"));
                    for (Map.Entry<?, ?> registration : registrations.entrySet()) {
                        NetworkRequest request = (NetworkRequest) field(registration.getValue().getClass(), registration.getValue(), "request");
                        // No request: a default-network callback, which follows the device's network.
                        if (capabilities == null || request != null && !request.canBeSatisfiedBy(capabilities)
                                || !served.add(registration.getValue())) continue;
                        ConnectivityManager.NetworkCallback callback = (ConnectivityManager.NetworkCallback) registration.getKey();
                        Handler handler = (Handler) field(registration.getValue().getClass(), registration.getValue(), "handler");
                        Runnable tell = () -> {
                            callback.onAvailable(network);
                            callback.onCapabilitiesChanged(network, capabilities);
                        };
                        // Without a handler of the app's own, Android calls back on its connectivity
                        // thread (here this one); Robolectric records the main looper for those.
                        if (handler.getLooper() != Looper.getMainLooper()) handler.post(tell);
                        else tell.run();
                    }
                    Thread.sleep(50);
                } catch (java.util.ConcurrentModificationException e) {
                    // registered meanwhile: looked at again on the next round
                } catch (InterruptedException e) {
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }, "host-connectivity");
        thread.setDaemon(true);
        thread.start();
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * The SDK environment (assets/environment.json, copied by the environment SDK into its
     * preferences; all on one local port there) points at the stand-ins: the DAT, REM and network
     * ones at the DAT stand-in, the SES one at the SES stand-in. Needs the SDK's context provider.
     */
    public void pointSdkEnvironment() throws Exception {
        for (String key : new String[]{"API_DAT_INIT_REG", "API_DAT_TOKEN", "API_DAT_AKA_TOKEN_V3", "API_DAT_AKA_TOKEN_V4",
                "SitSes", "API_REM_PAYLOAD", "API_NETWORK_DEVICE_AUTH", "API_NETWORK_TOKEN"}) {
            String url = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig("PROD", key);
            String base = key.equals("SitSes") ? standIns.ses.url() : standIns.dat.url();
            EnvironmentSdkImpl.INSTANCE.getEnvPrefs().writeString("ASDK_ENVIRONMENT_PROD_" + key, url.replaceFirst("^https?://[^/]+", base));
        }
    }

    /**
     * The device's activity manager starting a task stack (TaskStackBuilder.startActivities, as
     * CallActionActivity does from the application context): Robolectric records activities started
     * one by one, not a stack started this way, so each intent of the stack is started and recorded
     * the same way. Use with {@code @Config(shadows = [Host.TaskStacks::class])}.
     */
    @Implements(Instrumentation.class)
    public static class TaskStacks extends ShadowInstrumentation {
        @Implementation
        protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
                                                Intent[] intents, Bundle options, int userId) {
            execStartActivities(who, contextThread, token, target, intents, options);
            return 0;
        }
    }

    /** The manifest's content providers, created in initOrder as Android does at process start. */
    public static void installProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers == null) return;
        List<ProviderInfo> providers = new ArrayList<>(Arrays.asList(info.providers));
        providers.sort(Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo provider : providers) {
            ContentProvider instance = (ContentProvider) Class.forName(provider.name).getDeclaredConstructor().newInstance();
            instance.attachInfo(app, provider);
            for (String authority : provider.authority.split(";")) {
                ShadowContentResolver.registerProviderInternal(authority, instance);
            }
        }
    }

    /** The values Firebase Remote Config hands the app (the keys of RemoteConfig). */
    public Map<String, Object> remoteConfigValues() {
        Map<String, Object> values = new LinkedHashMap<>(standIns.remoteConfigEndpoints());
        values.put("kafka_release", true);
        values.put("kafka_debug", false);
        values.put("kafka_release_level", 4L);
        values.put("kafka_debug_level", 3L);
        values.put("enable_metrics_worker_flag", true);
        values.put("translations_language_list",
                "[{\"languageCode\":\"en\",\"languageLocalName\":\"English\"},"
                        + "{\"languageCode\":\"es\",\"languageLocalName\":\"Español\"},"
                        + "{\"languageCode\":\"fr\",\"languageLocalName\":\"Français\"}]");
        values.put("default_service_price", "$4.00");
        values.put("metro_service_price", "$3.00");
        values.put("required_app_version", APP_VERSION);
        values.put("recommended_app_version", APP_VERSION);
        values.put("recommended_app_version_frequency", 1L);
        values.put("voicemail_full_banner_fetch_interval", 24L);
        return values;
    }

    /**
     * Puts the values in place before the app reads them. Firebase's fetch cannot reach its
     * servers here, so what the app gets are these values.
     */
    public void applyRemoteConfig(Context context) throws InterruptedException {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(remoteConfigValues()));
    }

    /**
     * The push token that Google's servers would give this installation, put in Firebase
     * Messaging's own token store, so that its token call answers without them.
     */
    public void seedPushToken(Context context) throws Exception {
        FirebaseApp firebase = FirebaseApp.getInstance();
        String sender = firebase.getOptions().getGcmSenderId();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        Class<?> store = Class.forName("com.google.firebase.messaging.Store");
        Constructor<?> constructor = store.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        Method save = store.getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        save.invoke(constructor.newInstance(context), "", sender, pushToken, Integer.toString(info.versionCode));
    }

    /** A push message as Firebase delivers it to the app's messaging service. */
    public void deliverPush(Context context, Map<String, String> data) throws Exception {
        RemoteMessage message = new RemoteMessage.Builder(FirebaseApp.getInstance().getOptions().getGcmSenderId() + "@fcm.googleapis.com")
                .setMessageId(UUID.randomUUID().toString()).setData(data).build();
        Service service = messagingService(context);
        service.getClass().getMethod("onMessageReceived", RemoteMessage.class).invoke(service, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new push token, as Firebase reports it to the app's messaging service. */
    public void deliverNewToken(Context context, String token) throws Exception {
        Service service = messagingService(context);
        service.getClass().getMethod("onNewToken", String.class).invoke(service, token);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user takes the SIM out (msisdn null), or puts in another SIM on line msisdn with
     * subscription id subId: the device reports it as Android does (the SIM_STATE_CHANGED sticky
     * broadcast, then the subscription change) and the SES stand-in sees the device on that line.
     */
    public void changeSim(Context context, int subId, String msisdn) {
        boolean inserted = msisdn != null;
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        ShadowTelephonyManager phone = shadowOf(tm);
        phone.setSimState(inserted ? TelephonyManager.SIM_STATE_READY : TelephonyManager.SIM_STATE_ABSENT);
        int id = inserted ? subId : SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        String number = inserted ? "+" + msisdn.replaceAll("[^0-9]", "") : null;
        if (inserted) {
            phone.setSubscriberId("31026" + number.substring(number.length() - 10));
            phone.setLine1Number(number);
            phone.setSimSerialNumber(ICCID + subId);
            phone.setVoiceMailNumber(number);
            phone.setTelephonyManagerForSubscriptionId(subId, tm);
            standIns.ses.setLine(msisdn);
        }
        ShadowSubscriptionManager.setDefaultSubscriptionId(id);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(id);
        ShadowSubscriptionManager.setDefaultVoiceSubscriptionId(id);
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(id);
        ShadowSubscriptionManager.setActiveDataSubscriptionId(id);
        context.sendStickyBroadcast(new android.content.Intent("android.intent.action.SIM_STATE_CHANGED")
                .putExtra("ss", inserted ? "READY" : "ABSENT"));
        ShadowSubscriptionManager subscriptions = shadowOf(context.getSystemService(SubscriptionManager.class));
        if (inserted) {
            subscriptions.setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                    .setId(subId).setSimSlotIndex(0).setIccId(ICCID + subId).setDisplayName(CARRIER).setCarrierName(CARRIER)
                    .setNumber(number).setCountryIso("us").setMcc("310").setMnc("260").buildSubscriptionInfo());
        } else {
            subscriptions.setActiveSubscriptionInfos();
        }
    }

    @SuppressWarnings("unchecked")
    private static Service messagingService(Context context) throws ClassNotFoundException {
        Class<? extends Service> type = (Class<? extends Service>)
                Class.forName("com.valsaro.visualvoicemail.fcm.VVMFirebaseMessagingService");
        return Robolectric.buildService(type).create().get();
    }

    /**
     * Answers the activity's last permission request as a user who taps "Allow" on each when
     * {@code allow} says so for the permissions asked, else "Don't allow". Returns the
     * permissions asked, empty when nothing was asked.
     */
    private static final Set<Object> ANSWERED = Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    public static List<String> answerPermissionRequest(Activity activity, java.util.function.Predicate<List<String>> allow) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || !ANSWERED.add(request)) return Collections.emptyList();
        List<String> asked = Arrays.asList(request.requestedPermissions);
        boolean granted = allow.test(asked);
        if (granted) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // As the system hands the answer back: the activity may ask again afterwards.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        try {
            Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
            dispatch.setAccessible(true);
            dispatch.invoke(activity, request.requestCode, answer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return asked;
    }

    /** {@link #answerPermissionRequest} as a user who taps "Allow" on everything. */
    public static List<String> grantRequestedPermissions(Activity activity) {
        return answerPermissionRequest(activity, asked -> true);
    }

    /** Answers the activity's last permission request as a user who taps "Don't allow". */
    public static List<String> denyRequestedPermissions(Activity activity) {
        return answerPermissionRequest(activity, asked -> false);
    }

    /**
     * The user switches mobile data, Wi-Fi and airplane mode. The active network is then Wi-Fi when
     * it is on, else the cellular one when data is on outside airplane mode, else none.
     */
    public void setConnectivity(Context context, boolean mobileData, boolean wifi, boolean airplaneMode) {
        setUpDevice(context);
        boolean cellular = mobileData && !airplaneMode;
        ShadowTelephonyManager phone = shadowOf(context.getSystemService(TelephonyManager.class));
        phone.setDataEnabled(mobileData);
        phone.setDataState(cellular ? TelephonyManager.DATA_CONNECTED : TelephonyManager.DATA_DISCONNECTED);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, airplaneMode ? 1 : 0);
        Settings.Global.putInt(context.getContentResolver(), "mobile_data", mobileData ? 1 : 0);
        context.getSystemService(WifiManager.class).setWifiEnabled(wifi);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        if (wifi) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        } else if (!cellular) {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /** The SIMs that the device's settings pick for calls and for mobile data (INVALID_SUBSCRIPTION_ID: none). */
    public static void setDefaultSims(int callsSubId, int dataSubId) {
        ShadowSubscriptionManager.setDefaultSubscriptionId(callsSubId);
        ShadowSubscriptionManager.setDefaultVoiceSubscriptionId(callsSubId);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(dataSubId);
    }

    /** The device's internal storage, full (one block in a thousand free) or half used. */
    public static void setStorageFull(boolean full) {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, full ? 1 : 500, full ? 1 : 500);
    }

    /** The user switches Data Saver; the system tells the receivers registered for its change. */
    public static void setDataSaver(Context context, boolean on) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setRestrictBackgroundStatus(on
                ? ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED : ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED);
        context.sendBroadcast(new android.content.Intent(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED));
    }

    @Override
    public void close() {
        closed = true;
        standIns.close();
        offNet.close();
    }

    private static void await(Task<?> task) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!task.isComplete() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The device's way out: loopback goes direct; every other address goes to a local proxy that
     * closes the connection, so no name is looked up and nothing leaves the machine.
     */
    private static final class OffNet extends ProxySelector implements Closeable {
        final Map<String, Boolean> refused = new ConcurrentHashMap<>();
        private final ServerSocket sink;
        private final Proxy proxy;

        OffNet() throws IOException {
            sink = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(() -> {
                while (!sink.isClosed()) {
                    try (Socket socket = sink.accept(); InputStream in = socket.getInputStream();
                         OutputStream out = socket.getOutputStream()) {
                        out.write("HTTP/1.1 502 Off network\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    } catch (IOException e) {
                        // closed
                    }
                }
            }, "host-offnet");
            thread.setDaemon(true);
            thread.start();
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), sink.getLocalPort()));
        }

        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost();
            if (host == null || host.equals("127.0.0.1") || host.equals("localhost") || host.equals("::1") || host.equals("[::1]")) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            refused.put(host, Boolean.TRUE);
            return Collections.singletonList(proxy);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }

        @Override
        public void close() {
            try {
                sink.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
