/*
 * Checks the account view model against account data written to Prefs in the app that RealApp
 * starts and signs in before each test. With class of service 100 and an active, unbundled VMT
 * feature, the screen must show the premium type, the downgrade button and the standalone
 * learn-more target, and, once the downgrade button is chosen, the standalone downgrade verify
 * text. Rewriting Prefs with class 350 must turn the same view model's type to prepaid. An
 * inactive, bundled CMGR_VMT feature gives the basic type, and an upgrade attempt must end with a
 * false upgrade status and no premium type.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.signIn
import org.koin.core.context.GlobalContext
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** What the account screen shows for the stored account, and a purchase that is refused. */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountViewModelTest {

    @get:Rule val real = RealApp()
    /**
     * Set in signedIn from Koin, so store() can only run after set-up; earlier use throws
     * UninitializedPropertyAccessException.
     */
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
     * Both values are written inside bounded; customer type, PAH and upgrade eligibility stay
     * fixed, so the tests vary only class of service and features.
     */
    private fun store(classOfService: String, vararg features: Feature) = bounded {
        prefs.setUserAccountStatus(UserStatus(customerType = 1, isPAH = true, upgradeEligible = true, features = features.toList()))
        prefs.setVMProfileBody(VMProfileBody(classOfService = classOfService))
    }

    @Test
    fun accountTypeButtonsAndVerifyTextFollowTheStoredAccount() {
        store("100", Feature(code = "VMT", status = Feature.Status.ACTIVE, bundled = false))
        val vm = get<AccountViewModel>()
        // Empty observers keep each LiveData active; a MediatorLiveData or a map or switchMap
        // result sets no value while nothing observes it.
        listOf(vm.accountTypeText, vm.accountDowngradeButton, vm.accountLearnMoreNavigation).forEach { it.observeForever { } }
        awaitTrue("the screen's state") { vm.accountTypeText.value == R.string.accountPremiumType }
        assertEquals(true, vm.accountDowngradeButton.value)
        assertEquals(R.id.PremiumStandaloneLearnMoreFragment, vm.accountLearnMoreNavigation.value)
        vm.setButtonClicked(R.id.accountDowngradeButton)
        vm.setAccountVerifyComponents()
        vm.accountVerifyText1.observeForever { }
        awaitTrue("the screen's state") { vm.accountVerifyText1.value == R.string.downgradeStandaloneVerifyText1 }

        // Class of service 350 is a prepaid line, whatever its features.
        store("350", Feature(code = "VMT", status = Feature.Status.ACTIVE, bundled = false))
        awaitTrue("the screen's state") { vm.accountTypeText.value == R.string.accountPrepaidType }
    }

    @Test
    fun refusedPurchaseLeavesTheAccountUnpaid() {
        store("100", Feature(code = "CMGR_VMT", status = Feature.Status.INACTIVE, bundled = true))
        val vm = get<AccountViewModel>()
        listOf(vm.accountTypeText, vm.accountUpgradeStatus).forEach { it.observeForever { } }
        awaitTrue("the screen's state") { vm.accountTypeText.value == R.string.accountBasicType }

        vm.upgradeAccount()
        awaitTrue("the screen's state") { vm.accountUpgradeStatus.value == false }
        assertNotEquals(R.string.accountPremiumType, vm.accountTypeText.value)
    }
}
