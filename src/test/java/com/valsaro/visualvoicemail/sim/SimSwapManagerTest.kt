/*
 * Runs SimSwapManager over real repositories backed by in-memory Room databases. Two objects feed
 * it its input: Device sets the subscription ids it sees, and Server sets the answers to the
 * number lookup. A listener appends every reported SimSwapState value to states, and each check
 * reads the last one. setUp installs an unconfined Main dispatcher and starts Koin with the
 * Context and the SitRefreshUseCase. It then stores one AuthData row. The test changes the SIM and
 * the lookup answers between checkSimState calls and expects WrongDataSim, NetworkOffline and
 * VerifyMsisdnFailed in turn.
 */
package com.valsaro.visualvoicemail.sim

import android.Manifest
import android.app.Application
import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import auth.status.AuthenticationStatus
import auth.status.MSISDNItem
import auth.status.PushTokenStatus
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.MSISDNFetchManager
import com.valsaro.visualvoicemail.auth.SecurityBinding
import com.valsaro.visualvoicemail.auth.database.AuthDatabase
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.metric.MetricOperationsImpl
import com.valsaro.visualvoicemail.metric.db.MetricDatabase
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.model.usecase.SitRefreshUseCase
import com.valsaro.visualvoicemail.model.usecase.SitRefreshWorker
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.sim.SimSwapManager.SimSwapState
import com.valsaro.visualvoicemail.utils.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimSwapManagerTest {

    private lateinit var app: Application
    private lateinit var authDb: AuthDatabase
    private lateinit var metricDb: MetricDatabase
    private lateinit var authRepository: AuthDataRepository
    private lateinit var manager: SimSwapManager
    /**
     * Reported states are appended in call order, so states.last() is the outcome of the latest
     * checkSimState.
     */
    private val states = mutableListOf<Int>()

    /** The SIM in the device; the test changes it. */
    private object Device : Utility {
        // The subscription id is nullable, so getSubscriptionId can also report no SIM.
        var subId: Int? = 1
        var dataSubId = 1
        override fun getMCCMNC(context: Context) = mutableListOf("310260")
        override fun getDefaultDataSubscriptionId() = dataSubId
        override fun isSupportedCarrier(context: Context) = true
        override fun getSubscriptionId(context: Context): Int? = subId
        override fun hasCarrierPrivileges(context: Context) = false
        override fun obfuscateMsisdn(msisdn: String) = msisdn
        override fun getBase64Decoded(anyString: String) = anyString
        override fun getBase64DecodedBytes(anyString: String) = anyString.toByteArray()
        override fun getBase64String(anyString: String) = anyString
        override fun getBase64String(bytes: ByteArray) = String(bytes)
    }

    /** The sign-in server's answer to "which number is this SIM?". */
    private object Server : SecurityBinding {
        /**
         * Both answers start as default MSISDNItem values until a test assigns new ones.
         */
        var byEapAka = MSISDNItem()
        var byIp = MSISDNItem()
        override fun initialize(mApplication: Application, isDebug: Boolean, serviceName: String, appName: String,
            clientId: String, manufacture: String, model: String, osVersion: String, appBuildVersion: String,
            isRooted: Boolean, endpoint: String) = Unit
        /**
         * These and registerPushToken throw, so any use of them by the manager fails the test;
         * only the two lookups answer.
         */
        override suspend fun authByEapAka(subscriptionId: Int): AuthenticationStatus = throw UnsupportedOperationException()
        override suspend fun authByIp(subscriptionId: Int): AuthenticationStatus = throw UnsupportedOperationException()
        override suspend fun getMsisdnByEapAka(subscriptionId: Int) = byEapAka
        override suspend fun getMsisdnByIp(subscriptionId: Int) = byIp
        override suspend fun registerPushToken(pushToken: String, serviceName: String, subscriptionId: Int): PushTokenStatus =
            throw UnsupportedOperationException()
    }

    @Before
    fun setUp() {
        // With the unconfined dispatcher, work launched on Main starts at once in the calling
        // thread, so a state is reported before checkSimState returns.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        app = ApplicationProvider.getApplicationContext()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        authDb = Room.inMemoryDatabaseBuilder(app, AuthDatabase::class.java).build()
        authRepository = AuthDataRepository(app, authDb, Device)
        val scope = CoroutineScope(Dispatchers.IO)
        metricDb = Room.inMemoryDatabaseBuilder(app, MetricDatabase::class.java).build()
        val metrics: MetricOperations = MetricOperationsImpl(metricDb, FirebaseAnalyticsHelper)
        // The already-built metrics are wrapped in a lazy value because VMRepository takes its
        // metrics that way.
        val noMetrics = lazy { metrics }
        val databases = AppDatabaseProvider(app, Device, authRepository)
        val dataRepository = DataRepository(app, databases)
        // Two of VMRepository's lazy dependencies throw on first access, so any path that reaches
        // them fails.
        val vmRepository = VMRepository(app, databases, lazy { throw UnsupportedOperationException() }, lazy { throw UnsupportedOperationException() }, noMetrics)
        val sitRefresh = SitRefreshUseCase(
            app, VoicemailsManager(vmRepository, dataRepository, scope),
            GreetingsManager(app, dataRepository, vmRepository, metrics, scope),
            dataRepository, SitRefreshWorker, authRepository
        )
        // Koin is given the Context and the same SitRefreshUseCase as the manager, for code that
        // resolves them from Koin.
        startKoin {
            modules(module {
                single<Context> { app }
                single { sitRefresh }
            })
        }
        manager = SimSwapManager(
            app, Device, authRepository, MSISDNFetchManager(Server),
            app.getSystemService(TelephonyManager::class.java), app.getSystemService(SubscriptionManager::class.java),
            sitRefresh, CellularConnectivity(app)
        )
        manager.simSwapStateListener = object : SimSwapManager.SimSwapStateListener {
            override fun onSimSwapStateChanged(state: Int) { states += state }
        }
        // Device is an object that keeps its values between tests, so both ids go back to 1 here.
        Device.subId = 1
        Device.dataSubId = 1
        // Every test starts with this one AuthData row in the in-memory auth database.
        runBlocking { authRepository.insertAuthData(AuthData(1, "15550100", "sit", null, true)) }
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next setUp call startKoin again; the Main dispatcher is reset
        // last.
        stopKoin()
        authDb.close()
        metricDb.close()
        Dispatchers.resetMain()
    }

    @Test
    fun failuresOfTheNumberLookup() = runBlocking {
        // The SIM now has subscription 2 while data still runs over subscription 1.
        Device.subId = 2
        // EAP-AKA refused, and IP sign-in would go over another SIM's data line.
        Device.dataSubId = 1
        Server.byEapAka = MSISDNItem(responseCode = 403)
        manager.checkSimState()
        // An EAP-AKA refusal (403) with data on another subscription is expected to give
        // WrongDataSim.
        assertEquals(SimSwapState.WrongDataSim.value, states.last())
        // No answer at all: offline unless Wi-Fi is up.
        Device.dataSubId = 2
        // A null responseCode stands for no answer. byEapAka still answers 403 from above, and
        // data is now on the SIM's own subscription.
        Server.byIp = MSISDNItem(responseCode = null)
        manager.checkSimState()
        assertEquals(SimSwapState.NetworkOffline.value, states.last())
        // With both lookups answering 500, the expected state is VerifyMsisdnFailed.
        Server.byEapAka = MSISDNItem(responseCode = 500)
        Server.byIp = MSISDNItem(responseCode = 500)
        manager.checkSimState()
        assertEquals(SimSwapState.VerifyMsisdnFailed.value, states.last())
    }
}
