/*
 * Drives the started app through SettingsSession on a mailbox folder whose mailbox.json is
 * rewritten to hold at most one voicemail, then reads what the screens and dialogs show. The first
 * test walks the upgrade and trial flow as an unpaid line, checks which account requests went out
 * and where customer care dials, then calls setPaidForTests and reopens the account screen. The
 * second seeds Remote Config defaults inside start, so the update dialog covers the app, and then
 * looks beneath it for the mailbox-full banner.
 */
package com.valsaro.visualvoicemail.view.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.valsaro.visualvoicemail.start.shownTexts
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.start.Host
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.utils.CustomerTypeUtil
import com.valsaro.visualvoicemail.view.ui.dialog.AppUpdateDialogFragment
import com.valsaro.visualvoicemail.view.ui.settings.SettingsSession
import com.valsaro.visualvoicemail.view.ui.settings.dialogs.PremiumErrorDialogFragment
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The account on the started app: what the MyAccount stand-in answers decides the account
 * type, the offer and the inbox banner; the stand-in refuses what would make the line premium, and
 * only a test can make it paid. The update gate follows Remote Config, the mailbox-full banner the
 * quota.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountJobTest {
    /**
     * Built from mailbox(), so every test here runs on the one-voicemail cap; that cap is what
     * fills the mailbox in the second test.
     */
    @get:Rule val real = RealApp(mailbox())

    @Test
    fun unpaidLineIsBasicAndCannotStartATrialWhileOnlyAPaidLineIsPremium() {
        // Nothing is seeded before start, so the line begins unpaid and the inbox is the first
        // screen.
        val user = SettingsSession(real).start()
        val upgradeBanner = "Upgrade to Premium to read your voicemails as text."
        assertEquals(true, user.texts().contains(upgradeBanner))
        user.tap("Upgrade")
        // The price text must match exactly, including the escaped dollar sign.
        user.until("the basic account") { user.texts().containsAll(listOf("Basic", "Upgrade to Premium for \$4.00 a month.")) }

        user.tap("Learn more")
        user.tap("Start free trial")
        user.tap("Start free trial")
        user.until("the refusal") { user.current() is PremiumErrorDialogFragment }
        // After distinct and after the supported-features query is filtered out, exactly one
        // feature read followed by one feature POST must remain; any other kind of request fails
        // the test.
        assertEquals(listOf("GET /features", "POST /feature"),
            user.host.standIns.myAccount.requests().map { it.method + " " + it.path }.distinct().filter { it != "GET /supported/features" })
        user.tap("Call customer care")
        val dial = shadowOf(user.activity).nextStartedActivity
        // The expected number comes from the stored account status; withTimeout throws if the flow
        // emits nothing within 20 seconds.
        val status = runBlocking { withTimeout(20_000) { user.get<Prefs>().userAccountStatusFlow.first() } }
        // Comparing pairs checks the dial action and the tel: URI together.
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:" + CustomerTypeUtil.getCustomerCareNumber(status)), dial.action to dial.data)
        user.tap("Close")
        // Back on the account screen and still Basic, so the refused trial changed nothing.
        user.until("still basic") { user.current() is AccountMainFragment && user.texts().contains("Basic") }

        // Paid (a test may say so), the account reads premium and the inbox offers the transcript language.
        user.host.standIns.myAccount.setPaidForTests(true)
        // Leaving the account screen and reopening it from the menu makes it show the paid status.
        user.back()
        user.menu(R.id.menu_main_account)
        user.until("the premium account") { user.texts().containsAll(listOf("Premium", "Cancel Premium")) }
        user.back()
        // The upgrade banner must be gone and the transcript-language banner must be shown.
        user.until("the inbox with the premium banner instead of the offer") {
            !user.texts().contains(upgradeBanner) && user.texts().contains("New: choose the language of your transcripts.")
        }
    }

    @Test
    fun newerRequiredVersionGatesTheAppAndAFullMailboxShowsItsBanner() {
        // The defaults are the host's Remote Config values plus required_app_version one above
        // Host.APP_VERSION; for example, 50 becomes 51.
        val user = SettingsSession(real).start {
            // The back end names a newer required version.
            val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                real.host().remoteConfigValues() + ("required_app_version" to Host.APP_VERSION + 1))
            // The loop idles the main looper until the defaults task completes, for at most 10
            // seconds, and then goes on without failing.
            val end = System.currentTimeMillis() + 10_000
            while (!set.isComplete && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        }
        user.until("the update dialog") { user.current() is AppUpdateDialogFragment }
        // The list must be exactly these three texts in this order; any other visible text fails
        // the test.
        assertEquals(listOf("Update required", "Update the app to keep using Visual Voicemail.", "Update"),
            user.texts())
        user.tap("Update")
        // The store intent may be started from the application or from the activity, so the
        // application's queue is checked first.
        val store = shadowOf(user.activity.application).nextStartedActivity ?: shadowOf(user.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A required update opens the store but leaves the activity running.
        assertFalse(user.activity.isFinishing)

        // Under the dialog, the inbox tells that the mailbox (one voicemail of one) is full.
        val inbox = user.screens().first { it.javaClass.simpleName == "InboxMainFragment" }
        val full = user.activity.getString(R.string.voicemail_storage_full)
        // Only the inbox's own view is searched, not the dialog drawn over it.
        user.until("the mailbox-full banner") { shownTexts(inbox.requireView()).contains(full) }
    }

    companion object {
        fun mailbox() = SettingsSession.mailbox().also {
            val json = File(it.toFile(), "mailbox.json")
            // Only the first brace is replaced, so the cap becomes the first key of the top-level
            // object: {"msisdn": … becomes {"maxVoicemails": 1, "msisdn": ….
            json.writeText(json.readText().replaceFirst("{", """{"maxVoicemails": 1, """))
        }
    }
}
