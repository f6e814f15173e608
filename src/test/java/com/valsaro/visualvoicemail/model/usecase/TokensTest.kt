package com.valsaro.visualvoicemail.model.usecase

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.navigation.findNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valsaro.standin.SesStandIn
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.sim.Error4xxReceiver
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.awaitSitRefreshEnded
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.signIn
import com.valsaro.visualvoicemail.utils.UtilityImpl
import com.valsaro.visualvoicemail.view.ui.activity.MainActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * Tokens on the started app: the SIT token that the VM service refuses is refreshed by
 * SitRefreshWorker (after the 4xx broadcast that Error4xxReceiver takes, and on the schedule that
 * each refresh sets) against the SES stand-in; the DAT that DatUtil fetches through the DAT SDK from
 * the DAT stand-in is fetched again when the metrics endpoint refuses it.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// WorkManager reads the device's clock, which the main looper's time stands for here.
@Config(instrumentedPackages = ["androidx.work"])
class TokensTest {
    @get:Rule val real = RealApp()

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun sitWork() = WorkManager.getInstance(real.app()).getWorkInfosForUniqueWork(SitRefreshWorker.SIT_REFRESH_WORKER_TAG).get()

    private fun storedSit() = bounded { get<AuthDataRepository>().getAuthData() }!!.token

    @Test
    fun aSitTokenTheVmServiceRefusesIsRefreshedAndTheNextRefreshRunsADayBeforeExpiry() {
        val app = real.app()
        val host = real.host()
        val before = real.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)

        // The SIT token expires on the server; the inbox's requests are refused (401).
        host.standIns.ses.expireSitTokens()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitTrue("a new SIT token") { storedSit().let { it != before.token && host.standIns.ses.isValidSitToken(it) } }
        val refreshed = storedSit()
        awaitTrue("the VM service reached with the new token") {
            host.standIns.vmService.requests().any { it.header("Authorization") == "Bearer $refreshed" }
        }

        // The next refresh waits until a day before the new token (48 hours) expires.
        awaitTrue("the next refresh scheduled") { sitWork().any { it.state == WorkInfo.State.ENQUEUED } }
        val next = sitWork().single { it.state == WorkInfo.State.ENQUEUED }
        assertTrue("${next.initialDelayMillis}", Duration.ofMillis(next.initialDelayMillis) in Duration.ofHours(23)..Duration.ofHours(24))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24))
        awaitTrue("the refresh on its schedule") { storedSit().let { it != refreshed && host.standIns.ses.isValidSitToken(it) } }
    }

    @Test
    fun onlyRefusalsAskForARefreshAndARefreshOnAChangedNumberMovesTheDatabase() {
        val app = real.app()
        val host = real.host()
        val before = real.signIn()
        val voicemail = host.mailbox.deliver("+12065550111", "new.amr", "#!AMR\n0123456789".toByteArray(), 4.0)
        assertNotNull(bounded { get<VoicemailsManager>().getNewVoicemailFromObjectId(voicemail.objectId) })

        // A 4xx other than 400, 401 and 403 does not ask for a refresh.
        Error4xxReceiver.send4xxBroadcast(app, 404, "vmsvc", "c-1", "{}")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sitWork().isEmpty())

        // The carrier moved the line to another number; a 403 asks for a refresh, which finds it.
        host.standIns.ses.setLine("+1 206 555 0142")
        Error4xxReceiver.send4xxBroadcast(app, 403, "vmsvc", "c-2", "{}")
        awaitTrue("the new number stored") { bounded { get<AuthDataRepository>().getAuthData() }!!.msisdn == "12065550142" }
        assertTrue(bounded { get<AuthDataRepository>().getAuthData() }!!.token != before.token)
        // The messages moved with it into the new number's database.
        val database = bounded { get<AppDatabaseProvider>().getDatabase() }!!
        assertEquals(UtilityImpl.getDatabaseName("12065550142"), File(database.openHelper.databaseName!!).name)
        awaitTrue("the message in the new database") { bounded { get<DataRepository>().getMessageByRemotedId(voicemail.objectId) } != null }
    }

    @Test
    fun aRefusedRefreshShowsItsDialogInFrontAndANotificationBehind() {
        val app = real.app()
        val host = real.host()
        real.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = controller.get().findNavController(R.id.nav_host_main_fragment)
        awaitTrue("the inbox") { nav.currentDestination?.id == R.id.inboxMainFragment }
        // The inbox's own refresh (none is scheduled yet) has ended; one still running would take the 401 for itself.
        awaitSitRefreshEnded(real.app())

        // SES turns the refresh away while the app is in front: the failure dialog.
        host.standIns.ses.refuseSignIn(SesStandIn.INVALID_REQ)
        Error4xxReceiver.send4xxBroadcast(app, 401, "vmsvc", "c-1", "{}")
        awaitTrue("the refresh-failure dialog") { nav.currentDestination?.id == R.id.sitRefreshFailureDialogFragment }

        // Behind other apps, the user is told by a notification.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Error4xxReceiver.send4xxBroadcast(app, 401, "vmsvc", "c-2", "{}")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitTrue("the refresh-failure notification") { notifications.allNotifications.any { it.channelId == "Authorization.id" } }
    }

    @Test
    fun aDatTheMetricsEndpointRefusesIsFetchedAgainFromTheDatStandIn() {
        val host = real.host()
        // The metrics endpoint refuses the first DAT it is shown (as expired).
        val refused = AtomicReference<String>()
        host.standIns.metrics.setTokenCheck { refused.compareAndSet(null, it); it != refused.get() }
        real.app()
        real.signIn()
        val prefs = get<Prefs>()

        // MetricsWorker runs every 15 minutes; its post is refused (401), so the DAT is fetched again.
        awaitTrue("a DAT refused") { refused.get() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        awaitTrue("a new DAT stored") { bounded { prefs.datToken.first() }.let { it != refused.get() && it in host.standIns.dat.issuedTokens() } }
        val fresh = bounded { prefs.datToken.first() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        awaitTrue("metrics posted with the new DAT") {
            host.standIns.metrics.requests().any { it.header("Authorization") == "Bearer $fresh" }
        }
    }
}
