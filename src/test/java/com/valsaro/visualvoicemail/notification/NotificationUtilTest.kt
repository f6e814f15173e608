/*
 * Drives NotificationUtil against Robolectric's NotificationManager and checks what is left active
 * after each call. Voicemail notifications carry the tag PNS_SUBTYPE_VVM and share a group summary
 * with id 0. PIN-change notifications carry PNS_SUBTYPE_VVMP and stack under ids counted from
 * 2000000. The SIT-refresh failure notification uses id 1 and is posted only once
 * POST_NOTIFICATIONS is granted. Each test starts Koin with a Prefs singleton and stops it
 * afterwards, because Koin refuses a second startKoin while one is running.
 */
package com.valsaro.visualvoicemail.notification

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.model.notification.NotificationModel
import com.valsaro.visualvoicemail.model.preferences.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationUtilTest {

    private lateinit var app: Application
    private lateinit var manager: NotificationManager

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        startKoin { modules(module { single { Prefs(app) } }) }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Filtering by tag leaves out the group summary, so the summary is found separately by its id
     * of 0.
     */
    private fun active(tag: String) = manager.activeNotifications.filter { it.tag == tag }

    @Test
    fun newVoicemailIsPostedWithListenAndCallActionsUnderOneSummary() {
        val util = NotificationUtil(app)
        util.voicemailNotificationBuilder(
            NotificationModel(id = 42, msisdn = MSISDN("+1 555-0100"), description = "Call me back", duration = "0:05", badgeNumber = 2)
        )
        util.voicemailNotificationBuilder(NotificationModel(id = 43, msisdn = MSISDN("0"), duration = "0:07"))

        val posted = active("PNS_SUBTYPE_VVM").associateBy { it.id }
        // Model ids 42 and 43 are expected back as 1000042 and 1000043: one million plus the model
        // id.
        assertEquals(setOf(1000042, 1000043), posted.keys)
        val first = posted.getValue(1000042).notification
        // The content text is the duration, a space, then the description: "0:05" and "Call me
        // back".
        assertEquals("0:05 Call me back", NotificationCompat.getContentText(first).toString())
        assertEquals(2, first.number)
        assertEquals(listOf(app.getString(R.string.action_listen), app.getString(R.string.action_call)),
            first.actions.map { it.title.toString() })
        // No transcript: the "unavailable" text; an unknown caller ("0") gets no Call action.
        val second = posted.getValue(1000043).notification
        assertEquals("0:07 ${app.getString(R.string.transcriptUnavailable)}", NotificationCompat.getContentText(second).toString())
        // Only the Listen action is left, because the caller number "0" gets no Call action.
        assertEquals(1, second.actions.size)
        val summary = manager.activeNotifications.single { it.id == 0 }.notification
        assertTrue(NotificationCompat.isGroupSummary(summary))
        // While voicemail notifications show, the badge is expected to be 1 whatever the unread
        // count; after both are cancelled at the end, it is the unread count, 5.
        assertEquals(1, util.getBadgeNumber(unreadMessagesCount = 5))

        // Cancelling takes the model id (42), not the posted id, along with the tag.
        util.cancelVMNotification(42, "PNS_SUBTYPE_VVM")
        assertEquals(listOf(1000043), active("PNS_SUBTYPE_VVM").map { it.id })
        util.cancelVMNotification(43, "PNS_SUBTYPE_VVM")
        // Cancelling the last voicemail also removes the summary, so nothing at all stays active.
        assertTrue(manager.activeNotifications.isEmpty())
        assertEquals(5, util.getBadgeNumber(unreadMessagesCount = 5))
    }

    @Test
    fun theSummaryGoesWithTheLastVoicemailWhileAPinChangeStillShows() {
        val util = NotificationUtil(app)
        util.voicemailNotificationBuilder(NotificationModel(id = 42, msisdn = MSISDN("+1 555-0100"), duration = "0:05"))
        util.pinChangeNotificationBuilder("Carrier")

        util.cancelVMNotification(42, "PNS_SUBTYPE_VVM")
        assertTrue(active("PNS_SUBTYPE_VVM").isEmpty())
        // No summary reading "0 voicemails" is left behind.
        assertTrue(manager.activeNotifications.none { it.id == 0 })
    }

    @Test
    fun aNewPinChangeDoesNotReplaceOneStillShowing() {
        val util = NotificationUtil(app)
        util.pinChangeNotificationBuilder("Carrier")
        util.pinChangeNotificationBuilder("Carrier")
        // With 2000000 gone from outside NotificationUtil and 2000001 still showing, the next PIN
        // change is expected at 2000002. So ids are not handed out again from the lowest free
        // slot.
        manager.cancel("PNS_SUBTYPE_VVMP", 2000000)
        util.pinChangeNotificationBuilder("Carrier")
        assertEquals(listOf(2000001, 2000002), active("PNS_SUBTYPE_VVMP").map { it.id }.sorted())
    }

    @Test
    fun pinChangesStackAndSitFailureNeedsTheNotificationPermission() {
        val util = NotificationUtil(app)
        util.pinChangeNotificationBuilder("Carrier")
        util.pinChangeNotificationBuilder("Carrier")
        assertEquals(listOf(2000000, 2000001), active("PNS_SUBTYPE_VVMP").map { it.id }.sorted())

        util.sitWorkerNotificationBuilder()
        // Without POST_NOTIFICATIONS the call posts nothing under id 1.
        assertTrue(manager.activeNotifications.none { it.id == 1 })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        util.sitWorkerNotificationBuilder()
        assertEquals(app.getString(R.string.sit_refresh_notification_failure),
            NotificationCompat.getContentText(manager.activeNotifications.single { it.id == 1 }.notification).toString())
    }
}
