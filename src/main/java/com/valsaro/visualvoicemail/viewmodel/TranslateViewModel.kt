/*
 * Exposes on-demand translation data as LiveData: the language-code lookup passes straight to
 * OnDemandTranslations, and the language list is produced inside a flow.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.valsaro.visualvoicemail.model.inbox.OnDemandTranslations
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableAndroidViewModel
import kotlinx.coroutines.flow.flow

class TranslateViewModel(
    application: Application,
    private val onDemandTranslations: OnDemandTranslations
) : ObservableAndroidViewModel(application) {
    private val _isLoading = MutableLiveData(false)
    fun getLanguageCode(language: String): String {
        return onDemandTranslations.getLanguageCode(language)
    }
    /**
     * The list is fetched once the returned LiveData gains an active observer, and each call
     * returns a new LiveData.
     */
    fun getLanguagesList() = flow {
        emit(onDemandTranslations.getTranslationLanguages())
    }.asLiveData()

     fun isLoading(): LiveData<Boolean> {
        return _isLoading
    }
}
