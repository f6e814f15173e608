package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.model.preferences.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the account screen shows for the stored account, and a purchase that is refused (job 12). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelTest {

    private val env = ScreensKoin()
    private val prefs = env.get<Prefs>()

    @After
    fun tearDown() = env.close()

    private fun store(classOfService: String, vararg features: Feature) = runBlocking {
        prefs.setUserAccountStatus(UserStatus(customerType = 1, isPAH = true, upgradeEligible = true, features = features.toList()))
        prefs.setVMProfileBody(VMProfileBody(classOfService = classOfService))
    }

    @Test
    fun accountTypeButtonsAndVerifyTextFollowTheStoredAccount() {
        store("100", Feature(code = "VMT", status = Feature.Status.ACTIVE, bundled = false))
        val vm = env.get<AccountViewModel>()
        listOf(vm.accountTypeText, vm.accountDowngradeButton, vm.accountLearnMoreNavigation).forEach { it.observeForever { } }
        env.await { vm.accountTypeText.value == R.string.accountPremiumType }
        assertEquals(true, vm.accountDowngradeButton.value)
        assertEquals(R.id.PremiumStandaloneLearnMoreFragment, vm.accountLearnMoreNavigation.value)
        vm.setButtonClicked(R.id.accountDowngradeButton)
        vm.setAccountVerifyComponents()
        vm.accountVerifyText1.observeForever { }
        env.await { vm.accountVerifyText1.value == R.string.downgradeStandaloneVerifyText1 }

        // Class of service 350 is a prepaid line, whatever its features.
        store("350", Feature(code = "VMT", status = Feature.Status.ACTIVE, bundled = false))
        env.await { vm.accountTypeText.value == R.string.accountPrepaidType }
    }

    @Test
    fun refusedPurchaseLeavesTheAccountUnpaid() {
        store("100", Feature(code = "CMGR_VMT", status = Feature.Status.INACTIVE, bundled = true))
        val vm = env.get<AccountViewModel>()
        listOf(vm.accountTypeText, vm.accountUpgradeStatus).forEach { it.observeForever { } }
        env.await { vm.accountTypeText.value == R.string.accountBasicType }

        vm.upgradeAccount()
        env.await { vm.accountUpgradeStatus.value == false }
        assertNotEquals(R.string.accountPremiumType, vm.accountTypeText.value)
    }
}
