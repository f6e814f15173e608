package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.appcompat.widget.SearchView
import com.google.android.material.navigation.NavigationView
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.view.ui.settings.SettingsSession
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.valsaro.visualvoicemail.start.RealAppRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The inbox job: after set-up the inbox lists the mailbox's voicemails, with the saved contact's
 * name, the transcript and the audio on the device; a voicemail left later comes in on refresh;
 * search, sort and the read state follow the user.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class InboxTest {

    @get:Rule
    val real = RealApp(
        InboxUser.mailbox(
            Files.createTempDirectory("inbox"),
            """{"msisdn": "+1 206 555 0100", "voicemails": [
                {"file": "ann.amr", "from": "+12065550111", "date": "2025-01-10T09:30:00Z", "duration": 3,
                 "transcript": "Hi, it's Ann. Call me back."},
                {"file": "bob.amr", "from": "+12065550122", "date": "2025-01-11T14:05:00-08:00", "duration": 2, "read": true}
            ]}""",
            "ann.amr" to 3, "bob.amr" to 2
        )
    )

    @Test
    fun inboxListsTheMailboxAndFollowsServerAndUser() {
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        val vmRepository = user.get<VMRepository>()

        // The full sync listed the mailbox, and no sync is still going: a sync that ends after the
        // next voicemail arrives moves the delta date past it.
        user.awaitSyncsEnded()
        // Newest first; Ann's number shows her saved name; her transcript is on the row.
        user.settleUntil { user.senders() == listOf("(206) 555-0122", "Ann Example") }
        assertTrue(user.texts().contains("Hi, it's Ann. Call me back."))

        // A caller leaves a voicemail; the user pulls to refresh and it is listed on top.
        user.host.mailbox.deliver("+12065550133", "cat.amr", InboxUser.amr(1), 1.0)
        user.pullToRefresh()
        user.settleUntil { user.senders().firstOrNull() == "(206) 555-0133" }
        // The audio payload worker put the synced voicemails' audio on the device (one that arrives
        // while it runs may wait for the next run, or for the user's Play).
        val ann = { runBlocking { vmRepository.getMessageByRemotedId(user.host.mailbox.live().first { it.from == "+12065550111" }.objectId) }!! }
        user.settleUntil { ann().audioStatus == AudioStatus.Downloaded.value }
        val annAudio = ann().audioLocalFile!!
        assertTrue(File(annAudio).readBytes().contentEquals(InboxUser.amr(3)))

        // Search by name.
        user.view<SearchView>(R.id.messagesSearchButton).apply { isIconified = false; setQuery("Ann", false) }
        user.settleUntil { user.senders() == listOf("Ann Example") }
        user.view<SearchView>(R.id.messagesSearchButton).setQuery("", false)
        user.settleUntil { user.senders().size == 3 }

        // Sort by name: contacts first, then numbers.
        val rightMenu = user.view<NavigationView>(R.id.messagesMainRightMenu)
        val byName = rightMenu.menu.findItem(R.id.menu_main_sort_option1)
        assertEquals(user.activity.getString(R.string.sortByAlphabet), byName.contentDescription)
        rightMenu.menu.performIdentifierAction(R.id.menu_main_sort_option1, 0)
        user.settleUntil { user.senders() == listOf("Ann Example", "(206) 555-0122", "(206) 555-0133") }

        // Playing Ann's voicemail marks it read on the server.
        val annId = user.host.mailbox.live().first { it.from == "+12065550111" }.objectId
        user.row("Ann Example").findViewById<android.view.View>(R.id.recyclerMessagesAudioButton).performClick()
        user.settleUntil { user.host.mailbox.voicemail(annId).seen }
    }

    @Test
    fun aVoicemailFromTheOtherSideOfDaylightSavingShowsTheTimeItCameIn() {
        val app = real.app()
        val zone = ZoneId.of("America/Los_Angeles")
        val deviceZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        try {
            // Left at 09:30 UTC some months ago, when the zone's offset was not today's.
            val received = (1L..12L).map {
                Instant.now().atOffset(ZoneOffset.UTC).minusMonths(it).withHour(9).withMinute(30)
            }.first { zone.rules.getOffset(it.toInstant()) != zone.rules.getOffset(Instant.now()) }
            val time = received.atZoneSameInstant(zone).format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()))
            val shown = MessageUtils.convertFullTimestamp(app, received)
            assertTrue(shown, shown.startsWith("$time, "))
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }

    @Test
    fun contactsScreenIsOfferedAgainDaysAfterTheUserDeniedContacts() {
        // The user denied access to the contacts four days ago and has opened the app once since.
        val fourDaysAgo = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            .format(Date(System.currentTimeMillis() - Duration.ofDays(4).toMillis()))
        val user = SettingsSession(real).start {
            bounded {
                GlobalContext.get().get<Prefs>().run {
                    setContactsDeniedOnce(true)
                    setContactsLaunchDialogStartDate(fourDaysAgo)
                    setContactsLaunchCount(1)
                }
            }
        }
        user.until("the contacts screen") { user.current() is InboxContactsFragment }
    }
}
