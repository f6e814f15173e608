package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.model.Greetings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant

/** Choosing which personal greeting callers hear (job 9). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GreetingsViewModelTest {

    private val env = ScreensKoin()

    @After
    fun tearDown() = env.close()

    @Test
    fun activatingAPersonalGreetingMovesTheFlagAndARefusalPutsItBack() {
        val mailbox = env.host.mailbox
        val work = mailbox.addGreeting("Work", "personal", 6, "audio/amr", "work.amr", ByteArray(8), true, Instant.now())
        val home = mailbox.addGreeting("Home", "personal", 5, "audio/amr", "home.amr", ByteArray(8), false, Instant.now())
        val repository = env.get<DataRepository>()
        runBlocking {
            repository.insertGreeting(Greetings(resourceUri = work.objectId, greetingId = work.objectId, name = "Work",
                type = GreetingType.Personal.value, flag = Flag.GREETING_ON.displayName, localDefault = 1))
            repository.insertGreeting(Greetings(resourceUri = home.objectId, greetingId = home.objectId, name = "Home",
                type = GreetingType.Personal.value))
        }
        val vm = env.get<GreetingsViewModel>()
        vm.personalGreetings.observeForever { }
        env.await { vm.personalGreetings.value?.size == 2 }
        fun active() = vm.personalGreetings.value!!.single { it.flag == Flag.GREETING_ON.displayName }.greetingId

        vm.setDefaultGreeting(vm.personalGreetings.value!!.single { it.greetingId == home.objectId }, isPersonalGreeting = true)
        env.await { home.active && !work.active }
        env.await { runBlocking { repository.getGreetingByRemoteId(home.objectId)?.flag } == Flag.GREETING_ON.displayName }
        assertEquals("", runBlocking { repository.getGreetingByRemoteId(work.objectId)?.flag })

        // The list shows the choice at once; when the server refuses it, the stored one comes back.
        val snackbars = mutableListOf<Int>()
        CoroutineScope(Dispatchers.Unconfined).launch { vm.snackBarState.collect { snackbars += it.snackbarText } }
        env.host.standIns.vmService.setTokenCheck { false }
        vm.setDefaultGreeting(vm.personalGreetings.value!!.single { it.greetingId == work.objectId }, isPersonalGreeting = true)
        env.await { snackbars.isNotEmpty() && active() == home.objectId }
        assertEquals(true, home.active)
    }
}
