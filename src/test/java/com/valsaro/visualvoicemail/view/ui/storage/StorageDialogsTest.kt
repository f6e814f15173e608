/*
 * Opens the two storage dialogs of the main navigation graph through NavGraphHost, in a bare
 * Application and without the started app. Each dialog is reached by navigation, its title is read
 * from the AlertDialog's alertTitle view, and one button is pressed. The storage-full dialog's
 * positive button returns to the inbox and starts the internal storage settings. The import
 * dialog's negative button returns to the inbox and starts nothing.
 */
package com.valsaro.visualvoicemail.view.ui.storage

import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.NavGraphHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageDialogsTest {

    @Test
    fun storageFullDialogsOpenThroughTheMainGraphAndLeadToStorageSettings() {
        val nav = NavGraphHost(R.navigation.main_navigation)
        nav.navController.navigate(MainNavigationDirections.actionGlobalStorageFullFragment())
        // idle runs the pending navigation so the dialog is showing before currentDialog reads it.
        nav.idle()
        val storageFull = nav.currentDialog() as AlertDialog
        assertEquals(
            nav.activity.getString(R.string.disk_space_almost_full),
            storageFull.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString(),
        )
        storageFull.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        nav.idle()
        // Pressing the button closes the dialog and leaves the inbox as the current destination.
        assertEquals(R.id.inboxMainFragment, nav.navController.currentDestination!!.id)
        assertEquals(
            Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
            shadowOf(nav.activity).nextStartedActivity.action,
        )

        nav.navController.navigate(R.id.importStorageFullFragment)
        nav.idle()
        val importFull = nav.currentDialog() as AlertDialog
        assertEquals(
            nav.activity.getString(R.string.import_storage_full_title),
            importFull.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString(),
        )
        importFull.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        nav.idle()
        assertEquals(R.id.inboxMainFragment, nav.navController.currentDestination!!.id)
        // nextStartedActivity is null when nothing was started; the cast to Intent? picks the
        // nullable assertEquals comparison.
        assertEquals(null, shadowOf(nav.activity).nextStartedActivity as Intent?)
    }
}
