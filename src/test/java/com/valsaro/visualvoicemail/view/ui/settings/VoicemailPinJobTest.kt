/*
 * Checks the voicemail PIN change through SettingsSession against a mailbox whose PIN is 1357. The
 * change runs in three steps on the one field changeVmPinInput: the current PIN with Confirm, the
 * new PIN with Next, and the repeat with Done. The enter helper types into that field and taps the
 * button by its label. Results are read from the field's TextInputLayout error, from the host
 * mailbox's pin, and from dial intents taken off the activity's shadow.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.start.RealApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The voicemail PIN on the started app: the current PIN checked by the VM service
 * stand-in, the new one chosen and confirmed, and the dialer opened with the reset code.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VoicemailPinJobTest {
    /**
     * A fresh mailbox for each test instance, so every test starts with the PIN 1357 whatever an
     * earlier test set.
     */
    @get:Rule val real = RealApp(SettingsSession.mailbox())

    /**
     * The text is set directly, then the button is tapped by its label; tap(text) waits until a
     * clickable, enabled view showing that label exists.
     */
    private fun SettingsSession.enter(pin: String, button: String) {
        view<EditText>(R.id.changeVmPinInput).setText(pin)
        tap(button)
    }

    /** The error the PIN field shows. */
    private fun SettingsSession.fieldError() = view<TextInputLayout>(R.id.changeVmPinInputLayout).error?.toString()

    /**
     * Settings, then Greetings and PIN, then Voicemail PIN; each tap waits for its label to show,
     * so no extra wait is needed between them.
     */
    private fun SettingsSession.openPin(): SettingsSession {
        menu(R.id.menu_main_settings)
        tap("Greetings and PIN")
        tap("Voicemail PIN")
        return this
    }

    /**
     * Each call consumes one intent from the shadow's queue and fails unless that intent is a
     * dial.
     */
    private fun SettingsSession.dialed(): Uri {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        return intent.data!!
    }

    @Test
    fun wrongCurrentPinIsRefusedWithTheResetDialAndTheRightOneLetsANewPinBeSet() {
        val user = SettingsSession(real).start().openPin()

        // 1111 is not the mailbox PIN, so the server check fails and the reset hint appears.
        user.enter("1111", "Confirm")
        user.until("the wrong PIN refused") { user.texts().contains("Forgot your PIN? Reset it.") }
        user.tap("Reset PIN")
        assertEquals(Uri.parse("tel:%23793%23"), user.dialed())

        // The button dials now; the check mark goes on with the right PIN.
        user.view<EditText>(R.id.changeVmPinInput).setText("1357")
        user.tap(R.id.saveVoicemailPin)
        user.until("the new PIN step") { user.texts().contains("Enter a new PIN of 4 to 9 digits") }
        // The same PIN again is refused; a confirmation that differs is refused.
        user.enter("1357", "Next")
        // Reusing the current PIN is refused with a field error, and the user stays on the new-PIN
        // step.
        user.until("the same PIN refused") { user.fieldError() == "This PIN was used recently. Choose another." }
        user.enter("2580", "Next")
        // 2581 differs from 2580, so Done shows the not-correct error and the step can be retried
        // with 2580.
        user.enter("2581", "Done")
        user.until("the other confirmation refused") { user.fieldError() == "The PIN is not correct." }
        user.enter("2580", "Done")
        // The change has gone through only once the mailbox's pin reads 2580.
        user.until("the PIN changed on the server") { user.host.mailbox.pin == "2580" }
        user.until("back at greetings and PIN") { user.current() is GreetingsPinFragment }
    }

    @Test
    fun newPinOfMoreThanNineDigitsIsRefusedBeforeItIsSent() {
        val user = SettingsSession(real).start().openPin()
        user.enter("1357", "Confirm")
        user.until("the new PIN step") { user.texts().contains("Enter a new PIN of 4 to 9 digits") }
        // Ten digits, one more than nine, so the error shows as the text changes, before any
        // button is tapped.
        user.view<EditText>(R.id.changeVmPinInput).setText("2580258025")
        user.until("the long PIN refused") { user.fieldError() == "Enter a new PIN of 4 to 9 digits" }
        // The disabled button and the unchanged mailbox PIN show that nothing was sent.
        assertFalse(user.view<View>(R.id.resetPinButton).isEnabled)
        assertEquals("1357", user.host.mailbox.pin)
    }

    @Test
    fun pinChangedElsewhereMeanwhileFailsTheChangeAndOffersCustomerCare() {
        val user = SettingsSession(real).start().openPin()
        user.enter("1357", "Confirm")
        user.enter("2580", "Next")
        // The PIN changes between Next and Done, so the server no longer holds the PIN the user
        // confirmed.
        user.host.mailbox.pin = "9753"
        user.enter("2580", "Done")
        user.until("the failure dialog") { user.current() is PinChangeFailDialogFragment }
        assertEquals("9753", user.host.mailbox.pin)
        // The failure dialog's button dials the same code as the reset link.
        user.tap(R.id.dialButton)
        assertEquals(Uri.parse("tel:%23793%23"), user.dialed())
    }
}
