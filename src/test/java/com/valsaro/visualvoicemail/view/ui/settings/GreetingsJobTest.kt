package com.valsaro.visualvoicemail.view.ui.settings

import android.Manifest
import android.os.Looper
import android.widget.EditText
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.start.Host
import com.valsaro.visualvoicemail.start.RealApp
import java.io.File
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Greetings on the started app: the mailbox's greetings listed, a personal greeting
 * recorded (the microphone permission asked first), saved, renamed and deleted, the name greeting
 * made active; each change lands on the VM service stand-in.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [Microphone::class], qualifiers = "w411dp-h891dp-xhdpi")
class GreetingsJobTest {
    @get:Rule val real = RealApp(SettingsSession.mailbox().also {
        val json = File(it.toFile(), "mailbox.json")
        // With the cap at 3, the quota test's mailbox of Work, Name and the added Home is already
        // full, so its next upload is refused.
        json.writeText(json.readText().replaceFirst("{", """{"maxGreetings": 3, """))
    })

    /**
     * On the personal greetings: a new recording of 3 seconds, saved under [name]. Recording asks
     * for the microphone first; the user allows it.
     */
    private fun SettingsSession.recordAndSave(name: String) {
        tapMenu(R.id.createPersonalRecording)
        tap(R.id.imageStartStopRecording)
        // The returned list is exactly RECORD_AUDIO, so the start tap asked for the microphone and
        // for no other permission.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), Host.grantRequestedPermissions(activity))
        until("recording") { texts().contains("Recording") }
        // Moves the main looper's clock on 3 seconds, which sets the length of the recording that
        // the first test's size bound checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        tap(R.id.imageStartStopRecording)
        tapMenu(R.id.saveMenu)
        view<EditText>(R.id.editGreetingName).setText(name)
        tap("Save")
    }

    @Test
    fun personalGreetingIsRecordedSavedRenamedAndDeletedAndTheNameGreetingActivated() {
        Microphone.installPlayer()
        val user = SettingsSession(real).start()
        val mailbox = user.host.mailbox
        fun greeting(title: String) = mailbox.greetings.firstOrNull { it.title == title }

        user.menu(R.id.menu_main_settings)
        user.tap("Greetings and PIN")
        user.tap("Greetings")
        user.until("the mailbox's greetings") { user.texts().containsAll(listOf("Name greeting", "Work")) }
        user.tap("Personal greeting")
        user.recordAndSave("Holiday")
        val holiday = user.until("the saved greeting on the server") { greeting("Holiday") }
        // The audio must begin with the 6-byte AMR header, and its size must exceed 3 × 50 × 32 =
        // 4800 bytes: 3 seconds at 50 frames of 20 ms a second, 32 bytes a frame at the highest
        // AMR-NB rate.
        assertTrue(String(holiday.audio, 0, 6) == "#!AMR\n" && holiday.audio.size > 3 * 50 * 32)
        // After the save, the new greeting is the only active one on the server.
        assertEquals(listOf("Holiday"), mailbox.greetings.filter { it.active }.map { it.title })

        // Back is pressed only once the save has ended.
        user.until("the save to end") { user.texts().contains("Personal greeting saved") }
        user.back()
        user.tap("Holiday")
        user.tap("Rename")
        user.view<EditText>(R.id.editGreetingName).setText("Vacation")
        user.tap("Save")
        user.until("the new title on the server") { holiday.title == "Vacation" }

        user.tap(R.id.imageTrash)
        user.tap("Delete")
        user.until("the greeting gone from the server") { greeting("Vacation") == null }
        user.until("the list without it") { user.texts().contains("Work") && !user.texts().contains("Vacation") }

        user.back()
        user.tap(R.id.checkNameGreeting)
        user.until("the name greeting active on the server") { greeting("Name")!!.active }
    }

    @Test
    fun aStartThatTheBusyMicrophoneRefusesIsNotShownAsRecording() {
        val user = SettingsSession(real).start()
        user.menu(R.id.menu_main_settings)
        user.tap("Greetings and PIN")
        user.tap("Greetings")
        user.tap("Personal greeting")
        user.tapMenu(R.id.createPersonalRecording)
        // The microphone turns busy after the recording screen opens and just before the start
        // tap, so only that start is refused; refused counts those refusals.
        Microphone.busy = true
        user.tap(R.id.imageStartStopRecording)
        Host.grantRequestedPermissions(user.activity)
        user.until("the refused start") { Microphone.refused == 1 }
        Microphone.busy = false
        // Settling after the microphone is freed lets any late state change show before the check
        // that no "Recording" label is there.
        user.settle()
        assertFalse(user.texts().contains("Recording"))
        // With the microphone free again, the next tap records.
        user.tap(R.id.imageStartStopRecording)
        user.until("recording") { user.texts().contains("Recording") }
    }

    @Test
    fun uploadRefusedByTheGreetingQuotaLeavesTheRecordingUnsavedWithARetry() {
        Microphone.installPlayer()
        val mailbox = real.host().mailbox
        mailbox.addGreeting("Home", "personal", 1, "audio/amr", "home.amr", Microphone.amr(50), false, Instant.now())
        val user = SettingsSession(real).start()
        user.menu(R.id.menu_main_settings)
        user.tap("Greetings and PIN")
        user.tap("Greetings")
        user.tap("Personal greeting")
        user.until("the mailbox's personal greetings") { user.texts().containsAll(listOf("Work", "Home")) }
        user.recordAndSave("Holiday")
        user.until("the refusal") { user.texts().containsAll(listOf("Greeting not saved", "Try again")) }
        assertEquals(listOf("Work", "Name", "Home"), mailbox.greetings.map { it.title })
    }
}
