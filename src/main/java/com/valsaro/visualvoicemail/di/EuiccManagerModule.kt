/*
 * Registers the system EuiccManager as a singleton only on Android P or later. Below that no
 * definition exists, so get() for it fails.
 */
package com.valsaro.visualvoicemail.di

import android.content.Context
import android.os.Build
import android.telephony.euicc.EuiccManager
import org.koin.dsl.module

val eUiccManagerModule = module {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        single {
            get<Context>().getSystemService(Context.EUICC_SERVICE) as EuiccManager
        }
    }
}
