/*
 * Uses factory, so each request builds a new FeatureFlagLookup over the injected prefs.
 */
package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.utils.FeatureFlagLookup
import org.koin.dsl.module

val featureLookupModule = module {
    factory {
        FeatureFlagLookup(
            prefs = get()
        )
    }
}
