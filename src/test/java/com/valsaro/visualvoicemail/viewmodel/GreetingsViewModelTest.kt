/*
 * Sets up personal greetings both in the test mailbox and as local Greetings rows keyed by the
 * mailbox's objectId, then drives the greetings view model obtained from Koin. Activating Home
 * must move the active state on the mailbox, and the GREETING_ON flag in the repository, from Work
 * to Home. With the token check made to fail, trying to reactivate Work must raise a snackbar and
 * leave Home active both in the list and on the mailbox. A refused DELETE request must show the
 * delete error snackbar and keep the greeting in the mailbox.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.model.Greetings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.signIn
import org.koin.core.context.GlobalContext
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Instant

/** Choosing which personal greeting callers hear. */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GreetingsViewModelTest {

    @get:Rule val real = RealApp()

    /** The app started on a line that set-up has signed in. */
    @Before
    fun signedIn() {
        real.app()
        real.signIn()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun activatingAPersonalGreetingMovesTheFlagAndARefusalPutsItBack() {
        val mailbox = real.host().mailbox
        val work = mailbox.addGreeting("Work", "personal", 6, "audio/amr", "work.amr", ByteArray(8), true, Instant.now())
        val home = mailbox.addGreeting("Home", "personal", 5, "audio/amr", "home.amr", ByteArray(8), false, Instant.now())
        val repository = get<DataRepository>()
        bounded {
            // greetingId is the mailbox objectId, which getGreetingByRemoteId looks up below; only
            // Work carries GREETING_ON and localDefault 1, so it starts as the active row.
            repository.insertGreeting(Greetings(resourceUri = work.objectId, greetingId = work.objectId, name = "Work",
                type = GreetingType.Personal.value, flag = Flag.GREETING_ON.displayName, localDefault = 1))
            repository.insertGreeting(Greetings(resourceUri = home.objectId, greetingId = home.objectId, name = "Home",
                type = GreetingType.Personal.value))
        }
        val vm = get<GreetingsViewModel>()
        vm.personalGreetings.observeForever { }
        awaitTrue("the screen's state") { vm.personalGreetings.value?.size == 2 }
        // single throws when no row or more than one row is flagged GREETING_ON, so each call also
        // checks that exactly one personal greeting is active.
        fun active() = vm.personalGreetings.value!!.single { it.flag == Flag.GREETING_ON.displayName }.greetingId

        vm.setDefaultGreeting(vm.personalGreetings.value!!.single { it.greetingId == home.objectId }, isPersonalGreeting = true)
        awaitTrue("the screen's state") { home.active && !work.active }
        awaitTrue("the screen's state") { bounded { repository.getGreetingByRemoteId(home.objectId)?.flag } == Flag.GREETING_ON.displayName }
        assertEquals("", bounded { repository.getGreetingByRemoteId(work.objectId)?.flag })

        // The list shows the choice at once; when the server refuses it, the stored one comes back.
        val snackbars = mutableListOf<Int>()
        // Unconfined runs the launch in this thread up to its first suspension, so the collector
        // is attached before the next setDefaultGreeting; a flow without replay drops values sent
        // before that.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.snackBarState.collect { snackbars += it.snackbarText } }
        real.host().standIns.vmService.setTokenCheck { false }
        vm.setDefaultGreeting(vm.personalGreetings.value!!.single { it.greetingId == work.objectId }, isPersonalGreeting = true)
        awaitTrue("the screen's state") { snackbars.isNotEmpty() && active() == home.objectId }
        assertEquals(true, home.active)
    }

    @Test
    fun aDeleteTheServerRefusesKeepsTheGreetingAndSaysTheDeleteFailed() {
        val mailbox = real.host().mailbox
        val home = mailbox.addGreeting("Home", "personal", 5, "audio/amr", "home.amr", ByteArray(8), false, Instant.now())
        val repository = get<DataRepository>()
        bounded {
            repository.insertGreeting(Greetings(resourceUri = home.objectId, greetingId = home.objectId, name = "Home",
                type = GreetingType.Personal.value))
        }
        val vm = get<GreetingsViewModel>()
        val snackbars = mutableListOf<Int>()
        CoroutineScope(Dispatchers.Unconfined).launch { vm.snackBarState.collect { snackbars += it.snackbarText } }
        real.host().standIns.vmService.setUnavailable { it.method == "DELETE" }
        // deleteGreeting takes the local row id, which the insert above never set, so the row is
        // read back by its remote id to get it.
        vm.deleteGreeting(bounded { repository.getGreetingByRemoteId(home.objectId) }!!.id, 0)
        awaitTrue("the refusal shown") { R.string.greeting_delete_error in snackbars }
        assertTrue(home in mailbox.greetings)
    }
}
