/*
 * Runs a step-by-step voicemail PIN change: the current PIN is checked with the repository, then a
 * new PIN is entered, then repeated, and then both are sent to be saved. The view passes typed
 * text to validatePin, which runs checkValid; that sets the valid flag and the error text.
 * changePinState acts only while that flag is true, and it copies the shared input text into the
 * old, new or confirm field according to the current PinState. Network calls run in viewModelScope
 * on the IO dispatcher and report back through postValue, the loading flag and a snackbar flow.
 * onBackPressChangePinState steps the flow back and puts the earlier entry back into the input.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.SequentialChecker
import com.valsaro.visualvoicemail.utils.Utility
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * ViewModel for changing the voicemail PIN.
 */
class ChangeVmPinViewModel(
    private val application: Application,
    internal val repository: DataRepository,
    private val mUtility: Utility,
    private val preferences: Prefs,
    internal var metricOperations: MetricOperations
) : ObservableViewModel() {

    /**
     * Length bounds used by checkValid; the upper bound is applied only in the NEW_PIN and
     * VERIFY_PIN steps.
     */
    companion object {
        const val MIN_PIN = 4
        const val MAX_PIN = 9
    }

    private val _changeVmPinErrorText: MutableLiveData<Int> = MutableLiveData(R.string.blankText)

    private val _changeVmPinErrorEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    val changeVmPinErrorEnabled: LiveData<Boolean> get() = _changeVmPinErrorEnabled

    val changeVmPinErrorText: LiveData<Int> get() = _changeVmPinErrorText

    /**
     * Set only by checkValid and read by changePinState; changePinState and back press set it to
     * false, so each step needs a fresh validation.
     */
    private val _isValidPin: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _isNewPin: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _isConfirmPin: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _pinInputCursorIndex: MutableLiveData<Int> = MutableLiveData(0)

    val pinInputCursorIndex: LiveData<Int> get() = _pinInputCursorIndex

    /**
     * Public and mutable so the view can write typed text into it; setupVmPinInput reads and
     * writes this same value.
     */
    val changeVmPinInputText: MutableLiveData<String> = MutableLiveData("")

    /**
     * Kept across steps because doChangeVVMPin needs it, and back press from NEW_PIN puts it back
     * into the input.
     */
    private var oldPinNumber: String = ""

    private var newPinNumber: String = ""

    private var confirmPin: String = ""

    private val _pinState: MutableLiveData<PinState> = MutableLiveData(PinState.INITIAL)

    val pinState: LiveData<PinState> get() = _pinState

    /**
     * Returns an empty string when the input value is null; the setter uses LiveData.setValue, so
     * it must run on the main thread.
     */
    var setupVmPinInput: String
        get() = changeVmPinInputText.value ?: ""
        set(newInput) {
            changeVmPinInputText.value = newInput
        }

    private val _loadingProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Set to true at the start of each network call and back to false on every exit path.
     */
    val loadingProgress: LiveData<Boolean> = _loadingProgress

    val isConfirmPin: LiveData<Boolean> get() = _isConfirmPin

    val isNewPin: LiveData<Boolean> get() = _isNewPin

    val isValidPin: LiveData<Boolean> get() = _isValidPin

    /**
     * Created with no replay or buffer, so an emitted snackbar reaches only collectors that are
     * active at that moment.
     */
    val snackBarState: MutableSharedFlow<SnackbarState> = MutableSharedFlow()

    /**
     * Failure and done states map to an empty header; for example, VERIFY_PIN gives the
     * confirm-new text.
     */
    fun getFieldHeader(context: Context): String {
        return when (_pinState.value) {
            PinState.PIN_CHANGE_FAILED -> ""
            PinState.OLD_PIN, PinState.INITIAL -> context.getString(R.string.changeVmPinEnterCurrent)
            PinState.PIN_VERIFY_FAILED -> ""
            PinState.DONE_PIN -> ""
            PinState.NEW_PIN -> context.getString(R.string.changeVmPinEnterNew4to9)
            PinState.VERIFY_PIN -> context.getString(R.string.changeVmPinConfirmNew)
            else -> ""
        }
    }

    /**
     * The NEW_PIN and VERIFY_PIN steps reuse the same strings that getInputFieldHintText returns.
     */
    fun getInputFieldContentDescription(context: Context): String {
        return when (_pinState.value) {
            PinState.OLD_PIN, PinState.INITIAL -> context.getString(R.string.changeVmPinEnterCurrent)
            PinState.PIN_CHANGE_FAILED -> ""
            PinState.PIN_VERIFY_FAILED -> ""
            PinState.DONE_PIN -> ""
            PinState.NEW_PIN -> context.getString(R.string.changeVMEnterPIN)
            PinState.VERIFY_PIN -> context.getString(R.string.changeVMPinConfirmPIN)
            else -> ""
        }
    }

    /**
     * The old-PIN steps return the blankText resource, while the failure and done states return a
     * literal empty string.
     */
    fun getInputFieldHintText(context: Context): String {
        return when (_pinState.value) {
            PinState.INITIAL, PinState.OLD_PIN -> context.getString(R.string.blankText)
            PinState.PIN_CHANGE_FAILED -> ""
            PinState.PIN_VERIFY_FAILED -> ""
            PinState.DONE_PIN -> ""
            PinState.NEW_PIN -> context.getString(R.string.changeVMEnterPIN)
            PinState.VERIFY_PIN -> context.getString(R.string.changeVMPinConfirmPIN)
            else -> ""
        }
    }

    /**
     * Uses postValue so that verifyVVMPin can call it from an IO coroutine; both values reach
     * observers later, on the main thread.
     */
    private fun setErrorPin(errorMessage: Int) {
        _changeVmPinErrorEnabled.postValue(true)
        _changeVmPinErrorText.postValue(errorMessage)
    }

    /**
     * Moves the PIN flow to its next step: verifies the old pin, checks that the new pin differs from it,
     * and saves the new pin if the confirmation pin matches it. It gives an error to the user if the new pin
     * equals the old pin or the confirmation pin does not match the new pin.
     */
    fun changePinState() {
        if (_isValidPin.value == true) {
            when (_pinState.value) {
                // PIN_VERIFY_FAILED goes through verification again, so the user can retry the
                // current PIN.
                PinState.INITIAL, PinState.OLD_PIN, PinState.PIN_VERIFY_FAILED -> {
                    oldPinNumber = setupVmPinInput
                    Timber.tag("ChangeVmPinViewModel").d("OldPin")
                    // The state is not changed here; verifyVVMPin posts NEW_PIN or
                    // PIN_VERIFY_FAILED when the request finishes.
                    viewModelScope.launch(Dispatchers.IO) { verifyVVMPin(oldPinNumber) }
                }
                PinState.NEW_PIN -> {
                    newPinNumber = setupVmPinInput
                    Timber.tag("ChangeVmPinViewModel").d("NewPin")
                    // Example: old "2580" and new "2580" give pinAlreadyInUse, and the state stays
                    // NEW_PIN.
                    if (oldPinNumber != newPinNumber) {
                        // if new pin is not similar to old pin then will go for second step to verify new pin
                        _pinState.value = PinState.VERIFY_PIN
                    } else {
                        // if new pin is same as of old pin then will show error
                        setErrorPin(R.string.pinAlreadyInUse)
                    }
                }
                PinState.VERIFY_PIN -> {
                    confirmPin = setupVmPinInput
                    Timber.tag("ChangeVmPinViewModel").d("Verify pin")
                    if (newPinNumber == confirmPin) {
                        // The state moves to DONE_PIN or PIN_CHANGE_FAILED only when the coroutine
                        // finishes.
                        viewModelScope.launch(Dispatchers.IO) { doChangeVVMPin(oldPinNumber, newPinNumber) }
                    } else {
                        setErrorPin(R.string.pin_not_match)
                    }
                }
                PinState.PIN_INPUT_DONE -> {
                    // Sends the stored PINs again without reading the input field.
                    viewModelScope.launch(Dispatchers.IO) { doChangeVVMPin(oldPinNumber, newPinNumber) }
                }
                else -> {
                    Timber.tag("ChangeVmPinViewModel").e("something went wrong, should not reach this else case")
                }
            }
            // the next input has to be validated again
            _isValidPin.value = false
            // Both helpers read the state as it is now, so the synchronous NEW_PIN to VERIFY_PIN
            // change shows here, but states posted later by the coroutines do not.
            showNewPinCriteria()
            showSaveCheck()
        }
    }

    /**
     * Returns true when the caller should handle back itself, which happens only in the
     * current-PIN steps, and false when the flow stepped back inside this screen.
     */
    fun onBackPressChangePinState(): Boolean {
        _isValidPin.value = false
        when (_pinState.value) {
            PinState.INITIAL, PinState.OLD_PIN, PinState.PIN_VERIFY_FAILED -> return true
            PinState.NEW_PIN -> {
                // this will set page for old pin setup
                Timber.tag("ChangeVmPinViewModel").d("OldPin")
                _pinState.value = PinState.OLD_PIN
                // Puts the old PIN back into the input so it can be edited and verified again.
                setupVmPinInput = oldPinNumber
                _isNewPin.value = false
                // Cleared so that the new PIN must be entered again.
                newPinNumber = ""
            }
            PinState.VERIFY_PIN -> {
                // this will set page new pin setup screen
                Timber.tag("ChangeVmPinViewModel").d("NewPin")
                _pinState.value = PinState.NEW_PIN
                setupVmPinInput = newPinNumber
                _isNewPin.value = true
                showSaveCheck()
            }
            else -> {}
        }
        // The done and failure states also reach this line, so back is consumed there without a
        // state change.
        return false
    }

    private fun showNewPinCriteria() {
        _isNewPin.value = _pinState.value == PinState.NEW_PIN
    }

    private fun showSaveCheck() {
        _isConfirmPin.value = _pinState.value == PinState.VERIFY_PIN
    }

    /**
     * Moves to OLD_PIN, which every mapping treats like INITIAL; the stored PIN fields and the
     * valid flag keep their values.
     */
    fun reset() {
        _changeVmPinErrorText.value = R.string.blankText
        _changeVmPinErrorEnabled.value = false
        changeVmPinInputText.value = ""
        _pinState.value = PinState.OLD_PIN
    }

    /**
     * method to check if validation is done for the changeVmPin input
     * @param pin if the pin is empty then invalid, it will also have pre-checks for Sequential pin
     */
    fun checkValid(pin: String, checkForSequence: Boolean) {
        // Only in the current-PIN steps is an earlier error hidden before the new check.
        if (_pinState.value == PinState.OLD_PIN || _pinState.value == PinState.INITIAL){
            _changeVmPinErrorEnabled.value = false
        }
        if (pin.isEmpty()) {
            _isValidPin.value = false
            setErrorPin(R.string.blankText)
        } else {
            // The length is checked against MIN_PIN, and against MAX_PIN for the new and
            // confirmation PINs. With MIN_PIN = 4, "123" is too short and "1234" passes this check.
            if (pin.length < MIN_PIN) {
                _isValidPin.value = false
                setErrorPin(R.string.changeVMPinTooShort)
            } else if (pin.length > MAX_PIN &&
                (_pinState.value == PinState.NEW_PIN || _pinState.value == PinState.VERIFY_PIN)) {
                _isValidPin.value = false
                setErrorPin(R.string.changeVmPinEnterNew4to9)
            } else {
                // The PIN is rejected when SequentialChecker.check returns false and
                // checkForSequence is true; validatePin passes false for the current-PIN steps.
                if (!SequentialChecker.check(pin) && checkForSequence) {
                    _isValidPin.value = false
                    setErrorPin(R.string.setupVmPinEnterNewSequentialError)
                } else {
                    _isValidPin.value = true
                    setErrorPin(R.string.blankText)
                }
            }
        }
    }

    /**
     * Only a SUCCESS status whose data is true moves to NEW_PIN; SUCCESS with false or null data
     * goes down the same error path as other statuses, apart from NoNetworkConnection.
     */
    private suspend fun verifyVVMPin(pin: String) {
        var isVerifySuccess: Boolean
        _loadingProgress.postValue(true)
        val response = repository.verifyPin(pin)

        when (response.status) {
            ApiResult.Status.SUCCESS -> {
                // Null data counts as a failed verification.
                isVerifySuccess = response.data ?: false
                Timber.tag("ChangeVmPinViewModel").d("verifyVVMPin status", Jargs.type("isVerifySuccess", isVerifySuccess))
                if (isVerifySuccess) {
                    metricOperations.incrementMetricCounter("pin.verify.success")
                    _pinState.postValue(PinState.NEW_PIN)
                    _loadingProgress.postValue(false)
                    return
                }
            }
            ApiResult.Status.NoNetworkConnection -> {
                // show no connectivity snackbar
                snackBarState.emit(SnackbarState(R.string.request_failed_message, R.string.dismiss))
                // Posts the current state again, so the screen stays on the same step and
                // observers run once more.
                _pinState.postValue(_pinState.value)
                _loadingProgress.postValue(false)
                return
            }
            else -> {
                Timber.tag("ChangeVmPinViewModel").d("verifyVVMPin failure", Jargs.type("API status", response.status))
            }
        }
        // Reached on SUCCESS with false or null data and on any status other than
        // NoNetworkConnection.
        metricOperations.incrementMetricCounter("pin.verify.error")
        setErrorPin(R.string.pin_not_match)
        _pinState.postValue(PinState.PIN_VERIFY_FAILED)
        _loadingProgress.postValue(false)
    }

    private suspend fun doChangeVVMPin(oldPin: String, newPin: String) {
        _loadingProgress.postValue(true)
        // The caller already runs on IO; withContext keeps the repository call on IO, inside the
        // "pin.change.response" measurement.
        val apiResult: ApiResult<Boolean> = withContext(Dispatchers.IO) {
            metricOperations.measureTimeElapsed("pin.change.response", {
                repository.updateVMPin(oldPin, newPin)
            })
        }
        // Loading is switched off before the resulting state is posted.
        _loadingProgress.postValue(false)
        when (apiResult.status) {
            ApiResult.Status.SUCCESS -> {
                // The data is only logged, so SUCCESS counts as a change even when the data is
                // false or null.
                apiResult.data?.let {
                    Timber.tag("ChangeVmPinViewModel").d("doChangeVVMPin success", Jargs.type("Response", it))
                }
                metricOperations.incrementMetricCounter("pin.change.success")
                _pinState.postValue(PinState.DONE_PIN)
            }
            ApiResult.Status.NoNetworkConnection -> {
                // show no connectivity snackbar
                snackBarState.emit(SnackbarState(R.string.request_failed_message, R.string.dismiss))
                // As in verifyVVMPin, the current state is posted again so the user stays on the
                // confirm step.
                _pinState.postValue(_pinState.value)
            }
            else -> {
                metricOperations.incrementMetricCounter("pin.change.error")
                _pinState.postValue(PinState.PIN_CHANGE_FAILED)
            }
        }
    }

    /**
     * Stored so the view can restore the cursor position in the PIN field.
     */
    fun setPinInputCursorIndex(index: Int) {
        _pinInputCursorIndex.value = index
    }

    /**
     * Skips the sequence check for the current-PIN steps, so an existing PIN that fails
     * SequentialChecker can still be entered.
     */
    fun validatePin(pin: String) {
        when (_pinState.value) {
            PinState.INITIAL, PinState.OLD_PIN, PinState.PIN_VERIFY_FAILED -> checkValid(pin, false)
            else -> checkValid(pin, true)
        }
    }

    /**
     * INITIAL, OLD_PIN and PIN_VERIFY_FAILED are all handled as the current-PIN step by the
     * mappings, the checks and back press.
     */
    enum class PinState {
        INITIAL,
        OLD_PIN,
        NEW_PIN,
        VERIFY_PIN,
        DONE_PIN,
        PIN_INPUT_DONE,
        PIN_CHANGE_FAILED,
        PIN_VERIFY_FAILED
    }
}
