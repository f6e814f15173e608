package com.valsaro.visualvoicemail.account

import android.app.Application
import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.telephony.euicc.EuiccManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.valsaro.visualvoicemail.account.apiServices.AccountApiServices
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.HeaderUtil
import com.valsaro.visualvoicemail.api.RemoteDataSource
import com.valsaro.visualvoicemail.api.VMSvcAPI
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.database.AuthDatabase
import com.valsaro.visualvoicemail.data.MyAccountRepository
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.metric.MetricOperationsImpl
import com.valsaro.visualvoicemail.metric.db.MetricDatabase
import com.valsaro.visualvoicemail.model.account.isTrialUser
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper
import com.valsaro.visualvoicemail.utils.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountManagerTest {

    private lateinit var app: Application
    private lateinit var server: MockWebServer
    private lateinit var authDb: AuthDatabase
    private lateinit var metricDb: MetricDatabase
    private lateinit var prefs: Prefs
    private lateinit var accountManager: AccountManager

    private object DeviceUtility : Utility {
        override fun getMCCMNC(context: Context) = mutableListOf("310260")
        override fun getDefaultDataSubscriptionId() = 1
        override fun isSupportedCarrier(context: Context) = true
        override fun getSubscriptionId(context: Context): Int? = 1
        override fun hasCarrierPrivileges(context: Context) = false
        override fun obfuscateMsisdn(msisdn: String) = msisdn
        override fun getBase64Decoded(anyString: String) = anyString
        override fun getBase64DecodedBytes(anyString: String) = anyString.toByteArray()
        override fun getBase64String(anyString: String) = anyString
        override fun getBase64String(bytes: ByteArray) = String(bytes)
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // An installed app is signed; DeviceUtil's user agent lists the signing certificates.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("00"))) }
        // Firebase starts from the values the app ships as resources; FirebaseApp is process-wide,
        // so each test starts its own.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        server = MockWebServer()
        server.start()
        authDb = Room.inMemoryDatabaseBuilder(app, AuthDatabase::class.java).build()
        metricDb = Room.inMemoryDatabaseBuilder(app, MetricDatabase::class.java).build()
        prefs = Prefs(app)
        val authRepository = AuthDataRepository(app, authDb, DeviceUtility)
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
        val remoteDataSource = RemoteDataSource(
            HeaderUtil(app, authRepository),
            retrofit.create(VMSvcAPI::class.java),
            retrofit.create(AccountApiServices::class.java)
        )
        startKoin {
            modules(module {
                single<Context> { app }
                single { app.getSystemService(EuiccManager::class.java) }
                single { prefs }
                single { authRepository }
                single { remoteDataSource }
                single<MetricOperations> { MetricOperationsImpl(metricDb, FirebaseAnalyticsHelper) }
            })
        }
        val metricOperations = MetricOperationsImpl(metricDb, FirebaseAnalyticsHelper)
        val repository = MyAccountRepository(app, prefs, CoroutineScope(Dispatchers.IO))
        accountManager = AccountManager(prefs, repository, metricOperations)
        runBlocking {
            prefs.clearAll()
            authRepository.insertAuthData(AuthData(1, "15550100", "sit-token", null, true))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        authDb.close()
        metricDb.close()
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun activeTrialIsStoredWithItsDaysLeftAndNoOfferIsLookedUp() = runBlocking {
        server.enqueue(json("""{"userStatus":{"customerType":1,"customerStatus":"A","isPAH":true,
            "features":[{"code":"VMT","subscriptionType":"TRIAL","trialDaysLeft":3,"status":"ACTIVE"}]}}"""))

        val result = accountManager.doRetrieveAccountStatus()

        assertEquals(ApiResult.Status.SUCCESS, result.status)
        val request = server.takeRequest()
        assertEquals("/features", request.path)
        assertEquals("Bearer sit-token", request.getHeader("Authorization"))
        assertEquals("tel:+15550100", request.getHeader("msisdn"))
        val stored = accountManager.getUserAccountStatus()!!
        assertTrue(stored.isTrialUser())
        assertEquals(3L, accountManager.getTrialDaysCount())
        assertFalse(prefs.isTrailFeatureAvailable.first())
        assertEquals(1, server.requestCount)
    }

    @Test
    fun accountWithoutFeaturesLooksUpTheTrialOffer() = runBlocking {
        server.enqueue(json("""{"userStatus":{"customerType":1,"customerStatus":"A","isPAH":true,"features":[]}}"""))
        server.enqueue(json("""{"features":[{"code":"VMT","supportedSubscriptionTypes":["FREE","TRIAL"]}]}"""))

        assertEquals(ApiResult.Status.SUCCESS, accountManager.doRetrieveAccountStatus().status)

        server.takeRequest()
        assertEquals("/supported/features", server.takeRequest().path)
        assertTrue(prefs.isTrailFeatureAvailable.first())
        assertNull(accountManager.getTrialDaysCount())
        assertFalse(accountManager.getUserAccountStatus()!!.isTrialUser())
    }

    @Test
    fun failedLookupLeavesTheStoredAccountAlone() = runBlocking {
        server.enqueue(json("""{"userStatus":{"customerStatus":"A",
            "features":[{"code":"VMT","subscriptionType":"PREMIUM","status":"ACTIVE"}]}}"""))
        accountManager.doRetrieveAccountStatus()
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals(ApiResult.Status.ERROR, accountManager.doRetrieveAccountStatus().status)
        assertEquals(Feature.SubscriptionType.PREMIUM,
            accountManager.getUserAccountStatus()!!.features!!.single().subscriptionType)
        // Trial days: an end date in the past counts as 0, none stored as null.
        assertEquals(0L, accountManager.calculateDaysInterval(System.currentTimeMillis() - 86_400_000L))
        assertEquals(2L, accountManager.calculateDaysInterval(accountManager.calculateDaysInMillis(2)))
    }
}
