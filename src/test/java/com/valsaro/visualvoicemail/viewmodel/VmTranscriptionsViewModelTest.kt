package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.model.preferences.Prefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The transcript delivery switches of the settings (job 11). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VmTranscriptionsViewModelTest {

    private val env = ScreensKoin()
    private val prefs = env.get<Prefs>()

    @After
    fun tearDown() = env.close()

    private fun account(vararg features: Feature) = runBlocking {
        prefs.setUserAccountStatus(UserStatus(customerType = 1, isPAH = true, features = features.toList()))
        prefs.setVMProfileBody(VMProfileBody(classOfService = "100", vmToSms = false))
    }

    @Test
    fun smsSwitchFollowsTheAccountAndRollsBackWhenTheServerRefuses() {
        account(Feature(code = "VMT", status = Feature.Status.ACTIVE))
        val vm = env.get<VmTranscriptionsViewModel>()
        vm.smsToggleEnabledState.observeForever { }
        env.await { vm.smsToggleEnabledState.value == true }

        vm.setSms(true)
        env.await { env.host.mailbox.profile.get("vmtosms")?.asBoolean == true }
        env.await { runBlocking { prefs.storedVVMServiceProfile.first().vmToSms == true } }
        assertEquals(true, vm.smsSwitchToggleProgrammatically.value)

        // A refused update puts the switch back where the server still has it.
        env.host.standIns.vmService.setTokenCheck { false }
        vm.setSms(false)
        env.await { vm.isLoading().value == false && vm.smsSwitchToggleProgrammatically.value == true }
        assertEquals(true, env.host.mailbox.profile.get("vmtosms").asBoolean)
    }

    @Test
    fun basicAccountCannotTurnTranscriptsOn() {
        account(Feature(code = "CMGR_VMT", status = Feature.Status.INACTIVE))
        val vm = env.get<VmTranscriptionsViewModel>()
        vm.smsToggleEnabledState.observeForever { }
        vm.emailToggleEnabledState.observeForever { }
        env.await { vm.smsToggleEnabledState.value != null && vm.emailToggleEnabledState.value != null }
        assertFalse(vm.smsToggleEnabledState.value!!)
        assertFalse(vm.emailToggleEnabledState.value!!)
    }
}
