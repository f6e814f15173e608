/*
 * Checks under Robolectric that EmailValidator.emailVerification accepts a well-formed address and
 * the empty string, and rejects an address without a domain or with a space.
 */
package com.valsaro.visualvoicemail.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailValidatorTest {

    @Test
    fun acceptsAddressesAndBlankButRejectsMalformedInput() {
        assertTrue(EmailValidator.emailVerification("user@example.com"))
        assertTrue(EmailValidator.emailVerification(""))
        assertFalse(EmailValidator.emailVerification("user@"))
        assertFalse(EmailValidator.emailVerification("no spaces@example.com"))
    }
}
