/*
 * Opens the app-update, insufficient-storage and greeting-confirm dialogs directly through
 * NavGraphHost, with a plain Application, and presses their buttons. The update test starts Koin
 * with only the preference and external-scope modules, so it can read the reminder count and time
 * that putting off an update writes to Prefs. The second test uses the setup graph for storage and
 * the main graph for greetings, and catches the greeting result with a fragment result listener.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.view.ui.NavGraphHost
import com.valsaro.visualvoicemail.view.ui.settings.RecordNewGreetingFragmentDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.di.externalScopeModule
import com.valsaro.visualvoicemail.di.preferenceModule
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.start.bounded
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A sandbox per test: the preferences' DataStore is process-wide and dies with the Koin scope of the test before.
@RunWith(RealAppRunner::class)
@Config(application = Application::class)
class AppDialogsTest {

    @After
    fun stopKoinIfStarted() {
        // The second test never starts Koin, so stopKoin runs only when a context exists; a
        // context left running would make the next startKoin throw.
        if (GlobalContext.getOrNull() != null) stopKoin()
    }

    @Test
    fun appUpdateDialogOffersTheStoreAndOnlyARecommendedUpdateCanBePutOff() {
        val nav = NavGraphHost(R.navigation.main_navigation)
        // Koin starts after NavGraphHost, because its context comes from that host's activity.
        startKoin {
            androidContext(nav.activity.application)
            modules(preferenceModule, externalScopeModule)
        }
        // True opens the required variant: the required title, with no button to put it off.
        nav.navController.navigate(MainNavigationDirections.actionGlobalAppUpdateDialogFragment(true))
        nav.idle()
        val required = nav.currentDialog() as AlertDialog
        assertEquals(
            nav.activity.getString(R.string.in_app_update_required_title),
            required.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString(),
        )
        // A GONE negative button is what makes a required update impossible to put off.
        assertEquals(android.view.View.GONE, required.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        required.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        nav.idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(nav.activity).nextStartedActivity.action)

        val prefs = GlobalContext.get().get<Prefs>()
        // False opens the recommended variant, which does have a negative button.
        nav.navController.navigate(MainNavigationDirections.actionGlobalAppUpdateDialogFragment(false))
        nav.idle()
        val recommended = nav.currentDialog() as AlertDialog
        recommended.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The count is written asynchronously, so the test waits for a non-zero value and then
        // requires exactly 1; it went from 0 to 1.
        awaitTrue("the reminder counted") { bounded { prefs.inAppUpdateShownCount.first() } != 0 }
        assertEquals(1, bounded { prefs.inAppUpdateShownCount.first() })
        assertTrue(bounded { prefs.inAppUpdateLastShown.first() } > 0L)
        // Putting off the update starts no activity.
        assertNull(shadowOf(nav.activity).nextStartedActivity)
    }

    @Test
    fun insufficientStorageAndGreetingConfirmDialogsOpenWithTheirTextsAndActions() {
        val setup = NavGraphHost(R.navigation.setup_navigation)
        setup.navController.navigate(R.id.insufficientStorageDialogFragment, null)
        setup.idle()
        val storage = setup.currentDialog() as AlertDialog
        assertEquals(
            setup.activity.getString(R.string.insufficient_storage),
            storage.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString(),
        )
        storage.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        setup.idle()
        val settings = shadowOf(setup.activity).nextStartedActivity
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", settings.action)
        // The flag is tested by bit mask, so other flags may be set as well.
        assertTrue(settings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Back is no way out of it: it ends the whole task.
        setup.navController.navigate(R.id.insufficientStorageDialogFragment, null)
        setup.idle()
        (setup.currentDialog() as AlertDialog).onBackPressedDispatcher.onBackPressed()
        assertTrue(setup.activity.isFinishing)

        val main = NavGraphHost(R.navigation.main_navigation, R.id.recordNewGreetingFragment)
        // The recording screen must be the current destination so that its action to the confirm
        // dialog can be used.
        main.navController.navigate(R.id.recordNewGreetingFragment)
        main.navController.navigate(
            RecordNewGreetingFragmentDirections.actionRecordNewGreetingFragmentToGreetingConfirmAlertDialogFragment(
                GreetingType.Name.value
            )
        )
        main.idle()
        var result: Any? = null
        // The listener sits on the host's child fragment manager under GREETING_REQ_KEY; result
        // captures the SAVE_GREETING string.
        main.host.childFragmentManager.setFragmentResultListener("GREETING_REQ_KEY", main.activity) { _, bundle ->
            result = bundle.getString("SAVE_GREETING")
        }
        val confirm = main.currentDialog() as AlertDialog
        assertEquals(
            main.activity.getString(R.string.save_name_greeting),
            confirm.findViewById<TextView>(android.R.id.message)!!.text.toString(),
        )
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        main.idle()
        // Confirming returns the greeting type as the result and pops back to the recording
        // screen.
        assertEquals(GreetingType.Name.value, result)
        assertEquals(R.id.recordNewGreetingFragment, main.navController.currentDestination!!.id)

        // The raw action id with a greetingType bundle reaches the same dialog without the
        // generated Directions class.
        main.navController.navigate(
            R.id.action_recordNewGreetingFragment_to_greetingConfirmAlertDialogFragment,
            bundleOf("greetingType" to "personal"),
        )
        main.idle()
        val personal = main.currentDialog() as AlertDialog
        assertEquals(
            main.activity.getString(R.string.save_personal_greeting),
            personal.findViewById<TextView>(android.R.id.message)!!.text.toString(),
        )
        // Discarding leaves the recording screen as well.
        personal.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        main.idle()
        // Discarding pops past the recording screen to the inbox.
        assertEquals(R.id.inboxMainFragment, main.navController.currentDestination!!.id)
    }
}
