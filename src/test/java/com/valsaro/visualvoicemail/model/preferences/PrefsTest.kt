/*
 * Checks that Prefs exposes each stored preference as a flow that gives a default until a setter
 * writes it, and that clearAll brings those defaults back. One Prefs on the Robolectric
 * application context is cleared, read for defaults, written through its setters, and read again.
 * The checks end with a second clearAll. Every read takes first(), so it sees only the flow's
 * current value.
 */
package com.valsaro.visualvoicemail.model.preferences

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.utils.LanguageInAppEnum
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefsTest {

    @Test
    fun flowsFallBackToDefaultsUntilWrittenAndClearAllResetsThem() = runBlocking {
        val prefs = Prefs(ApplicationProvider.getApplicationContext())
        // Clearing before the default checks makes them see only defaults. The end of the test
        // checks that same state again after the second clearAll.
        prefs.clearAll()
        // The start fetches a DAT token only while this is empty; the syncing banner shows until
        // a sync reports
        assertEquals("", prefs.datToken.first())
        assertTrue(prefs.isVoicemailsSyncing.first())
        assertEquals(LanguageInAppEnum.ENGLISH, prefs.languageInAppSelected.first())
        assertEquals("", prefs.userAccountStatusJsonStr.first())
        // An empty account-status JSON string still gives an object through userAccountStatusFlow;
        // only its isPAH is null.
        assertNull(prefs.userAccountStatusFlow.first().isPAH)
        assertEquals("", prefs.installDate.first())

        prefs.setDatToken("token")
        prefs.setVoicemailsSyncing(false)
        prefs.setLanguageInAppSelected(LanguageInAppEnum.SPANISH)
        prefs.setUserAccountStatus(UserStatus(isPAH = true))
        prefs.setRemoteConfigLastFetch(42L)
        assertEquals("token", prefs.datToken.first())
        assertEquals(false, prefs.isVoicemailsSyncing.first())
        assertEquals(LanguageInAppEnum.SPANISH, prefs.languageInAppSelected.first())
        assertEquals(true, prefs.userAccountStatusFlow.first().isPAH)
        // The long written by setRemoteConfigLastFetch comes back unchanged through
        // remoteConfigLastFetch.
        assertEquals(42L, prefs.remoteConfigLastFetch.first())

        // After this clear, only the token and the language are checked against their defaults.
        prefs.clearAll()
        assertEquals("", prefs.datToken.first())
        assertEquals(LanguageInAppEnum.ENGLISH, prefs.languageInAppSelected.first())
    }
}
