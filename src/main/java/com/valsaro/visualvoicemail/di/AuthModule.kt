/*
 * Registers authentication components in a Koin container: concrete implementations are built as
 * shared singletons, then the SecurityBinding and AuthenticationManager interfaces resolve either
 * to a mock wrapping that same singleton or to the singleton itself, chosen by whether
 * Constants.SES_MOCK_FLAVORS contains "tmobile".
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.auth.AuthenticationManager
import com.valsaro.visualvoicemail.auth.AuthenticationManagerImpl
import com.valsaro.visualvoicemail.auth.AuthenticationManagerMockImpl
import com.valsaro.visualvoicemail.auth.DatUtil
import com.valsaro.visualvoicemail.auth.MSISDNFetchManager
import com.valsaro.visualvoicemail.auth.SecurityBinding
import com.valsaro.visualvoicemail.auth.SecurityBindingImpl
import com.valsaro.visualvoicemail.auth.SecurityBindingMockImpl
import com.valsaro.visualvoicemail.oobe.OobeMachine
import com.valsaro.visualvoicemail.utils.Constants
import org.koin.dsl.module

 val authModule = module {

    // factory builds a new OobeMachine on every request, unlike the single entries, which each
    // keep one shared instance.
    factory { OobeMachine() }
    single { MSISDNFetchManager(get()) }

    single { DatUtil(get()) }

    single { SecurityBindingImpl()  }

    // Both branches reuse the SecurityBindingImpl singleton registered above, so the mock and
    // direct callers share one instance.
    single<SecurityBinding> {
        if (Constants.SES_MOCK_FLAVORS.contains("tmobile")) {
            SecurityBindingMockImpl(get<SecurityBindingImpl>())
        } else {
            get<SecurityBindingImpl>()
        }
    }

    single {
        // Koin resolves each get() from the constructor parameter's type when this singleton is
        // first requested.
        AuthenticationManagerImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // This uses the same flavor check as SecurityBinding, so both interfaces switch to their mocks
    // together.
    single<AuthenticationManager> {
        if (Constants.SES_MOCK_FLAVORS.contains("tmobile")) {
            AuthenticationManagerMockImpl(get<AuthenticationManagerImpl>())
        } else {
            get<AuthenticationManagerImpl>()
        }
    }
}
