/*
 * Sends voicemail profile updates through the repository and reports each outcome to the UI.
 * Saving addresses runs on the IO dispatcher, posts a Boolean and emits a snackbar state. Setting
 * the SMS or email flag posts an Event that wraps the outcome. Errors and lost connections are
 * logged and counted as metrics, and any other status does nothing. Both methods launch in
 * viewModelScope, so their work is cancelled when the view model is cleared.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.data.MyAccountRepository
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.observer.Event
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.SingleLiveEvent
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableAndroidViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EmailSettingsViewModel(
    application: Application,
    private val repository: MyAccountRepository,
    private val metricOperations: MetricOperations
) : ObservableAndroidViewModel(application) {
    /**
     * Starts as Event(true), so an observer that attaches before any flag update first sees a
     * success event.
     */
    private val _isV2SetFlagSuccess = MutableLiveData(Event(true))
    /**
     * Posted only on ERROR and SUCCESS. A lost connection leaves it unchanged.
     */
    private val _isEmailUpdated = SingleLiveEvent<Boolean>()
    val isEmailUpdated: LiveData<Boolean> get() = _isEmailUpdated
    /**
     * Created with no replay, so a state emitted while nothing is collecting is dropped rather
     * than shown later.
     */
    val snackBarState = MutableSharedFlow<SnackbarState>()

    /**
     * email2 defaults to empty, so ("a@x", "") sends a one-element list and ("", "") sends an
     * empty list.
     */
    fun doSaveV2TEmailId(email1: String, email2: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            // Only non-empty addresses are sent to the profile
            val currentEmailID = listOf(email1, email2).filter { it.isNotEmpty() }
            // Only emailAddresses is set. Every other profile field keeps the VMProfileBody
            // default.
            val newEmailID = VMProfileBody(emailAddresses = currentEmailID)
            val apiResult = repository.updateVmProfile(newEmailID)
            Timber.tag("EmailSettingViewModel").d("doSaveEmailapiResult", Jargs.string("result", apiResult.toString()))
            when (apiResult.status) {
                ApiResult.Status.ERROR -> {
                    Timber.tag("EmailSettingViewModel")
                        .i("doSaveEmail error", Jargs.string("error", apiResult.message.toString()))
                    metricOperations.incrementMetricCounter("emails.save.error")
                    // postValue is needed here because this coroutine runs on an IO thread, not
                    // the main thread.
                    _isEmailUpdated.postValue(false)
                    snackBarState.emit(SnackbarState(R.string.email_save_fail, R.string.dismiss, { }))
                }
                ApiResult.Status.SUCCESS -> {
                    _isEmailUpdated.postValue(true)
                    snackBarState.emit(SnackbarState(R.string.email_save_success, R.string.dismiss, { }))
                }
                // Unlike ERROR, no false is posted here, so isEmailUpdated observers hear nothing
                // and only the snackbar reports the failure.
                ApiResult.Status.NoNetworkConnection -> {
                    Timber.tag("EmailSettingViewModel")
                        .i("doSaveEmail error", Jargs.string("error", apiResult.message.toString()))
                    metricOperations.incrementMetricCounter("emails.save.error")
                    snackBarState.emit(SnackbarState(R.string.request_failed_message, R.string.dismiss, { }))
                }
                else -> {
                    // NOOP
                }
            }
        }
    }

    val isV2SetFlagSuccess: LiveData<Event<Boolean>>
        get() = _isV2SetFlagSuccess

    /**
     * type is lowercased before matching, so "SMS" and "Sms" both set vmToSms. Any other value
     * still sends a default VMProfileBody.
     */
    fun performSetV2TFlag(type: String, flag: Boolean) {
        // No dispatcher is given, so this runs on viewModelScope's default,
        // Dispatchers.Main.immediate.
        viewModelScope.launch {
            // Every branch of the when below assigns it, so it is always set before the update
            // call.
            lateinit var vmProfileBody: VMProfileBody
            when (type.lowercase()) {
                "sms" -> {
                    Timber.tag("EmailSettingViewModel").i("Setting SMS Flag to ", Jargs.bool("toggleValue", flag))
                    vmProfileBody = VMProfileBody(vmToSms = flag)
                }
                "email" -> {
                    Timber.tag("EmailSettingViewModel").i("Setting Email Flag to ", Jargs.bool("toggleValue", flag))
                    vmProfileBody = VMProfileBody(vmToEmail = flag)
                }
                else -> {
                    vmProfileBody = VMProfileBody()
                }
            }

            val response = repository.updateVmProfile(vmProfileBody)
            // Read once for logging under every status. A null message becomes the text "null".
            val message = response.message.toString()
            when (response.status) {
                ApiResult.Status.SUCCESS -> {
                    Timber.tag("EmailSettingViewModel").i("doSetFlag success", Jargs.string("response", message))
                    _isV2SetFlagSuccess.postValue(Event(true))
                }
                ApiResult.Status.ERROR -> {
                    Timber.tag("EmailSettingViewModel").i("doSetFlag error", Jargs.string("error", message))
                    metricOperations.incrementMetricCounter("vmprofile.setFlag.error")
                    _isV2SetFlagSuccess.postValue(Event(false))
                }
                ApiResult.Status.NoNetworkConnection -> {
                    Timber.tag("EmailSettingViewModel").i("doSetFlag error", Jargs.string("error", message))
                    // Counted under a different metric than ERROR, but it posts the same false
                    // event.
                    metricOperations.incrementMetricCounter("internet.connection.error")
                    _isV2SetFlagSuccess.postValue(Event(false))
                }
                else -> {
                    // NOOP
                }
            }
        }
    }
}
