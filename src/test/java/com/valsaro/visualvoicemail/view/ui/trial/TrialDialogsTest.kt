/*
 * Drives the trial dialogs through the main navigation graph under Robolectric, checking each hop
 * by the NavController's current destination id. It goes from the inbox to the trial dialog, then
 * cancel to the rejected-trial dialog, go back to the trial dialog, and confirm to the inbox. It
 * then opens the rejected-trial dialog from the inbox and confirms back to it. Buttons are looked
 * up in whichever dialog is showing after each idle().
 */
package com.valsaro.visualvoicemail.view.ui.trial

import android.app.Application
import android.view.View
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.NavGraphHost
import com.valsaro.visualvoicemail.view.ui.inbox.InboxMainFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrialDialogsTest {

    @Test
    fun trialAndRejectedTrialDialogsLeadToEachOtherAndBackToTheInbox() {
        val nav = NavGraphHost(R.navigation.main_navigation)
        nav.navController.navigate(InboxMainFragmentDirections.actionInboxMainFragmentToTrialDialogFragment())
        nav.idle()
        assertTrue(nav.current() is TrialDialogFragment)
        nav.currentDialog().findViewById<View>(R.id.trialCancelButton).performClick()
        nav.idle()
        assertEquals(R.id.rejectedTrialDialogFragment, nav.navController.currentDestination!!.id)

        nav.currentDialog().findViewById<View>(R.id.rejectedTrialGoBackButton).performClick()
        nav.idle()
        assertEquals(R.id.trialDialogFragment, nav.navController.currentDestination!!.id)

        nav.currentDialog().findViewById<View>(R.id.trialConfirmButton).performClick()
        nav.idle()
        assertEquals(R.id.inboxMainFragment, nav.navController.currentDestination!!.id)

        // Safe Args puts this action in InboxMainFragmentDirections because the inbox declares it,
        // and NavController resolves it from the current destination, so it works only because the
        // inbox is current again.
        nav.navController.navigate(InboxMainFragmentDirections.actionInboxMainFragmentToRejectedTrialDialogFragment())
        nav.idle()
        nav.currentDialog().findViewById<View>(R.id.rejectedTrialConfirmButton).performClick()
        nav.idle()
        assertEquals(R.id.inboxMainFragment, nav.navController.currentDestination!!.id)
    }
}
