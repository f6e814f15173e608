package com.valsaro.visualvoicemail.oobe

import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The set-up steps' rules that the set-up job tests (FirstRunSetupTest, SetupErrorsTest) do not
 * reach through the screens: a signed-in line starts as a second run, and the errors of activation
 * and of the Kona gateway lead to their screens.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OobeMachineTest {
    @get:Rule val real = RealApp()

    @Test
    fun activeAccountIsASecondRunUnlessTheSimSwapAsksForANewAccount() {
        real.app()
        real.signIn()
        val machine = GlobalContext.get().get<OobeMachine>()
        assertSame(SecondRun, bounded { machine.nextState() })
        assertSame(Finished, bounded { machine.nextState() })

        val swapped = GlobalContext.get().get<OobeMachine>()
        swapped.setIsSimSwapNewAccount(true)
        assertSame(GetStarted, bounded { swapped.nextState() })
    }

    @Test
    fun activationAndGatewayErrorsMapToTheirScreens() {
        val kona = ErrorCode.from("VMK", 503, "12")
        assertEquals("VMK503-12", kona.oobeErrorCode)
        assertTrue(authenticationError(kona, ServiceAuthentication) is ServiceError)

        assertTrue(activationError(ErrorCode.from("activate", 400, 1800)) is ServiceError)
        assertSame(PinCallError, activationError(ErrorCode.from("activate", 400, 2)))
        assertTrue(activationError(ErrorCode.from("activate", 400, 99)) is ServiceAuthenticationServerError)
        assertTrue(activationError(ErrorCode.NoInternetConnection) is ServiceError)
        assertTrue(activationError(ErrorCode.UnsupportedCarrier) is ServiceAuthenticationServerError)
        // The service error screen leads back to activation.
        assertSame(ServiceActivate, ServiceError(kona).onNext(false, true, false, false, false))
    }
}
