/*
 * Registers one VoicemailsManager built from the VMRepository, DataRepository and CoroutineScope
 * bindings found in the container.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

/**
 * Define the singleton for VoicemailsManager
 */
val voicemailsModule = module {

    // The CoroutineScope comes from the container rather than being created here, so this manager
    // uses whatever scope that binding supplies.
    single {
        VoicemailsManager(
            get<VMRepository>(),
            get<DataRepository>(),
            get<CoroutineScope>()
        )
    }
}
