/*
 * Delivers Firebase data messages to the fully started app and checks what they cause. Each test
 * starts the app through the rule, usually signs in and puts objects in the host's mailbox. It
 * then hands over a payload whose pns-type and pns-subtype select the handling and whose
 * nmsEventList carries a changed or deleted object. Handling runs in the background, so assertions
 * wait with awaitTrue for notifications, stored rows, sync states or tokens. The number of
 * finished runs of the unique work "PNS_WORKER_TAG" shows how many pushes were handled.
 */
package com.valsaro.visualvoicemail.fcm

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.visualvoicemail.start.Host
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.start.signIn
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.SyncStatus
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.model.inbox.OnDemandTranslations
import com.valsaro.visualvoicemail.model.inbox.TranslationApiResponseStatus
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.view.ui.activity.CallActionActivity
import com.valsaro.visualvoicemail.view.ui.activity.MainActivity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import com.valsaro.visualvoicemail.start.RealAppRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URLEncoder
import java.util.Base64

/**
 * Push messages as Firebase delivers them to the started app (Host.deliverPush / deliverNewToken),
 * handled by VVMFirebaseMessagingService, VVMFirebaseMessagingHandler and PushNotificationWorker
 * against the stand-ins.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [Host.TaskStacks::class])
class PushMessagesTest {
    @get:Rule val real = RealApp()

    /**
     * The folder path is URL-encoded into the query, and then the whole URL is encoded again. The
     * object id therefore reaches the payload inside a twice-encoded resourceURL.
     */
    private fun resourceUrl(objectId: String) = URLEncoder.encode(
        "https://nms.example/objects?path=" + URLEncoder.encode("/VV-Mail/Inbox/$objectId", "utf-8"), "utf-8")

    /** What the push service sends about one object of the mailbox (the payload the handler reads). */
    private fun push(subtype: String, event: String, type: String = "VM") = mapOf("push-message" to
        """{"pns-type":"$type","pns-subtype":"$subtype","nmsEventList":{"nmsEvent":[$event]}}""")

    /**
     * A null flag leaves out the flags key. Otherwise the escaped text becomes a JSON string of a
     * backslash plus the name, so RECENT arrives as \RECENT. The status defaults to an empty
     * string.
     */
    private fun changed(objectId: String, flag: String?, status: String = "") =
        """{"changedObject":{"parentFolder":"Inbox","resourceURL":"${resourceUrl(objectId)}",
           ${if (flag == null) "" else "\"flags\":{\"flag\":[\"\\\\$flag\"]},"}"correlationID":"c1",
           "message":{"id":"$objectId","status":"$status"}}}"""

    /**
     * A deleted object carries no flags, and its status is always DELETED.
     */
    private fun deleted(objectId: String) =
        """{"deletedObject":{"resourceURL":"${resourceUrl(objectId)}","message":{"id":"$objectId","status":"DELETED"}}}"""

    private fun start(): Application {
        return real.app()
    }

    /**
     * Resolves from the global Koin context, so tests call it only after start().
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Tests expect one finished entry under this unique name for each push sent through
     * deliverPush.
     */
    private fun pushWorkCount(app: Application) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("PNS_WORKER_TAG").get().count { it.state.isFinished }

    /**
     * Notifications are told apart by tag, one tag per push subtype: PNS_SUBTYPE_VVM for voicemail
     * and PNS_SUBTYPE_VVMP for PIN.
     */
    private fun active(app: Application, tag: String) =
        app.getSystemService(NotificationManager::class.java).activeNotifications.filter { it.tag == tag }

    @Test
    fun aNewVoicemailPushPostsANotificationWhoseActionsOpenTheMessageAndCallBack() {
        val app = start()
        val host = real.host()
        real.signIn()
        val voicemail = host.mailbox.deliver("+12065550111", "new.amr", "#!AMR\n0123456789".toByteArray(), 4.0)

        // A RECENT flag on an Inbox object is what announces the new voicemail.
        host.deliverPush(app, push("VVM", changed(voicemail.objectId, "RECENT")))

        awaitTrue("the voicemail notification") { active(app, "PNS_SUBTYPE_VVM").isNotEmpty() }
        val message = runBlocking { get<DataRepository>().getMessageByRemotedId(voicemail.objectId) }!!
        // By the time the notification shows, the local audio file holds exactly the bytes the
        // mailbox was given.
        assertEquals("#!AMR\n0123456789", String(java.io.File(message.audioLocalFile!!).readBytes()))
        val posted = active(app, "PNS_SUBTYPE_VVM").single().notification
        // The caller +12065550111 is shown as "(206) 555-0111": the country code is dropped and
        // the national format applied.
        assertEquals("(206) 555-0111", NotificationCompat.getContentTitle(posted).toString())
        // The order matters: actions[0] is Listen and actions[1] is Call below.
        assertEquals(listOf(app.getString(R.string.action_listen), app.getString(R.string.action_call)),
            posted.actions.map { it.title.toString() })

        // Open (the notification) and Listen: the inbox's detail page of this message, to play it.
        for ((pending, action) in listOf(posted.contentIntent to "OPEN_ACTION", posted.actions[0].actionIntent to "playNotification")) {
            // Under Robolectric, sending the intent records the launched activity instead of
            // showing it, and nextStartedActivity takes it off that record.
            pending.send()
            val open = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, open.component!!.className)
            // The navigation deep-link extras carry the message's remote id and the action that
            // opened it.
            val deepLink = open.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
            assertEquals(voicemail.objectId, deepLink.getString("notificationMessageId"))
            assertEquals(action, deepLink.getString("notificationMessageAction"))
            // The last id in the deep-link list is the page that is opened.
            assertEquals(R.id.inboxDetailPagerFragment,
                open.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last())
        }

        // Call: through CallActionActivity to the dialer with the caller's number.
        posted.actions[1].actionIntent.send()
        // Call goes to CallActionActivity first. Running its lifecycle with setup below is what
        // starts the dialer.
        val call = shadowOf(app).nextStartedActivity
        assertEquals(CallActionActivity::class.java.name, call.component!!.className)
        Robolectric.buildActivity(CallActionActivity::class.java, call).setup()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The plus sign is dropped, so +12065550111 becomes tel:12065550111. ACTION_DIAL only
        // opens the dialer and places no call.
        assertEquals(Uri.parse("tel:12065550111"), dial.data)
    }

    @Test
    fun onlyVoicemailPushesForAnActiveLineAreHandledAndSeenOrDeletedUpdateTheStoredMessage() {
        val app = start()
        val host = real.host()
        val handler = get<VVMFirebaseMessagingHandler>()
        // Calls the handler directly. A null result means the push would start no work.
        fun workerData(data: Map<String, String>) = runBlocking {
            handler.getWorkerData(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())
        }
        val voicemail = host.mailbox.deliver("+12065550111", "new.amr", "#!AMR\n0123456789".toByteArray(), 4.0)
        val newVoicemail = push("VVM", changed(voicemail.objectId, "RECENT"))
        // Before set-up has activated the line, and for other types or no payload, nothing runs.
        assertNull(workerData(newVoicemail))
        real.signIn()
        // The same payload is accepted only after sign-in has activated the line.
        assertNotNull(workerData(newVoicemail))
        assertNull(workerData(push("VVM", changed(voicemail.objectId, "RECENT"), type = "MMS")))
        assertNull(workerData(mapOf("other" to "{}")))

        host.deliverPush(app, newVoicemail)
        awaitTrue("the voicemail notification") { active(app, "PNS_SUBTYPE_VVM").isNotEmpty() }
        val repository = get<DataRepository>()
        assertEquals(Flags.Unread.value, runBlocking { repository.getMessageByRemotedId(voicemail.objectId) }!!.flag)

        // Listened to elsewhere: the message is marked read and its notification goes.
        host.deliverPush(app, push("VVM", changed(voicemail.objectId, "Seen", status = "SEEN")))
        awaitTrue("the notification cancelled") { active(app, "PNS_SUBTYPE_VVM").isEmpty() }
        assertEquals(Flags.Read.value, runBlocking { repository.getMessageByRemotedId(voicemail.objectId) }!!.flag)

        // Deleted on the server: the message is kept on the phone only.
        host.deliverPush(app, push("VVM", deleted(voicemail.objectId)))
        awaitTrue("the message kept as local") {
            runBlocking { repository.getMessageByRemotedId(voicemail.objectId) }!!.vmSyncStatus == SyncStatus.Local.value
        }
        // Three pushes went through deliverPush, so there are three finished runs. The workerData
        // calls above enqueue nothing.
        assertEquals(3, pushWorkCount(app))
    }

    @Test
    fun pinGreetingAndSubscriptionPushesDoWhatTheirSubtypeSays() {
        val app = start()
        val host = real.host()
        // The sign-in auth data is kept so its token can be compared with the one after the
        // subscription push.
        val authData = real.signIn()
        val work = host.mailbox.addGreeting("Work", "personal", 6, "audio/amr", "work.amr", "#!AMR\nwork".toByteArray(), true, java.time.Instant.now())
        val home = host.mailbox.addGreeting("Home", "personal", 5, "audio/amr", "home.amr", "#!AMR\nhome".toByteArray(), false, java.time.Instant.now())
        val greetings = get<GreetingsManager>()
        // Both greetings are synced first, so the pushes below find stored rows to change.
        runBlocking { greetings.syncAllGreetings() }
        val repository = get<DataRepository>()
        fun flagOf(objectId: String) = runBlocking { repository.getGreetingByRemoteId(objectId) }?.flag

        // PIN changed: a notification naming the carrier; a PIN push without a PIN shows nothing.
        host.deliverPush(app, push("VVMP", """{"notifyObject":{"message":{"pin":""}}}"""))
        host.deliverPush(app, push("VVMP", """{"notifyObject":{"message":{"pin":"1234"}}}"""))
        awaitTrue("the PIN notification") { active(app, "PNS_SUBTYPE_VVMP").isNotEmpty() }
        // Waiting for two finished runs makes sure the empty-PIN push was handled too before
        // checking that it posted no second notification.
        awaitTrue("both PIN pushes handled") { pushWorkCount(app) == 2 }
        assertEquals(1, active(app, "PNS_SUBTYPE_VVMP").size)

        // Greetings: another greeting turned on, one deleted, one not known here yet.
        host.mailbox.activate(home.objectId)
        host.deliverPush(app, push("VVG", changed(home.objectId, Flag.GREETING_ON.displayName)))
        awaitTrue("the greeting turned on") { flagOf(home.objectId) == Flag.GREETING_ON.displayName }
        awaitTrue("the greeting push handled") { pushWorkCount(app) == 3 }
        // Turning home on cleared work's stored flag to an empty string.
        assertEquals("", flagOf(work.objectId))
        host.mailbox.removeGreeting(work.objectId)
        host.deliverPush(app, push("VVG", deleted(work.objectId)))
        // A deleted greeting is removed from the table, whereas a deleted voicemail stayed as
        // Local.
        awaitTrue("the greeting deleted") { runBlocking { repository.getGreetingByRemoteId(work.objectId) } == null }
        // An object id that is not stored here, with no flag, leads to a greetings sync being
        // requested: the sync state turns Pending.
        host.deliverPush(app, push("VVG", changed("299999", null)))
        awaitTrue("a greetings sync asked for") {
            runBlocking { repository.getSyncStateByType(SyncState.SyncType.GreetingsSync.value) }?.status == "Pending"
        }

        // The subscription was removed: the service instance token is fetched again.
        host.deliverPush(app, push("vvm-subscription-removed", "", type = "ENA"))
        // The subscription-removed push carries an empty event list. Handling it replaces the
        // stored token with a new one, which SES then accepts as valid.
        awaitTrue("a new SIT token") { runBlocking { get<AuthDataRepository>().getAuthData() }!!.token != authData.token }
        assertTrue(host.standIns.ses.isValidSitToken(runBlocking { get<AuthDataRepository>().getAuthData() }!!.token))
    }

    @Test
    fun aTranslationPushCompletesTheTranslationTheAppAskedFor() {
        val app = start()
        val host = real.host()
        real.signIn()
        val voicemail = host.mailbox.deliver("+12065550111", "new.amr", "#!AMR\n0123456789".toByteArray(), 4.0)
        // The mailbox gets a Spanish transcript, which the translation should end up storing.
        voicemail.transcripts["es"] = "Llámame."
        // Stores the voicemail locally first, because the translation is requested by local id.
        val message = runBlocking { get<VoicemailsManager>().getNewVoicemailFromObjectId(voicemail.objectId) }!!

        val statuses = mutableListOf<Int>()
        // The flow stays open until the push arrives, so it is collected on its own thread while
        // this thread delivers the push. statuses records every emitted status.
        val translation = Thread {
            runBlocking { get<OnDemandTranslations>().doVoiceMailTranslationOrTranscribe(message.id, "es").toList(statuses) }
        }.apply { start() }
        // Waiting for the transcript request makes sure the push answers a request that has
        // already been made.
        awaitTrue("the transcript asked for") { host.standIns.vmService.requests().any { it.path.contains("transcript") } }
        host.deliverPush(app, push("VMTT", changed(voicemail.objectId, null)))
        // The thread ends when the flow completes.
        awaitTrue("the translation finished") { !translation.isAlive }

        // Only the last emitted status is checked.
        assertEquals(TranslationApiResponseStatus.Success.value, statuses.last())
        assertEquals("Llámame.", runBlocking { get<DataRepository>().getMessageByRemotedId(voicemail.objectId) }!!.transcription)
    }

    @Test
    fun aNewPushTokenIsRegisteredWithSesForTheActiveLineOnly() {
        val app = start()
        val host = real.host()
        // Before sign-in there is no active line, so this token is not registered. The check on
        // registered below finds only host.pushToken.
        host.deliverNewToken(app, "token-before-setup")
        real.signIn()
        val registered = host.standIns.ses.pushTokens().values.toSet()

        host.deliverNewToken(app, "token-2")

        // SES stores the tokens Base64-encoded, so the expected value is encoded the same way.
        val expected = Base64.getEncoder().encodeToString("token-2".toByteArray())
        awaitTrue("the new token registered") { expected in host.standIns.ses.pushTokens().values }
        assertEquals(setOf(Base64.getEncoder().encodeToString(host.pushToken.toByteArray())), registered)
        // The last SES request body is a JSON array whose second element is the managePushToken
        // call for the vvm service.
        val request = host.standIns.ses.requests().last().json().asJsonArray[1].asJsonObject
        assertEquals("managePushToken", request["method"].asString)
        assertEquals("vvm", request["service-name"].asString)
    }
}
