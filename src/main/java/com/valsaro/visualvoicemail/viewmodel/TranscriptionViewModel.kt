/*
 * Backs the choice of transcription language: it loads the selectable languages from remote
 * config, shows the language held in the locally stored service profile, and sends a newly chosen
 * language to the account service. The init block fills the language map synchronously, before the
 * coroutine that reads the stored profile runs. After a successful update the profile is fetched
 * again and written to Prefs, so the stored copy follows the server. State reaches observers
 * through LiveData, while one-shot error messages go through a shared flow.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.data.MyAccountRepository
import com.valsaro.visualvoicemail.data.model.TranscriptionLanguageItemData
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.LanguageListUtil
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableAndroidViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TranscriptionViewModel(
    private val application: Application,
    private val myAccountRepository: MyAccountRepository,
    private val prefs: Prefs,
    private val metricOperations: MetricOperations,
    val remoteConfig: RemoteConfig
) : ObservableAndroidViewModel(application) {

    private val _languageList = MutableLiveData<Map<String, String>>(mutableMapOf())
    private val _selectedLanguageList =
        MutableLiveData<List<TranscriptionLanguageItemData>>(listOf())
    private val _isLoading = MutableLiveData(false)
    /**
     * Starts as an empty string and holds either a display name or the default summary string once
     * the stored profile has been read.
     */
    private val _previouslySelectedTranscriptLang = MutableLiveData("")

    /**
     * Carries one-shot snackbar messages; with the default settings nothing is replayed, so a
     * message emitted while no collector is active is lost.
     */
    val snackBarState = MutableSharedFlow<SnackbarState>()

    init {
        loadLanguageList()
        setPreviouslySelectedTranscriptLanguage()
    }

    /**
     * Fetches the profile from the server and stores it, returning true only for a SUCCESS that
     * carries data. A SUCCESS without data returns false without counting an error, while ERROR
     * and any other status are logged and fall through to the profile.fetch.error counter.
     */
    private suspend fun doRetrieveVVMServiceProfile(): Boolean {
        val apiResult = myAccountRepository.getVmProfileResponse()
        when (apiResult.status) {
            ApiResult.Status.SUCCESS -> apiResult.data?.let { response ->
                Timber.tag(TAG).i("doRetrieveVVMServiceProfile", Jargs.string("response", response.toString()))
                val vvmServiceProfileObject = response.vmProfileBody
                storeVVMServiceProfileNew(vvmServiceProfileObject)
                return true
            } ?: return false
            ApiResult.Status.ERROR -> Timber.tag(TAG).i(
                "doRetrieveVVMServiceProfile error",
                Jargs.string("response", apiResult.message.toString())
            )
            else -> Timber.tag(TAG).i(
                "doRetrieveVVMServiceProfile error",
                Jargs.string("error", apiResult.message.toString())
            )
        }
        metricOperations.incrementMetricCounter("profile.fetch.error")
        return false
    }

    private fun setPreviouslySelectedTranscriptLanguage() {
        viewModelScope.launch {
            // Takes only the first value of the stored profile flow, so later changes in Prefs do
            // not update the summary.
            val vvmServiceProfileObject = prefs.storedVVMServiceProfile.first()
            vvmServiceProfileObject.vmToTranscriptLanguage?.let { languageCode ->
                Timber.tag(TAG).d("LanguageCode", Jargs.string("langCode", languageCode))
            }
            vvmServiceProfileObject.vmToTranscriptLanguage?.let { languageCode ->
                if (languageCode.isNotBlank() && !languageCode.lowercase().equals("none")) {
                    _previouslySelectedTranscriptLang.value = LanguageListUtil.getLangNameFromLangCode(
                        languageCode.toString(),
                        remoteConfig.LANGUAGES_LIST
                    )
                } else {
                    _previouslySelectedTranscriptLang.value = application.getString(R.string.transcriptionsettingsLanguageSummary)
                }
            } ?: run {
                _previouslySelectedTranscriptLang.value = application.getString(R.string.transcriptionsettingsLanguageSummary)
            }
        }
    }

     private fun setProgressBar(isSetLang: Boolean) {
        _isLoading.value = isSetLang
    }

    private suspend fun storeVVMServiceProfileNew(vvmServiceProfileObject: VMProfileBody) {
        prefs.setVMProfileBody(vvmServiceProfileObject)
    }

     /**
      * Rebuilds the selection list from the keys of the current language map and flags the key
      * equal to the argument, using an exact, case-sensitive match. For keys A, B, C and argument
      * B the result is A, B (selected), C; an unknown argument selects nothing, and a null or
      * empty map gives an empty list.
      */
     fun createListWithSelectedTranscriptLanguage(selectedTranscriptLanguage: String) {
        var currentLanguageList = languageList.value
        var languageListByKeys = currentLanguageList?.keys
        val finalList = ArrayList<TranscriptionLanguageItemData>()

        languageListByKeys?.forEach {
            if (it.equals(selectedTranscriptLanguage)) {
                finalList.add(TranscriptionLanguageItemData(it, true))
            } else {
                finalList.add(TranscriptionLanguageItemData(it))
            }
        }

        // postValue lets this run off the main thread; observers see the list only once the main
        // thread delivers it.
        _selectedLanguageList.postValue(finalList)
    }

    val languageList: LiveData<Map<String, String>>
        get() = _languageList

    val previouslySelectedTranscriptLang: LiveData<String>
        get() = _previouslySelectedTranscriptLang

    /**
     * Each read of this property wraps the backing LiveData in a new flow-backed LiveData.
     */
    val selectedLanguageList: LiveData<List<TranscriptionLanguageItemData>>
        get() = _selectedLanguageList.asFlow().asLiveData()

    fun isLoading(): LiveData<Boolean> {
        return _isLoading
    }

    fun loadLanguageList() {
        val lanaguageList: MutableMap<String, String> =
            LanguageListUtil.getTranslationLanguagesFromRemoteConfig(remoteConfig.LANGUAGES_LIST).toMutableMap()
        // Set at once (both callers run on the main thread): the previously selected language can
        // arrive before a posted map would, and its list was then built from an empty map.
        _languageList.value = lanaguageList
    }

    /**
     * Sends a profile body that carries only the transcript language. The SUCCESS, ERROR and
     * no-network branches clear the progress flag, and failures emit a snackbar; only a SUCCESS
     * with data re-fetches the profile and marks the banner language as chosen.
     */
    fun setLanguageToProfile(languageCode: String) {
        viewModelScope.launch {
            setProgressBar(true)
            val setLanguage = VMProfileBody(vmToTranscriptLanguage = languageCode)

            // Counted before the request is made, so it records attempts whatever the outcome.
            metricOperations.incrementMetricCounter("translations.auto")
            val apiResult = myAccountRepository.updateVVMServiceProfile(setLanguage)
            Timber.tag(TAG).i("setLanguageApiResult", Jargs.string("result", apiResult.toString()))
            when (apiResult.status) {
                ApiResult.Status.SUCCESS -> apiResult.data?.let { isSetLang ->
                    doRetrieveVVMServiceProfile()
                    metricOperations.incrementMetricCounter("transcript.setDefaultLanguage.success")
                    Timber.tag(TAG)
                        .d("setLanguage Success", Jargs.string("Success", apiResult.message.toString()))
                    prefs.setTranscriptBannerLanguageSelected(true)
                    setProgressBar(false)
                } ?: run {
                    setProgressBar(false)
                    snackBarState.emit(SnackbarState(R.string.transcript_set_language_error, R.string.dismiss))
                    return@launch
                }
                ApiResult.Status.ERROR -> {
                    metricOperations.incrementMetricCounter("translations.auto.error")
                    Timber.tag(TAG).i("setLanguage error", Jargs.string("error", apiResult.message.toString()))
                    metricOperations.incrementMetricCounter("transcript.setDefaultLanguage.error")
                    setProgressBar(false)

                    snackBarState.emit(SnackbarState(R.string.transcript_set_language_error, R.string.dismiss))

                    return@launch
                }
                ApiResult.Status.NoNetworkConnection -> {
                    setProgressBar(false)

                    snackBarState.emit(SnackbarState(R.string.request_failed_message, R.string.dismiss))

                    return@launch
                }
                else -> return@launch
            }
        }
    }

    companion object {
        private const val TAG = "VmTranscriptionsViewModel"
    }
}
