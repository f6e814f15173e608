/*
 * Drives the started app through SettingsSession to check the settings screens end to end. On a
 * line marked paid, each transcript switch, the two e-mail addresses and the chosen transcript
 * language must show up in the host mailbox's profile. On the default line, the transcript
 * switches end up disabled and the transcript-language row leads to the account screen; that test
 * then walks app language, VVM off, about, help and call, reading the started intents from the
 * activity's shadow. Every server-side or screen change is awaited with until, because the app's
 * work finishes asynchronously.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.Navigation
import com.google.android.material.navigation.NavigationView
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.view.ui.account.AccountMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The settings on the started app: transcript delivery, e-mail addresses and transcript
 * language sent to the VM service stand-in as profile updates on a premium line; on the basic line
 * that the billing stand-in answers, no transcript setting, and the app language, about, VVM
 * on/off, help and call voicemail.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsJobTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets a fresh mailbox folder
     * and starts with a clean profile.
     */
    @get:Rule val real = RealApp(SettingsSession.mailbox())

    /**
     * Reads a profile value through toString, so a boolean comes back as "true", a string keeps
     * its JSON quotes and an array comes back as compact JSON. A missing key gives null, which
     * keeps until waiting.
     */
    private fun SettingsSession.profile(key: String) = host.mailbox.profile.get(key)?.toString()

    @Test
    fun premiumLineSendsTranscriptsBySmsAndEmailToItsAddressesInTheChosenLanguage() {
        // Set before start, so the account status that start retrieves already reports the paid
        // line.
        real.host().standIns.myAccount.setPaidForTests(true)
        val user = SettingsSession(real).start()
        user.menu(R.id.menu_main_settings)
        user.tap("Voicemail transcripts")
        user.tap(R.id.vmTranscriptionSmsToggle)
        // until retries with settle(1) for up to 15 s, because the switch reaches the server only
        // after background work.
        user.until("transcripts by SMS on the server") { user.profile("vmtosms") == "true" }

        user.tap(R.id.emailBladeLayout)
        user.view<EditText>(R.id.emailInputOneText).setText("ann@example.com")
        user.view<EditText>(R.id.emailInputTwoText).setText("bob@example.com")
        // The addresses are sent only through the toolbar's save item; tapMenu fails the test if
        // that item is disabled.
        user.tapMenu(R.id.saveMenu)
        user.until("the addresses on the server") { user.profile("emailaddresses") == """["ann@example.com","bob@example.com"]""" }
        // Back from the address screen to the transcript switches, where the e-mail switch is
        // still to be turned on.
        user.back()
        user.tap(R.id.vmTranscriptionEmailToggle)
        user.until("transcripts by e-mail on the server") { user.profile("vmtoemail") == "true" }

        user.back()
        user.tap("Language")
        user.tap(R.id.transcriptionLanguageLayout)
        user.tap("Español")
        // The language is stored as a JSON string, hence the escaped quotes in the expected value.
        user.until("the transcript language on the server") { user.profile("vmtotranscriptlanguage") == "\"es\"" }
    }

    @Test
    fun basicLineHasNoTranscriptSettingsAndTheOtherSettingsWork() {
        val user = SettingsSession(real).start()
        val app = user.activity.application
        user.menu(R.id.menu_main_settings)
        user.tap("Voicemail transcripts")
        // The switches settle into their disabled state only once the account status is in, so
        // this wait must come before the plain assertFalse on the e-mail switch.
        user.until("the switches set") { user.view<CompoundButton>(R.id.vmTranscriptionSmsToggle).isEnabled == false }
        assertFalse(user.view<CompoundButton>(R.id.vmTranscriptionEmailToggle).isEnabled)
        user.back()
        user.tap("Language")
        user.tap(R.id.transcriptionLanguageLayout)
        // On this line the transcript-language row opens no picker; it sends the user to the
        // account screen.
        user.until("the account screen") { user.current() is AccountMainFragment }
        user.back()

        user.tap(R.id.appLanguageLayout)
        user.tap("Español")
        // The app language is applied through AppCompatDelegate's per-app locales, so the check
        // reads those and not any view text.
        user.until("the app in Spanish") { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "es" }
        user.back(); user.back()

        // VVM on/off: the verify dialog, then the success dialog of the choice.
        Navigation.findNavController(user.activity, R.id.nav_host_main_fragment)
            .navigate(SettingsFragmentDirections.actionSettingsFragmentToOnOffVvmVerifyDialogFragment())
        // The verify dialog is opened directly through the generated directions, and Turn off
        // leads to the success dialog.
        user.tap("Turn off")
        user.until("the success dialog") { user.current() is OnOffVvmSuccessDialogFragment }
        // The success text must be the off variant, matching the Turn off choice.
        user.until("its texts") { user.texts().contains(app.getString(R.string.vvmOffSuccessText)) }
        user.back(); user.back()

        user.menu(R.id.menu_main_about)
        // The version line is formatted from the aboutVersion resource with the expected version
        // string.
        assertEquals(app.getString(R.string.aboutVersion, "10.7.0.784475"), user.view<TextView>(R.id.aboutVersion).text.toString())
        user.back()

        user.menu(R.id.menu_main_help)
        // Help shows no screen of its own; it fires an ACTION_VIEW intent, taken here from the
        // shadow's queue of started activities.
        val help = shadowOf(user.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse(app.getString(R.string.url_help_information)), help.action to help.data)
        // The call item lives in the right menu, so it is triggered there directly; the menu
        // helper only uses the left one.
        user.activity.findViewById<NavigationView>(R.id.messagesMainRightMenu).menu.performIdentifierAction(R.id.menu_main_call, 0)
        val call = shadowOf(user.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:123"), call.action to call.data)
    }
}
