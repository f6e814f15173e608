/*
 * Stores an account with an active VMT feature, class of service 100 and SMS delivery off in
 * Prefs, then drives the transcriptions view model from Koin. Turning SMS on must reach the
 * mailbox profile's vmtosms and the stored service profile, and set the programmatic switch state
 * to true. With the token check failing, turning it off must end loading with the switch still on
 * and vmtosms still true on the mailbox.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.model.preferences.Prefs
import kotlinx.coroutines.flow.first
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.signIn
import org.koin.core.context.GlobalContext
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The transcript delivery switches of the settings. */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VmTranscriptionsViewModelTest {

    @get:Rule val real = RealApp()
    private lateinit var prefs: Prefs

    /** The app started on a line that set-up has signed in. */
    @Before
    fun signedIn() {
        real.app()
        real.signIn()
        prefs = get()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Every test starts with vmToSms false, so a true value read later can only come from setSms.
     */
    private fun account(vararg features: Feature) = bounded {
        prefs.setUserAccountStatus(UserStatus(customerType = 1, isPAH = true, features = features.toList()))
        prefs.setVMProfileBody(VMProfileBody(classOfService = "100", vmToSms = false))
    }

    @Test
    fun smsSwitchFollowsTheAccountAndRollsBackWhenTheServerRefuses() {
        account(Feature(code = "VMT", status = Feature.Status.ACTIVE))
        val vm = get<VmTranscriptionsViewModel>()
        vm.smsToggleEnabledState.observeForever { }
        awaitTrue("the screen's state") { vm.smsToggleEnabledState.value == true }

        vm.setSms(true)
        awaitTrue("the screen's state") { real.host().mailbox.profile.get("vmtosms")?.asBoolean == true }
        // Checked on both sides: the mailbox profile above and the profile stored in Prefs, read
        // once from its flow with first().
        awaitTrue("the screen's state") { bounded { prefs.storedVVMServiceProfile.first().vmToSms == true } }
        assertEquals(true, vm.smsSwitchToggleProgrammatically.value)

        // A refused update puts the switch back where the server still has it.
        real.host().standIns.vmService.setTokenCheck { false }
        vm.setSms(false)
        // isLoading() must be false too, so the switch is read after the refused update has
        // finished, not before it started.
        awaitTrue("the screen's state") { vm.isLoading().value == false && vm.smsSwitchToggleProgrammatically.value == true }
        assertEquals(true, real.host().mailbox.profile.get("vmtosms").asBoolean)
    }
}
