package com.valsaro.visualvoicemail.oobe

import android.Manifest
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.User
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.view.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Job: first-run set-up, from the launcher icon to the inbox, on a new line whose mailbox has
 * visual voicemail off and asks for a new PIN (SetupActivity, SetupViewModel, OobeMachine,
 * AuthenticationManager with the security SDK, against the stand-ins).
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FirstRunSetupTest {
    @get:Rule val real = RealApp()

    @Test
    fun aNewLineIsSetUpFromGetStartedToTheInbox() {
        val host = real.host()
        host.mailbox.deliver("+12065550111", "ann.amr", "#!AMR\n".toByteArray() + ByteArray(50) { 0x7C }, 1.0)
        val temporaryPin = host.mailbox.pin
        val app = real.app()
        var phoneAsked = 0
        // The user denies the phone permission the first time it is asked, and allows the rest.
        val user = User(app, host, null).allowing { it != listOf(Manifest.permission.READ_PHONE_STATE) || phoneAsked++ > 0 }

        val reached = user.startAndGoToInbox(40)

        assertTrue(user.screens.joinToString("\n"), reached && user.activity() is MainActivity)
        assertEquals(listOf("[${Manifest.permission.READ_PHONE_STATE}] denied", "[${Manifest.permission.READ_PHONE_STATE}] allowed",
            "[${Manifest.permission.POST_NOTIFICATIONS}] allowed"), user.answers.take(3))
        // After the denial the set-up says why it needs the permission; then the translation
        // information, then the new PIN.
        val shown = listOf(R.string.setupPhonePermission, R.string.setupSubtitleTranslate, R.string.setupVmPinEnterNew)
            .map { text -> user.screens.indexOfFirst { it.contains(app.getString(text)) } }
        assertTrue(user.screens.joinToString("\n"), shown[0] >= 0 && shown == shown.sorted())

        // Signed in through the security SDK by IP (the SIM gives no AKA answer), then the
        // service instance token and the push token.
        val ses = host.standIns.ses.requests().map { it.json().asJsonArray }
        assertTrue(ses.all { it[0].asJsonObject["method"].asString == "3gppAuthentication" && !it[0].asJsonObject.has("aka-challenge-rsp") })
        assertEquals(listOf("getMSISDN", "manageService", "manageService", "managePushToken"), ses.map { it[1].asJsonObject["method"].asString })

        // Activation: the profile read, visual voicemail switched on, the PIN changed from the
        // temporary one (the number's last four digits) to the user's.
        val vm = host.standIns.vmService.requests()
        assertEquals(listOf("GET /vmprofile", "POST /vmprofile", "POST /pin/update"), vm.take(3).map { it.method + " " + it.path })
        assertEquals(true, host.mailbox.profile["vvm"].asBoolean)
        assertEquals(temporaryPin, vm[2].json().asJsonObject["oldvmpin"].asString)
        assertEquals(User.NEW_PIN, host.mailbox.pin)

        val auth = bounded { GlobalContext.get().get<AuthDataRepository>().getActiveAuthData() }!!
        assertEquals(host.mailbox.msisdn, auth.msisdn)
        assertTrue(host.standIns.ses.isValidSitToken(auth.token))
    }
}
