package com.valsaro.visualvoicemail.view.ui.setup

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.SesResponseCode
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.start.Host
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.view.ui.activity.SetupActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The error paths of first-run set-up on the started app: SetupActivity and SetupViewModel sign in
 * through the security SDK against the stand-ins, on a device that the host sets up to fail.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SetupErrorsTest {
    @get:Rule val realApp = RealApp()

    @Test
    fun connectivityErrorsShowTheirDialogsAndRetry() {
        val app = realApp.app()
        val host = realApp.host()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)

        // Airplane mode: the offline dialog.
        host.setConnectivity(app, false, false, true)
        val setup = setUpToAuthentication()
        val offline = waitForDialog(setup.get(), R.id.offlineDialogFragment) as AlertDialog
        assertEquals(app.getString(R.string.check_internet), offline.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Airplane mode off, on Wi-Fi with mobile data off, "Try again": the auth-failed screen asks to turn Wi-Fi off.
        host.setConnectivity(app, false, true, false)
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wifi = waitForDialog(setup.get(), R.id.setupVmAuthFailedFragment)
        assertEquals(app.getString(R.string.turn_off_wifi, bounded { GlobalContext.get().get<Prefs>().carrier.first() }), wifi.findViewById<TextView>(R.id.setupVmAuthFailedWifiText).text.toString())
        // Wi-Fi off, "Retry" with mobile data still off: the cellular-data dialog, which leads to the settings.
        host.setConnectivity(app, false, false, false)
        wifi.findViewById<View>(R.id.setupVmAuthFailedRetryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dataOff = waitForDialog(setup.get(), R.id.cellularDataOffDialogFragment) as AlertDialog
        assertEquals(app.getString(R.string.data_off), dataOff.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dataOff.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(setup.get()).nextStartedActivity.action)
        assertTrue(setup.get().isFinishing)
        setup.pause().stop().destroy()

        // Mobile data on another SIM: the data-SIM dialog leads to the SIM settings and back to the start.
        host.setConnectivity(app, true, false, false)
        Host.setDefaultSims(Host.SUB_ID, Host.SUB_ID + 1)
        val dataSim = setUpToAuthentication()
        val simDialog = waitForDialog(dataSim.get(), R.id.setDataSimDialog) as AlertDialog
        assertEquals(app.getString(R.string.set_data_sim), simDialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        simDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_MANAGE_ALL_SIM_PROFILES_SETTINGS, shadowOf(dataSim.get()).nextStartedActivity.action)
        tap(dataSim.get(), R.string.setupStartButton)
        dataSim.pause().stop().destroy()

        // No SIM chosen for calls (no subscription to sign in): the server-error dialog with its code.
        Host.setDefaultSims(SubscriptionManager.INVALID_SUBSCRIPTION_ID, SubscriptionManager.INVALID_SUBSCRIPTION_ID)
        val noSim = setUpToAuthentication()
        val unsupported = waitForDialog(noSim.get(), R.id.setupActivationErrorDialogFragment)
        assertEquals(app.getString(R.string.auth_fail_server_error), unsupported.findViewById<TextView>(R.id.setupVmActivationErrorText).text.toString())
        assertEquals(app.getString(R.string.ERR, "VMD1"), unsupported.findViewById<TextView>(R.id.oobeErrorCode).text.toString())
    }

    @Test
    fun serverAnswersShowTheirDialogs() {
        val host = realApp.host()
        val app = realApp.app()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)

        // The sign-in service answers a server error: the error dialog with its code.
        host.standIns.ses.refuseSignIn(SesResponseCode.SERVER_ERROR.code)
        val setup = setUpToAuthentication().get()
        val serverError = waitForDialog(setup, R.id.setupActivationErrorDialogFragment)
        assertEquals(app.getString(R.string.auth_fail_server_error), serverError.findViewById<TextView>(R.id.setupVmActivationErrorText).text.toString())
        assertEquals(app.getString(R.string.ERR, "${SesResponseCode.SERVER_ERROR.code}"), serverError.findViewById<TextView>(R.id.oobeErrorCode).text.toString())
        // "Try again", and the service reports a home-internet conflict: the auth-failed screen in its conflict form.
        host.standIns.ses.refuseSignIn(SesResponseCode.TMO_HOME_INTERNET_CONFLICT.code)
        serverError.findViewById<View>(R.id.setupVmActivationErrorButton).performClick()
        val conflict = waitForDialog(setup, R.id.setupVmAuthFailedFragment)
        assertEquals(app.getString(R.string.please_turn_off_your_wi_fi_or_hotspot_connectivity),
            conflict.findViewById<TextView>(R.id.setupVmAuthFailedWifiText).text.toString())
        // "Retry" signs in, and activation finds the account suspended: its dialog leads to customer care.
        host.standIns.ses.refuseSignIn(0)
        host.standIns.myAccount.setSuspended(true)
        host.mailbox.profile.addProperty("newusertutorial", false)
        conflict.findViewById<View>(R.id.setupVmAuthFailedRetryButton).performClick()
        val suspended = waitForDialog(setup, R.id.suspendAccountDialogFragment)
        suspended.findViewById<View>(R.id.suspendAccountCustomerCareButton).performClick()
        val dial = shadowOf(setup).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:611", dial.dataString)
    }

    @Test
    fun storageAndPhonePermissionGuardSetup() {
        val app = realApp.app()
        // The device's storage is full: the insufficient-storage dialog on the first screen.
        Host.setStorageFull(true)
        val full = Robolectric.buildActivity(SetupActivity::class.java).setup()
        val storage = waitForDialog(full.get(), R.id.insufficientStorageDialogFragment) as AlertDialog
        storage.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", shadowOf(full.get()).nextStartedActivity.action)
        full.pause().stop().destroy()
        Host.setStorageFull(false)

        // The phone permission denied twice: the mandatory screen, then on to set-up once allowed in the settings.
        val controller = Robolectric.buildActivity(SetupActivity::class.java).setup()
        val setup = controller.get()
        tap(setup, R.string.setupStartButton)
        awaitTrue("the phone permission request") { Host.denyRequestedPermissions(setup).isNotEmpty() }
        tap(setup, R.string.setupContinuePhoneButton)
        awaitTrue("the second phone permission request") { Host.denyRequestedPermissions(setup).isNotEmpty() }
        val mandatory = waitForDialog(setup, R.id.setupMandatoryPermissionsFragment)
        mandatory.findViewById<View>(R.id.permissionsSetupDeniedSettingsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(setup).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        controller.pause().resume()
        tap(setup, R.string.setupContinueContactsButton)
    }

    /** SetupActivity as the launcher starts it, tapped on from its first screen to service authentication. */
    private fun setUpToAuthentication(): ActivityController<SetupActivity> {
        val controller = Robolectric.buildActivity(SetupActivity::class.java, Intent()).setup()
        tap(controller.get(), R.string.setupStartButton)
        tap(controller.get(), R.string.setupContinueContactsButton)
        return controller
    }

    private fun tap(setup: SetupActivity, label: Int) {
        val button = setup.findViewById<Button>(R.id.setupButton)
        awaitTrue("the button \"${setup.getString(label)}\"") {
            button.isShown && button.text.toString() == setup.getString(label) &&
                setup.findNavController(R.id.nav_host_setup_fragment).currentDestination?.id == R.id.setupMainFragment
        }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialog of the set-up graph's destination [id], once it shows. */
    private fun waitForDialog(setup: SetupActivity, id: Int): Dialog {
        val nav = setup.findNavController(R.id.nav_host_setup_fragment)
        val fragments = setup.supportFragmentManager.findFragmentById(R.id.nav_host_setup_fragment)!!.childFragmentManager
        awaitTrue("the dialog ${setup.resources.getResourceEntryName(id)}") {
            nav.currentDestination?.id == id && (fragments.fragments.lastOrNull() as? DialogFragment)?.dialog?.isShowing == true
        }
        return (fragments.fragments.last() as DialogFragment).requireDialog()
    }
}
