package com.valsaro.visualvoicemail

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.standin.StandIns
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.AuthOptions
import com.valsaro.visualvoicemail.auth.AuthenticationManager
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.start.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean
import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * What the job tests of pushes, telemetry, SDK entry points and providers need around the started
 * app (start.RealApp) that the host does not do yet: the DAT SDK's endpoints pointed at the
 * stand-ins, the cellular network brought up when the app asks for it, and the signed-in state
 * that set-up ends in.
 */
object SignedInDevice {

    /** Held here: the lifecycle monitor keeps its callbacks only weakly. */
    private val beforeOnCreate = mutableListOf<ApplicationLifecycleCallback>()

    /**
     * Runs [action] after the host's preparations and before VvmKoinApplication.onCreate (call it
     * before RealApp.app()).
     */
    fun beforeOnCreate(action: (Application) -> Unit) {
        val callback = ApplicationLifecycleCallback { app, stage -> if (stage == ApplicationStage.PRE_ON_CREATE) action(app) }
        beforeOnCreate += callback
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(callback)
    }

    /**
     * Before VvmKoinApplication.onCreate (call it before RealApp.app()): the SDK environment's
     * endpoints (assets/environment.json, all on one fixed local port) go to the stand-ins, the DAT
     * and REM ones to the DAT stand-in and the SES one to the SES stand-in.
     */
    fun pointSdkEnvironmentAtStandIns(standIns: StandIns) {
        beforeOnCreate {
            EnvironmentSdkImpl.getEnvironmentConfig("PROD", "API_DAT_TOKEN")
            for (key in listOf("API_DAT_INIT_REG", "API_DAT_TOKEN", "API_DAT_AKA_TOKEN_V3", "API_DAT_AKA_TOKEN_V4",
                    "SitSes", "API_REM_PAYLOAD", "API_NETWORK_DEVICE_AUTH", "API_NETWORK_TOKEN")) {
                val url = EnvironmentSdkImpl.getEnvironmentConfig("PROD", key)
                val base = if (key == "SitSes") standIns.ses.url() else standIns.dat.url()
                EnvironmentSdkImpl.envPrefs.writeString("ASDK_ENVIRONMENT_PROD_$key", url.replace(Regex("^https?://[^/]+"), base))
            }
        }
    }

    /** The host's cellular network: it comes up whenever the app requests it. Close to stop. */
    fun answerCellularRequests(app: Application): AutoCloseable {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val cellular = connectivity.activeNetwork
        val running = AtomicBoolean(true)
        Thread {
            while (running.get()) {
                shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(cellular!!) }
                Thread.sleep(100)
            }
        }.apply { isDaemon = true }.start()
        return AutoCloseable { running.set(false) }
    }

    /**
     * The state that set-up ends in: the app's own AuthenticationManager signs the SIM's line in
     * with the SES stand-in (IP authentication on the cellular network, which must be answered,
     * and push token registration) and the auth data is stored as active.
     */
    fun signIn(app: Application, host: Host): AuthData {
        val koin = GlobalContext.get()
        val authData = runBlocking {
            koin.get<AuthenticationManager>().authenticateCo(
                AuthOptions.builder().setSim(Host.SUB_ID).setDefaultDataSubId(Host.SUB_ID)
                    .setAuthType(AuthOptions.AuthType.IpAuth).setFirebaseMessagingToken(host.pushToken).build()
            ).copy(isActive = true)
        }
        runBlocking { koin.get<AuthDataRepository>().insertAuthData(authData) }
        return authData
    }

    /** Runs the main looper and lets background work go on until [condition] holds (15 s at most). */
    fun awaitTrue(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}

/**
 * The device's activity manager starting a task stack (TaskStackBuilder.startActivities, as
 * CallActionActivity does from the application context): Robolectric records activities started
 * one by one, not a stack started this way, so each intent of the stack is started and recorded the
 * same way. Use with {@code @Config(shadows = [HostInstrumentation::class])}.
 */
@Implements(Instrumentation::class)
class HostInstrumentation : ShadowInstrumentation() {
    @Implementation
    protected fun execStartActivitiesAsUser(
        who: Context, contextThread: IBinder?, token: IBinder?, target: Activity?,
        intents: Array<Intent>, options: Bundle?, userId: Int
    ): Int {
        execStartActivities(who, contextThread, token, target, intents, options)
        return 0
    }
}
