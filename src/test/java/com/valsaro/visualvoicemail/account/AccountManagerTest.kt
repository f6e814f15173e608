package com.valsaro.visualvoicemail.account

import com.valsaro.visualvoicemail.account.model.Feature
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.start.RealApp
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The account status's error path and the trial-day rule that the inbox banners rest on (the
 * account job itself: AccountJobTest).
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountManagerTest {
    @get:Rule val real = RealApp()

    @Test
    fun failedLookupLeavesTheStoredAccountAloneAndTrialDaysCountWholeDaysAhead() {
        real.app()
        real.signIn()
        val myAccount = real.host().standIns.myAccount
        val accountManager = GlobalContext.get().get<AccountManager>()
        myAccount.setPaidForTests(true)
        // bounded wraps each suspending call of this test.
        assertEquals(ApiResult.Status.SUCCESS, bounded { accountManager.doRetrieveAccountStatus() }.status)

        myAccount.setUnavailable { true }
        assertEquals(ApiResult.Status.ERROR, bounded { accountManager.doRetrieveAccountStatus() }.status)
        assertEquals(Feature.SubscriptionType.PREMIUM,
            bounded { accountManager.getUserAccountStatus() }!!.features!!.single().subscriptionType)

        // Trial days: none stored is null, an end date in the past counts as 0.
        assertNull(bounded { accountManager.getTrialDaysCount() })
        // One day (86 400 000 ms) in the past gives 0.
        assertEquals(0L, accountManager.calculateDaysInterval(System.currentTimeMillis() - 86_400_000L))
        // A time built by calculateDaysInMillis(2) gives back 2, so the two methods agree on whole
        // days.
        assertEquals(2L, accountManager.calculateDaysInterval(accountManager.calculateDaysInMillis(2)))
    }
}
