package com.valsaro.visualvoicemail.sim

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.data.MessagesDeltaSyncWorker
import com.valsaro.visualvoicemail.data.MessagesSyncWorker
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.User
import com.valsaro.visualvoicemail.start.awaitSitRefreshEnded
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.start.awaitWorkEnded
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.signIn
import com.valsaro.visualvoicemail.utils.UtilityImpl
import com.valsaro.visualvoicemail.view.ui.activity.MainActivity
import com.valsaro.visualvoicemail.view.ui.activity.SetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.time.Duration

/**
 * SIM swap on the started app: the device reports a SIM taken out and another put in (Host), and
 * MainActivity (BaseVvmActivity, BaseViewModel, SimStateReceiver, SimSwapManager) leads the user
 * through the new-SIM dialogs against the SES stand-in.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SimSwapTest {
    @get:Rule val real = RealApp()

    private fun destination(main: MainActivity) = main.findNavController(R.id.nav_host_main_fragment).currentDestination?.id

    private fun name(id: Int?) = id?.let { real.app().resources.getResourceEntryName(it) }

    /**
     * The signed-in user opens the app, with what was allowed during set-up, on the inbox; the SIT
     * refresh that the inbox starts (none is scheduled yet; it ends or leaves the next one a day on)
     * and the syncs after it, which read the SIM and its line, have ended before a test changes
     * them: a refresh still running signed in beside the new-SIM check and set-up's sign-in (one
     * cellular request in the security SDK), and set-up's sign-in then waited out its 30 s.
     */
    private fun inbox(): ActivityController<MainActivity> {
        shadowOf(real.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitTrue("the inbox") { destination(main.get()) == R.id.inboxMainFragment }
        awaitSitRefreshEnded(real.app())
        awaitWorkEnded(real.app(), MessagesSyncWorker.MESSAGES_SYNC_WORKER_TAG, MessagesDeltaSyncWorker.MESSAGES_DELTA_SYNC_WORKER_TAG,
            "GREETING_SYNC_WORKER_TAG")
        return main
    }

    @Test
    fun anotherSimOnAnotherLineLeadsThroughTheNewSimDialogsBackThroughSetUp() {
        val app = real.app()
        val host = real.host()
        real.signIn()
        val controller = inbox()
        val main = controller.get()

        host.changeSim(app, -1, null)
        awaitTrue("the SIM-not-detected screen, at ${name(destination(main))}") { destination(main) == R.id.simNotDetectedFragment }

        // Another SIM on another line, whose mailbox (the stand-in's) has that line's temporary PIN.
        host.mailbox.pin = "0199"
        host.changeSim(app, 2, "+1 206 555 0199")
        awaitTrue("the new-SIM dialog, at ${name(destination(main))}") { destination(main) == R.id.newSimDetectedDialogFragment }
        val repository = GlobalContext.get().get<AuthDataRepository>()
        assertEquals("12065550199", bounded { repository.getAuthData() }!!.msisdn)

        val dialog = main.supportFragmentManager.findFragmentById(R.id.nav_host_main_fragment)!!
            .childFragmentManager.fragments.last() as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.setupNewAccountButton).performClick()
        val setUp = shadowOf(main).nextStartedActivity
        assertEquals(SetupActivity::class.java.name, setUp.component!!.className)
        assertTrue(setUp.getBooleanExtra("SIM_SWAP_NEW_ACCOUNT", false))
        assertTrue(main.isFinishing)
        controller.pause().stop().destroy()

        // Set-up runs again for the new line, through the new PIN, to the new line's inbox.
        val user = User(app, host, null)
        val reached = user.goToInbox(setUp, 40)
        assertTrue("${user.steps}", reached)
        val inbox = user.activity() as MainActivity
        // The new line is the active account, signed in with the SES stand-in; the old one is not.
        val active = bounded { repository.getActiveAuthData() }!!
        assertEquals(2 to "12065550199", active.subId to active.msisdn)
        assertTrue(host.standIns.ses.isValidSitToken(active.token))
        // The inbox opens on the new line's database and stays (no new-SIM dialog again).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(R.id.inboxMainFragment, destination(inbox))
        val database = bounded { GlobalContext.get().get<AppDatabaseProvider>().getDatabase() }!!
        assertEquals(UtilityImpl.getDatabaseName("12065550199"), File(database.openHelper.databaseName!!).name)
    }

    @Test
    fun anotherSimOnTheSameLineKeepsTheAccountOnTheNewSimAndRefreshesItsToken() {
        val app = real.app()
        val host = real.host()
        val before = real.signIn()
        val main = inbox().get()

        host.changeSim(app, -1, null)
        awaitTrue("the SIM-not-detected screen") { destination(main) == R.id.simNotDetectedFragment }
        host.changeSim(app, 2, "+1 206 555 0100")
        awaitTrue("back to the inbox, at ${name(destination(main))}") { destination(main) == R.id.inboxMainFragment }
        val repository = GlobalContext.get().get<AuthDataRepository>()
        awaitTrue("the account on the new SIM with a new SIT token") {
            bounded { repository.getActiveAuthData() }!!.let { it.subId == 2 && it.token != before.token && host.standIns.ses.isValidSitToken(it.token) }
        }
        assertEquals("12065550100", bounded { repository.getActiveAuthData() }!!.msisdn)
    }
}
