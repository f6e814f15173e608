/*
 * Opens the notification and mandatory permission dialogs through NavGraphHost on the main graph,
 * with a plain Application instead of a started app. It checks that each dialog shows its denied
 * title, that the settings button leads to this package's app details, and that back on the
 * mandatory dialog finishes the activity.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import android.app.Application
import android.net.Uri
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.NavGraphHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionDialogsTest {

    @Test
    fun permissionDialogsOpenWithTheirLayoutsAndLeadToTheAppSettings() {
        val nav = NavGraphHost(R.navigation.main_navigation)
        nav.navController.navigate(MainNavigationDirections.actionGlobalNotificationPermissionsFragment())
        // Idling after each navigate lets the dialog show before currentDialog reads it.
        nav.idle()
        val notification = nav.currentDialog()
        assertEquals(View.VISIBLE, notification.findViewById<View>(R.id.notificationPermissionsDeniedTitle).visibility)
        notification.findViewById<View>(R.id.permissionsMainDeniedSettingsButton).performClick()
        nav.idle()
        // The settings button returns navigation to the inbox and starts the system settings
        // screen.
        assertEquals(R.id.inboxMainFragment, nav.navController.currentDestination!!.id)
        val settings = shadowOf(nav.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", nav.activity.packageName, null), settings.data)

        nav.navController.navigate(MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment())
        nav.idle()
        val mandatory = nav.currentDialog()
        assertEquals(View.VISIBLE, mandatory.findViewById<View>(R.id.permissionsMainDeniedTitle).visibility)
        // A mandatory dialog cannot be backed out of: back ends the whole task.
        mandatory.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(nav.activity.isFinishing)
        // Even while the activity is finishing, the destination stays on the mandatory dialog, so
        // back did not pop it.
        assertEquals(R.id.mainMandatoryPermissionsFragment, nav.navController.currentDestination!!.id)
    }
}
