/*
 * Links the in-app language and account state stored in Prefs to a settings screen. Flows from
 * Prefs are mapped and exposed as LiveData, so the screen sees each newly stored value. A
 * radio-button change runs setLanguageSelected in viewModelScope, which writes the preference,
 * reads it back, applies the locale app-wide and counts the switch. setSummaryText must be called
 * before the summary reflects the stored transcription language.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.account.isNonPAHUser
import com.valsaro.visualvoicemail.model.account.isPremiumUser
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.LanguageInAppEnum
import com.valsaro.visualvoicemail.utils.LanguageListUtil
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableAndroidViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LanguageViewModel(
    private val application: Application,
    private val prefs: Prefs,
    private val metricOperations: MetricOperations,
    private val remoteConfig: RemoteConfig
) : ObservableAndroidViewModel(application) {
    /**
     * Maps each stored language to the id of the radio button to check, logging the value. As an
     * expression, the when must cover every LanguageInAppEnum value.
     */
    val languageSelected: LiveData<Int> =
        prefs.languageInAppSelected.map {
            when (it) {
                LanguageInAppEnum.ENGLISH_XA -> {
                    Timber.tag("AppLanguage")
                        .d("Current in-app language saved as ENGLISH (XA)")
                    R.id.languagePseudoButton
                }
                LanguageInAppEnum.ENGLISH -> {
                    Timber.tag("AppLanguage")
                        .d("Current in-app language saved as ENGLISH")
                    R.id.languageEnglishButton
                }
                LanguageInAppEnum.SPANISH -> {
                    Timber.tag("AppLanguage")
                        .d("Current in-app language saved as SPANISH")
                    R.id.languageSpanishButton
                }
            }
        }.asLiveData()

    /**
     * The stored in-app language, for screens that apply it themselves when it changes.
     */
    val languageSelectionObserver: LiveData<LanguageInAppEnum> = prefs.languageInAppSelected.asLiveData()

    /**
     * Builds a new AccountType whenever either the account status or the stored service profile
     * emits. isPrepaidUser is true only when classOfService equals the string "350" exactly.
     */
    val accountInfo: LiveData<UserStatus.AccountType> =
        prefs.userAccountStatusFlow
            .combine(prefs.storedVVMServiceProfile) { status, body ->
                val isPAH = body.classOfService == "350"
                val isPaid = status.isPremiumUser()
                val isFree = status.isNonPAHUser()
                // Read once per emission, so a change to this flag alone does not produce a new
                // AccountType. Any value other than true counts as false.
                val isFreeTrialActive = prefs.isTrailFeatureAvailable.first() == true
                UserStatus.AccountType(
                    isPremiumUser = isPaid,
                    isNonPAHUser = isFree,
                    isTrailEligibleUser = isFreeTrialActive,
                    isPrepaidUser = isPAH
                )
            }.asLiveData()

    /**
     * Starts as false, and nothing in this class changes it.
     */
    private val _showPseudoButton = MutableLiveData(false)
    val showPseudoButton: LiveData<Boolean> get() = _showPseudoButton

    /**
     * Holds the default summary until setSummaryText replaces it.
     */
    private val _summaryText = MutableLiveData(application.getString(R.string.transcriptionsettingsLanguageSummary))
    val summaryText: LiveData<String> get() = _summaryText

    /**
     * The group argument is not used. The write runs in viewModelScope, so it is cancelled if the
     * view model is cleared first.
     */
    fun onLanguageChanged(group: RadioGroup, id: Int) {
        viewModelScope.launch {
            setLanguageSelected(id)
        }
    }

    /**
     * An id matching none of the three buttons stores nothing, but the rest still runs. In that
     * case from equals to, the current locale is reapplied and one more switch is counted.
     */
    suspend fun setLanguageSelected(id: Int){
        val from = prefs.languageInAppSelected.first()
        when (id) {
            R.id.languageEnglishButton -> {
                prefs.setLanguageInAppSelected(LanguageInAppEnum.ENGLISH)
            }
            R.id.languagePseudoButton -> {
                prefs.setLanguageInAppSelected(LanguageInAppEnum.ENGLISH_XA)
            }
            R.id.languageSpanishButton -> {
                prefs.setLanguageInAppSelected(LanguageInAppEnum.SPANISH)
            }
        }
        // Read back after the write, so the log and the locale come from the stored value rather
        // than from the id.
        val to = prefs.languageInAppSelected.first()
        Timber.tag("AppLanguage").d(
            "Updating language",
            Jargs.string("From", from.name),
            Jargs.string("To", to.name),
            Jargs.string("code", to.locale.language)
        )
        // Only the language code of the locale is passed, so any region is left out.
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(to.locale.language)
        )
        metricOperations.incrementMetricCounter("language.switch")
    }

    fun setSummaryText(){
        viewModelScope.launch {
            val body = prefs.storedVVMServiceProfile.first()
            // A null or blank code, or "none" in any letter case such as "NONE", falls back to the
            // default summary.
            if (body.vmToTranscriptLanguage.isNullOrBlank() ||
                body.vmToTranscriptLanguage.lowercase() == "none"
            ) {
                _summaryText.value = application.getString(R.string.transcriptionsettingsLanguageSummary)
            }else{
                // Any other code is turned into a display name using the language list from remote
                // config.
                _summaryText.value = LanguageListUtil.getLangNameFromLangCode(body.vmToTranscriptLanguage.toString(),remoteConfig.LANGUAGES_LIST)
            }
        }
    }
}
