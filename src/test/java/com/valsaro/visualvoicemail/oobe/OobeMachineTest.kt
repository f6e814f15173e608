package com.valsaro.visualvoicemail.oobe

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.database.AuthDatabase
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.utils.Utility
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OobeMachineTest {

    private lateinit var app: Application
    private lateinit var db: AuthDatabase
    private lateinit var repository: AuthDataRepository

    /** The SIM in the device: subscription 1. */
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
        db = Room.inMemoryDatabaseBuilder(app, AuthDatabase::class.java).allowMainThreadQueries().build()
        repository = AuthDataRepository(app, db, DeviceUtility)
        startKoin {
            modules(module {
                single { app }
                single { repository }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun firstRunGoesThroughPermissionsAuthenticationActivationAndPinToFinished() = runBlocking {
        val machine = OobeMachine()
        assertSame(GetStarted, machine.nextState())
        assertSame(PhonePermissions, machine.nextState())
        // Phone permission refused twice: info, second request, then the bomb-out chance.
        assertSame(SecondPhoneInfo, machine.nextState())
        assertSame(SecondPhonePermission, machine.nextState())
        assertEquals(BombOutChance(SecondPhonePermission), machine.nextState())
        assertEquals(BombOutChance(SecondPhonePermission), machine.nextState())
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertSame(TranslateInfo, machine.nextState())
        assertSame(ServiceAuthentication, machine.nextState())
        assertSame(ServiceActivate, machine.nextState())
        // Activation answers "PIN must be set by the user": the PIN step, then activation again.
        assertSame(PinSelfError, machine.onError(ErrorCode.from("activate", 400, 1)))
        assertSame(PinNew, machine.nextState())
        assertSame(ServiceActivate, machine.nextState())
        machine.pinFinished = true
        assertSame(NotificationPermission, machine.nextState())
        assertSame(NotificationPermission, machine.onSkip())
        assertSame(Finished, machine.nextState())
        assertSame(Finished, machine.nextState())
    }

    @Test
    fun activeAccountIsASecondRunUnlessTheSimSwapAsksForANewAccount() = runBlocking {
        repository.insertAuthData(AuthData(1, "15550100", "sit", null, true))
        assertTrue(repository.getActiveAuthData()!!.isActive)
        val machine = OobeMachine()
        assertSame(SecondRun, machine.nextState())
        assertSame(Finished, machine.nextState())

        val swapped = OobeMachine()
        swapped.setIsSimSwapNewAccount(true)
        assertSame(GetStarted, swapped.nextState())
    }

    @Test
    fun errorsMapToTheirScreens() {
        val ses = ErrorCode.from("VMS2", 403, 1021)
        assertTrue(ses is ErrorCode.SesErrorCode)
        assertEquals("1021", ses.oobeErrorCode)
        assertTrue(authenticationError(ses, ServiceAuthentication) is ServiceAuthenticationTmoNetConflict)
        assertTrue(authenticationError(ErrorCode.from("VMS3", 500, 7), ServiceAuthentication) is ServiceAuthenticationServerError)
        assertSame(ServiceAuthenticationInternetError, authenticationError(ErrorCode.AirplaneMode, ServiceAuthentication))
        assertSame(ServiceAuthenticationMobileDataError, authenticationError(ErrorCode.NoMobileDataNetwork, ServiceAuthentication))
        assertSame(ServiceAuthenticationErrorTurnOffWifi, authenticationError(ErrorCode.TurnOffWifi, ServiceAuthentication))
        assertSame(ServiceAuthenticationErrorDataSim, authenticationError(ErrorCode.WrongDataSim, ServiceAuthentication))
        assertEquals(BombOutChance(PhonePermissions), authenticationError(ErrorCode.MandatoryPhonePermission, PhonePermissions))

        val kona = ErrorCode.from("VMK", 503, "12")
        assertEquals("VMK503-12", kona.oobeErrorCode)
        assertTrue(authenticationError(kona, ServiceAuthentication) is ServiceError)

        assertTrue(activationError(ErrorCode.from("activate", 400, 1700)) is SuspendedAccountError)
        assertTrue(activationError(ErrorCode.from("activate", 400, 1800)) is ServiceError)
        assertSame(PinCallError, activationError(ErrorCode.from("activate", 400, 2)))
        assertTrue(activationError(ErrorCode.from("activate", 400, 99)) is ServiceAuthenticationServerError)
        assertTrue(activationError(ErrorCode.NoInternetConnection) is ServiceError)
        assertTrue(activationError(ErrorCode.UnsupportedCarrier) is ServiceAuthenticationServerError)
        // Error screens lead back to the step that failed.
        assertSame(ServiceAuthentication, ServiceAuthenticationServerError(ses).onNext(false, true, false, false, false))
        assertSame(ServiceActivate, ServiceError(kona).onNext(false, true, false, false, false))
    }
}
