package com.valsaro.visualvoicemail.view.ui.inbox

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.widget.TextView
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.telephony.TelephonyManager
import android.widget.SeekBar
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.audio.MediaPlayerManager
import com.valsaro.visualvoicemail.audio.MediaPlayerManager.Companion.MediaPlayerState
import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.start.DeviceAudio
import com.valsaro.visualvoicemail.start.DeviceDownloads
import com.valsaro.visualvoicemail.start.DeviceStorage
import com.google.android.material.navigation.NavigationView
import com.valsaro.visualvoicemail.start.RealApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.nio.file.Files

/**
 * The jobs on messages, from the inbox of the started app: playback, delete (many, and one
 * queued while the server cannot be reached), the actions on a message's page, transcription and
 * translation, import from a folder.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MessageJobsTest {

    @get:Rule
    val real = RealApp(
        InboxUser.mailbox(
            Files.createTempDirectory("messages"),
            """{"msisdn": "+1 206 555 0100", "voicemails": [
                {"file": "ann.amr", "from": "+12065550111", "date": "2025-01-10T09:30:00Z", "duration": 3,
                 "transcript": {"en": "Hi, it's Ann. Call me back.", "es": "Hola, soy Ann. Llámame."}},
                {"file": "bob.amr", "from": "+12065550122", "date": "2025-01-11T14:05:00-08:00", "duration": 2}
            ]}""",
            "ann.amr" to 3, "bob.amr" to 2
        )
    )

    @Test
    fun playbackFetchesPlaysSeeksAndYieldsToACall() {
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        val player = user.get<MediaPlayerManager>()
        // A voicemail left during the session is listed on refresh; its audio could not be
        // fetched then (the service answered each audio request 503).
        val vmService = user.host.standIns.vmService
        val cat = user.host.mailbox.deliver("+12065550133", "cat.amr", InboxUser.amr(4), 4.0).objectId
        val audioRequest = { r: com.valsaro.standin.StandInServer.Request -> r.method == "GET" && r.path.endsWith("/voicemail") }
        vmService.setUnavailable(audioRequest)
        user.pullToRefresh()
        user.settleUntil { user.senders().firstOrNull() == "(206) 555-0133" && vmService.requests().any(audioRequest) }
        val stored = { runBlocking { user.get<VMRepository>().getMessageByRemotedId(cat) }!! }
        user.settleUntil { stored().audioStatus == AudioStatus.Error.value }
        vmService.setUnavailable { false }

        // Play on the message's page fetches the audio, then plays it.
        user.open("(206) 555-0133")
        user.tap(R.id.inboxDetailAudioButton)
        user.settleUntil { stored().audioStatus == AudioStatus.Downloaded.value }
        user.tap(R.id.inboxDetailAudioButton)
        user.settleUntil { player._messageAudioIsPlaying.value == MediaPlayerState.PLAYING }
        assertEquals(4000, player._messagesAudioSeekbarMax.value)

        // The user drags the seek bar to 2 s.
        val seekBar = user.view<SeekBar>(R.id.inboxDetailAudioSeekbar)
        val drag = shadowOf(seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekBar)
        drag.onProgressChanged(seekBar, 2000, true)
        drag.onStopTrackingTouch(seekBar)
        user.settleUntil { mediaPlayer(player)!!.currentPosition in 2000..3000 }

        // Voice plays on the earpiece; the speaker button moves it to the loudspeaker, and with
        // a headset plugged in, speaker off moves it to the headset.
        val audio = user.activity.getSystemService(AudioManager::class.java)
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, audio.communicationDevice?.type)
        user.tap(R.id.inboxDetailAudioSpeakerButton)
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audio.communicationDevice?.type)
        assertEquals(user.activity.getString(R.string.speakerON), user.view<android.view.View>(R.id.inboxDetailAudioSpeakerButton).contentDescription)
        DeviceAudio.plugHeadset(user.activity)
        user.tap(R.id.inboxDetailAudioSpeakerButton)
        assertEquals(AudioDeviceInfo.TYPE_WIRED_HEADSET, audio.communicationDevice?.type)

        // A call comes in: playback pauses, and goes on when the call ends.
        val phone = shadowOf(user.activity.getSystemService(TelephonyManager::class.java))
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
        user.settleUntil { player._messageAudioIsPlaying.value == MediaPlayerState.CALL_PAUSED }
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        user.settleUntil { player._messageAudioIsPlaying.value == MediaPlayerState.PLAYING }

        // Pause.
        user.tap(R.id.inboxDetailAudioButton)
        user.settleUntil { player._messageAudioIsPlaying.value == MediaPlayerState.NORMAL_PAUSED }
    }

    @Test
    fun deleteManyThenOneQueuedWhileTheServerIsOutOfReach() {
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        val (ann, bob) = user.host.mailbox.live().sortedBy { it.from }.map { it.objectId }
        val cat = user.host.mailbox.deliver("+12065550133", "cat.amr", InboxUser.amr(1), 1.0).objectId
        user.pullToRefresh()
        user.settleUntil { user.senders().size == 3 }

        // Many: a long press selects, taps add to the selection. Out of reach, nothing is deleted
        // and the user is told; in reach, they are gone from the list and the server.
        fun deleteAnnAndBob() {
            user.row("Ann Example").findViewById<android.view.View>(R.id.recyclerMessageLayout).performLongClick()
            user.row("Ann Example").findViewById<android.view.View>(R.id.recyclerMessageLayout).performClick()
            user.row("(206) 555-0122").findViewById<android.view.View>(R.id.recyclerMessageLayout).performClick()
            user.tap(R.id.messagesEditDeleteButton)
            user.answerDialog(DialogInterface.BUTTON_POSITIVE)
        }
        user.host.standIns.vmService.setUnreachable(true)
        deleteAnnAndBob()
        user.settleUntil { user.activity.getString(R.string.request_failed_message) in user.texts() }
        assertEquals(3, user.senders().size)
        user.host.standIns.vmService.setUnreachable(false)
        deleteAnnAndBob()
        user.settleUntil { user.senders() == listOf("(206) 555-0133") }
        assertTrue(user.host.mailbox.voicemail(ann).deleted && user.host.mailbox.voicemail(bob).deleted)

        // One, from its page, while the phone cannot reach the server: gone from the list, queued.
        user.host.standIns.vmService.setUnreachable(true)
        user.open("(206) 555-0133")
        user.menuAction(R.id.menu_detail_delete)
        user.answerDialog(DialogInterface.BUTTON_POSITIVE)
        user.settleUntil { user.destination() == R.id.inboxMainFragment && user.senders().isEmpty() }
        user.settleUntil { runBlocking { user.get<DataRepository>().getAllOperation() }.orEmpty().size == 1 }
        assertFalse(user.host.mailbox.voicemail(cat).deleted)

        // Back in reach: the offline operations worker sends it on its next try.
        user.host.standIns.vmService.setUnreachable(false)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30))
        user.settleUntil { user.host.mailbox.voicemail(cat).deleted }
        user.settleUntil { runBlocking { user.get<DataRepository>().getAllOperation() }.isNullOrEmpty() }
    }

    @Test
    fun messageActionsFromItsPage() {
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        val downloads = DeviceDownloads.install(user.activity, Files.createTempDirectory("storage").toFile())
        val ann = user.host.mailbox.live().first { it.from == "+12065550111" }
        val menu = R.id.inboxDetailSwipeMenu
        fun started(): Intent = shadowOf(user.activity).nextStartedActivity

        // Opening it marks it read on the server.
        user.open("Ann Example")
        user.settleUntil { user.host.mailbox.voicemail(ann.objectId).seen }

        // Copy: the transcript on the clipboard.
        user.menuAction(R.id.menu_detail_copy, menu)
        val clipboard = user.activity.getSystemService(ClipboardManager::class.java)
        assertEquals(ann.transcripts["en"], clipboard.primaryClip!!.getItemAt(0).text)

        // Save: audio and transcript in Downloads/Voicemails, named by sender, time and id.
        user.menuAction(R.id.menu_detail_download, menu)
        val name = "12065550111.${ann.date.epochSecond}.${ann.objectId}"
        val audio = downloads.file("Download/Voicemails", "$name.amr")
        user.settleUntil { audio.length() == ann.audio.size.toLong() }
        assertTrue(audio.readBytes().contentEquals(ann.audio))
        assertTrue(downloads.file("Download/Voicemails", "$name.txt").readText().contains("<text>${ann.transcripts["en"]}</text>"))

        // Share, SMS, save contact (Ann is saved: her contact opens), call back.
        user.menuAction(R.id.menu_detail_share, menu)
        val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to ann.transcripts["en"], share.action to share.getStringExtra(Intent.EXTRA_TEXT))
        user.menuAction(R.id.menu_detail_message, menu)
        assertEquals(Uri.parse("smsto:12065550111"), started().data)
        user.menuAction(R.id.menu_detail_save_contact, menu)
        started().let { assertEquals(Intent.ACTION_VIEW to ContactsContract.Contacts.CONTENT_URI.authority, it.action to it.data!!.authority) }
        user.menuAction(R.id.menu_detail_call)
        started().let { assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:12065550111"), it.action to it.data) }

        // Mark unread: back to the inbox, unread on the server.
        user.menuAction(R.id.menu_detail_mark_unread, menu)
        user.settleUntil { user.destination() == R.id.inboxMainFragment && !user.host.mailbox.voicemail(ann.objectId).seen }
    }

    @Test
    fun transcriptionAndTranslationCompleteOnThePushAndFailuresShowTheirDialogs() {
        real.host().standIns.myAccount.setPaidForTests(true)
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        val (ann, bob) = user.host.mailbox.live().sortedBy { it.from }
        val vmService = user.host.standIns.vmService
        val transcriptRequest = { r: com.valsaro.standin.StandInServer.Request -> r.method == "PUT" && r.path.endsWith("/voicemail/transcript") }
        fun vmtt(objectId: String) = user.host.deliverPush(user.activity, mapOf("push-message" to
            """{"pns-type":"VM","pns-subtype":"VMTT","nmsEventList":{"nmsEvent":[{"changedObject":{"parentFolder":"Inbox",
               "correlationID":"c1","message":{"id":"$objectId","status":""}}}]}}"""))

        // Bob's voicemail has no transcript: the user asks for one in English; the server's
        // engine makes it, its push completes the request, and the page shows the text.
        user.open("(206) 555-0122")
        user.page<android.view.View>(R.id.inboxDetailTranscribeButton).performClick()
        user.settleUntil { user.destination() == R.id.translateLanguageFragment }
        user.tapRow(R.id.languageListRecyclerView, "English")
        user.settleUntil { vmService.requests().count(transcriptRequest) == 1 }
        bob.transcripts["en"] = "Bob here, about Friday."
        vmtt(bob.objectId)
        user.settleUntil { user.page<TextView>(R.id.transcriptBody).text == "Bob here, about Friday." }

        // Ann's, translated to Spanish from the drawer.
        val pager = user.view<androidx.viewpager2.widget.ViewPager2>(R.id.inboxDetailPager)
        pager.setCurrentItem(1, false)
        user.settleUntil { user.page<TextView>(R.id.inboxDetailSender).text == "Ann Example" }
        user.menuAction(R.id.menu_detail_translate, R.id.inboxDetailSwipeMenu)
        user.settleUntil { user.destination() == R.id.translateLanguageFragment }
        user.tapRow(R.id.languageListRecyclerView, "Español")
        user.settleUntil { vmService.requests().count(transcriptRequest) == 2 }
        vmtt(ann.objectId)
        user.settleUntil { "Hola, soy Ann. Llámame." in user.texts(user.page(R.id.inboxDetailMainLayout)) }

        // The service refuses a translation: the failure dialog.
        vmService.setUnavailable(transcriptRequest)
        user.menuAction(R.id.menu_detail_translate, R.id.inboxDetailSwipeMenu)
        user.tapRow(R.id.languageListRecyclerView, "Français")
        user.settleUntil { user.destination() == R.id.translationFailedDialog }
    }

    @Test
    fun importFromAChosenFolderSkipsFilesThatDoNotMatch() {
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        // The user's old voicemails on the phone's storage: one saved pair, and a file of
        // another name.
        val top = Files.createTempDirectory("storage").toFile()
        val folder = java.io.File(top, "Old voicemails").apply { mkdirs() }
        java.io.File(folder, "2065550144.1736501400.old1.amr").writeBytes(InboxUser.amr(5))
        java.io.File(folder, "2065550144.1736501400.old1.txt").writeText("<V2T><text>Dan, about the lease.</text></V2T>")
        java.io.File(folder, "notes.amr").writeBytes(InboxUser.amr(1))
        val storage = DeviceStorage.install(user.activity, top)

        user.view<NavigationView>(R.id.messagesMainLeftMenu).menu.performIdentifierAction(R.id.menu_main_import, 0)
        user.settleUntil { user.destination() == R.id.importFragment }
        user.tap(R.id.importIcon)
        storage.pick(user.activity, "Old voicemails")
        user.settleUntil { "Old voicemails" in user.texts() }
        user.tap(R.id.importButton)
        user.settleUntil { user.activity.getString(R.string.import_successful, 1) in user.texts() }

        val imported = runBlocking { user.get<VMRepository>().getMessageByRemotedId("old1.amr") }!!
        assertEquals("12065550144", imported.from)
        assertEquals("Dan, about the lease." to 5, imported.transcription to imported.duration)
        assertTrue(java.io.File(imported.audioLocalFile!!).readBytes().contentEquals(InboxUser.amr(5)))
        assertEquals(3, runBlocking { user.get<VMRepository>().getAllLocalMessages() }!!.size)

        // The phone's storage is full: the next import stops and says so.
        java.io.File(folder, "2065550144.1736587800.old2.amr").writeBytes(InboxUser.amr(6))
        java.io.File(folder, "2065550144.1736587800.old2.txt").writeText("<V2T><text>${"Dan again. ".repeat(2000)}</text></V2T>")
        runBlocking { user.get<com.valsaro.visualvoicemail.data.database.AppDatabaseProvider>().getDatabase() }!!
            .openHelper.writableDatabase.apply {
                // On the connection that writes (a limit holds per connection).
                beginTransaction()
                query("PRAGMA max_page_count = 1").use { it.moveToFirst() }
                setTransactionSuccessful()
                endTransaction()
            }
        user.tap(R.id.importIcon)
        storage.pick(user.activity, "Old voicemails")
        user.tap(R.id.importButton)
        user.settleUntil { user.destination() == R.id.importStorageFullFragment }
    }

    private fun mediaPlayer(manager: MediaPlayerManager): android.media.MediaPlayer? =
        MediaPlayerManager::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(manager) as android.media.MediaPlayer?
}
