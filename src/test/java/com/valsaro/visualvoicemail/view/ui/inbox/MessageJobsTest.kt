package com.valsaro.visualvoicemail.view.ui.inbox

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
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
 * queued while the server cannot be reached), the actions on a message's page.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MessageJobsTest {

    @get:Rule
    val real = RealApp(InboxUser.annAndBob())

    @Test
    fun playbackFetchesPlaysSeeksAndYieldsToACall() {
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        val player = user.get<MediaPlayerManager>()
        // A voicemail left during the session is listed on refresh; its audio could not be
        // fetched then (the service answered each audio request 503).
        val vmService = user.host.standIns.vmService
        user.awaitSyncsEnded()
        val cat = user.host.mailbox.deliver("+12065550133", "cat.amr", InboxUser.amr(4), 4.0).objectId
        val audioRequest = { r: com.valsaro.standin.StandInServer.Request -> r.method == "GET" && r.path.endsWith("/voicemail") }
        vmService.setUnavailable(audioRequest)
        user.pullToRefresh()
        user.settleUntil { user.senders().firstOrNull() == "(206) 555-0133" && vmService.requests().any(audioRequest) }
        val stored = { runBlocking { user.get<VMRepository>().getMessageByRemotedId(cat) }!! }
        user.settleUntil { stored().audioStatus == AudioStatus.Error.value }
        user.awaitSyncsEnded()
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
        // The seek bar moves on with the playback again.
        val resumedAt = seekBar.progress
        user.settleUntil { seekBar.progress > resumedAt }

        // Pause.
        user.tap(R.id.inboxDetailAudioButton)
        user.settleUntil { player._messageAudioIsPlaying.value == MediaPlayerState.NORMAL_PAUSED }
    }

    @Test
    fun deleteManyThenOneQueuedWhileTheServerIsOutOfReach() {
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        val (ann, bob) = user.host.mailbox.live().sortedBy { it.from }.map { it.objectId }
        user.awaitSyncsEnded()
        val cat = user.host.mailbox.deliver("+12065550133", "cat.amr", InboxUser.amr(1), 1.0).objectId
        user.pullToRefresh()
        user.settleUntil { user.senders().size == 3 }
        user.awaitSyncsEnded()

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

        // Its first try has met the server out of reach and waits out its backoff.
        val offlineWork = { androidx.work.WorkManager.getInstance(user.activity).getWorkInfosByTag("OFFLINE_OPERATION_WORKER_TAG").get() }
        user.settleUntil { offlineWork().any { it.state == androidx.work.WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 } }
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
    fun messageActionOnADeviceWithoutAMessagingAppLeavesThePageOpen() {
        val user = InboxUser(real).startToInbox("Ann Example" to "(206) 555-0111")
        // No app on the device takes an SMS: an activity that no app declares cannot be started.
        shadowOf(user.activity.application).checkActivities(true)
        user.open("Ann Example")
        user.menuAction(R.id.menu_detail_message, R.id.inboxDetailSwipeMenu)
        assertEquals(R.id.inboxDetailPagerFragment, user.destination())
        assertEquals(null, shadowOf(user.activity).nextStartedActivity)
    }

    private fun mediaPlayer(manager: MediaPlayerManager): android.media.MediaPlayer? =
        MediaPlayerManager::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(manager) as android.media.MediaPlayer?
}
