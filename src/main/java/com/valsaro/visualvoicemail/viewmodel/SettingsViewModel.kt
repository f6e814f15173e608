/*
 * Holds LiveData state for the settings screen's voicemail on/off dialogs and its transcription
 * option. The verify dialog's texts and buttons come from vvmStatus, while turnOnVvm and
 * turnOffVvm fill the success dialog and show its progress layout. A delayed callback on the main
 * thread then hides that progress layout and shows the button. setVvmFeaturesVisibility reads
 * feature flags and the stored service profile in a coroutine to decide whether transcription is
 * offered.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.FeatureFlagLookup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SettingsViewModel (
    application: Application,
    private val prefs: Prefs,
    private val featuresLookup: FeatureFlagLookup
) : ViewModel() {

    private val application: Application = application
    /**
     * Picks the branch in setOnOffVvmVerifyComponents; it starts true, so the turn-off texts are
     * chosen first.
     */
    private var vvmStatus = true

    /**
     * Each of these holds a string resource id or a visibility flag; observers see blankText or
     * false until a setter runs.
     */
    private val _onOffVvmVerifyTitle = MutableLiveData(R.string.blankText)
    private val _onOffVvmVerifyText1 = MutableLiveData(R.string.blankText)
    private val _onOffVvmVerifyText2 = MutableLiveData(R.string.blankText)
    private val _onOffVvmVerifyOnButton= MutableLiveData(false)
    private val _onOffVvmVerifyOffButton= MutableLiveData(false)
    private val _isTranscriptionAvailable= MutableLiveData(false)

    private val _onOffVvmSuccessTitle = MutableLiveData(R.string.blankText)
    private val _onOffVvmSuccessText = MutableLiveData(R.string.blankText)
    private val _onOffVvmSuccessButton= MutableLiveData(false)
    private val _onOffVvmSuccessProgressLayout= MutableLiveData(false)
    private val _onOffVvmSuccessProgressTitle = MutableLiveData(R.string.blankText)

    fun getOnOffVvmSuccessButton(): LiveData<Boolean> {
        return _onOffVvmSuccessButton
    }

    fun getOnOffVvmSuccessProgressLayout(): LiveData<Boolean> {
        return _onOffVvmSuccessProgressLayout
    }

    fun getOnOffVvmSuccessProgressTitle(): LiveData<Int> {
        return _onOffVvmSuccessProgressTitle
    }

    fun getOnOffVvmSuccessText(): LiveData<Int> {
        return _onOffVvmSuccessText
    }

    fun getOnOffVvmSuccessTitle(): LiveData<Int> {
        return _onOffVvmSuccessTitle
    }

    fun getOnOffVvmVerifyOffButton(): LiveData<Boolean> {
        return _onOffVvmVerifyOffButton
    }

    fun getOnOffVvmVerifyOnButton(): LiveData<Boolean> {
        return _onOffVvmVerifyOnButton
    }

    fun getOnOffVvmVerifyText1(): LiveData<Int> {
        return _onOffVvmVerifyText1
    }

    fun getOnOffVvmVerifyText2(): LiveData<Int> {
        return _onOffVvmVerifyText2
    }

    fun getOnOffVvmVerifyTitle(): LiveData<Int> {
        return _onOffVvmVerifyTitle
    }

    fun isTranscriptionAvailable(): LiveData<Boolean> {
        return _isTranscriptionAvailable
    }

    companion object {
        /**
         * Delay in milliseconds, 3000 meaning three seconds, before the success dialog swaps its
         * progress layout for its button.
         */
        private const val WAIT_TIME = 3000L
    }

    /**
     * Posts to the main looper because LiveData.value may only be set on the main thread; the
     * runnable is not tied to viewModelScope.
     */
    private fun simulateWaitTime() {
        Handler(Looper.getMainLooper()).postDelayed({
            _onOffVvmSuccessProgressLayout.value = false
            _onOffVvmSuccessButton.value = true
        }, WAIT_TIME)
    }
    /**
     * When enabled, shows the turn-off title and text with a blank second line and only the off
     * button; otherwise shows the two turn-on texts and only the on button.
     */
    fun setOnOffVvmVerifyComponents() {
        if (vvmStatus) {
            _onOffVvmVerifyTitle.value = R.string.turnOffVvmTitle
            _onOffVvmVerifyText1.value = R.string.turnOffVvmText
            _onOffVvmVerifyText2.value = R.string.blankText
            _onOffVvmVerifyOnButton.value = false
            _onOffVvmVerifyOffButton.value = true
        } else {
            _onOffVvmVerifyTitle.value = R.string.turnOnVvmTitle
            _onOffVvmVerifyText1.value = R.string.turnOnVvmText1
            _onOffVvmVerifyText2.value = R.string.turnOnVvmText2
            _onOffVvmVerifyOnButton.value = true
            _onOffVvmVerifyOffButton.value = false
        }
    }

    fun setVvmFeaturesVisibility() {
        // Runs in viewModelScope because taking the first stored profile from the flow suspends.
        viewModelScope.launch {
            // The MVNO flavor always offers transcription and skips both lookups.
            if (Constants.IS_MVNO_FLAVOR) {
                _isTranscriptionAvailable.value = true
                return@launch
            }

            val availableFeatures = featuresLookup.getAvailableFeatures()
            val vvmServiceProfile = prefs.storedVVMServiceProfile.first()
            val vvmClassOfService = vvmServiceProfile.classOfService
            // If the class of service is "350" or no features came back, the flag keeps its
            // current value, false at start. For example, class "100" with v2tSettings true sets
            // it to true.
            if (vvmClassOfService != "350"
                && availableFeatures != null) {
                    _isTranscriptionAvailable.value = availableFeatures.v2tSettings
            }
        }
    }

    /**
     * Both turn methods set the button to false and the progress layout to true before
     * simulateWaitTime, whose callback later flips those two flags back.
     */
    fun turnOffVvm() {
        _onOffVvmSuccessTitle.value = R.string.vvmOffSuccessProgressTitle
        _onOffVvmSuccessText.value = R.string.vvmOffSuccessText
        _onOffVvmSuccessButton.value = false
        _onOffVvmSuccessProgressLayout.value = true
        _onOffVvmSuccessProgressTitle.value = R.string.vvmOffSuccessProgressTitle
        simulateWaitTime()
    }

    fun turnOnVvm() {
        _onOffVvmSuccessTitle.value = R.string.vvmOnSuccessTitle
        _onOffVvmSuccessText.value = R.string.vvmOnSuccessText
        _onOffVvmSuccessButton.value = false
        _onOffVvmSuccessProgressLayout.value = true
        _onOffVvmSuccessProgressTitle.value = R.string.vvmOnSuccessProgressTitle
        simulateWaitTime()
    }
}
