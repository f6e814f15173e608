package com.valsaro.visualvoicemail.view.ui.activity

import android.Manifest
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.receiver.StorageFullReceiver
import com.valsaro.visualvoicemail.start.Host
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.start.bounded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The guards of the main screen on the started app: permissions, storage full, Data Saver. */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GuardsTest {
    @get:Rule val realApp = RealApp()

    @Test
    fun mainScreenGuardsPermissionsStorageAndDataSaver() {
        val app = realApp.app()
        // The phone permission was taken back in the system settings after set-up.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val nav = main.findNavController(R.id.nav_host_main_fragment)
        awaitTrue("the mandatory permission screen") { nav.currentDestination?.id == R.id.mainMandatoryPermissionsFragment }
        dialogView(main).findViewById<View>(R.id.permissionsMainDeniedSettingsButton).performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
        // The user allows it there and comes back to the inbox, with no screen asking again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        controller.pause().resume()
        awaitTrue("the inbox") { nav.currentDestination?.id == R.id.inboxMainFragment }

        // Notifications taken back: their screen shows on the next return, and goes once allowed.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller.pause().resume()
        awaitTrue("the notification permission screen") { nav.currentDestination?.id == R.id.notificationPermissionsFragment }
        assertEquals(View.VISIBLE, dialogView(main).findViewById<View>(R.id.notificationPermissionsDeniedTitle).visibility)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller.pause().resume()
        awaitTrue("the inbox again") { nav.currentDestination?.id == R.id.inboxMainFragment }

        // A database write that found the disk full is told by broadcast: the storage-full dialog.
        StorageFullReceiver.sendSqliteFullBroadcast(app)
        awaitTrue("the storage-full dialog") { nav.currentDestination?.id == R.id.storageFullFragment }

        // Data Saver switched on is counted when the system reports the change to the activity's receiver.
        val metrics = GlobalContext.get().get<MetricOperations>()
        Host.setDataSaver(app, true)
        awaitTrue("the Data Saver metric") { bounded { metrics.getMetricsBatch() }.any { it.metricId.contains("datasavermode.on") } }
    }

    @Test
    fun missingPermissionsAreAskedForOnTheMainScreen() {
        val app = realApp.app()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CONTACTS)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val nav = main.findNavController(R.id.nav_host_main_fragment)
        // The phone permission is missing: the main screen asks for it, and the user allows it.
        awaitTrue("the mandatory permission screen") { nav.currentDestination?.id == R.id.mainMandatoryPermissionsFragment }
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), Host.grantRequestedPermissions(main))
        controller.pause().resume()
        awaitTrue("the inbox") { nav.currentDestination?.id == R.id.inboxMainFragment }

        // Notifications taken back: the next return asks for them, and the user allows them.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller.pause().resume()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), Host.grantRequestedPermissions(main))
        controller.pause().resume()
        awaitTrue("the inbox again") { nav.currentDestination?.id == R.id.inboxMainFragment }
    }

    private fun dialogView(main: MainActivity): View {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_main_fragment)!!
        val dialog = (host.childFragmentManager.fragments.last() as DialogFragment).requireDialog()
        assertTrue(dialog.isShowing)
        return dialog.window!!.decorView
    }

}
