package com.valsaro.visualvoicemail.view.ui.setup

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
class SetupDialogsTest {

    @Test
    fun setupErrorDialogsOpenThroughTheSetupGraph() {
        val nav = NavGraphHost(R.navigation.setup_navigation)
        nav.navController.navigate(R.id.cellularDataOffDialogFragment)
        nav.idle()
        val dataOff = nav.currentDialog() as AlertDialog
        assertEquals(
            nav.activity.getString(R.string.data_off),
            dataOff.findViewById<TextView>(android.R.id.message)!!.text.toString(),
        )
        dataOff.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        nav.idle()
        val settings = shadowOf(nav.activity).nextStartedActivity
        assertEquals(Settings.ACTION_SETTINGS, settings.action)
        assertTrue(settings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(nav.activity.isFinishing)

        val suspended = NavGraphHost(R.navigation.setup_navigation)
        suspended.navController.navigate(SetupMainFragmentDirections.actionSetupMainFragmentToSuspendAccountFragment())
        suspended.idle()
        val dialog = suspended.currentDialog()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.suspendAccountTitle).visibility)
        dialog.findViewById<View>(R.id.suspendAccountCustomerCareButton).performClick()
        val dial = shadowOf(suspended.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:611"), dial.data)
    }
}
