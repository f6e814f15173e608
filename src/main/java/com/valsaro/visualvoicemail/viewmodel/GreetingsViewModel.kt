/*
 * Backs the greetings screen by turning the greetings manager's flows into LiveData and running
 * delete, set-default and unset-default requests in viewModelScope. Personal greetings reach the
 * UI through personalGreetingsCache. The cache is refilled from the database whenever the stored
 * list or reloadFromDb changes, and setDefaultGreeting edits it ahead of the server reply. Each
 * remote request reports its outcome through loading flags, switch-check LiveData, deletion status
 * ids, one-off Event values and a shared flow of snackbar messages. This lets the UI show progress
 * and restore toggles or rows when a request fails. Refresh work reports WorkInfo states, which
 * are mapped to a refresh indicator and a snackbar.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.model.permissions.PermStatus
import com.valsaro.visualvoicemail.model.permissions.PermissionBundle
import com.valsaro.visualvoicemail.observer.Event
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.GREETING_LOADER_DELAY
import com.valsaro.visualvoicemail.utils.GreetingFlagEnum
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Extends PermissionsViewModel, which supplies checkSinglePermission and is the parent of the
 * resetPermBundles override below.
 */
@OpenForTesting
class GreetingsViewModel(
    application: Application,
    private val greetingsManager: GreetingsManager,
    private val dataRepository: DataRepository,
    private val metricOperations: MetricOperations
) : PermissionsViewModel(application) {

    /**
     * asLiveData collects only while observed, so value stays null until an observer has received
     * the first list; revertDefaultGreetingFlag reads this value and does nothing while it is
     * null.
     */
    val allGreetingsLiveData = greetingsManager.allGreetingsFlow.asLiveData()
    val isLoadingGreeting: Boolean
        get() = isLoading
    val refreshIndicatorOn: LiveData<Event<Boolean>>
        get() = _refreshIndicatorOn
    val deleteGreetingFromDialog: LiveData<Event<Boolean>>
        get() = _deleteGreetingFromDialog
    val deletionStatus: LiveData<Int>
        get() = _deletionStatus

    private var isLoading = false
    var personalGreeting: Greetings? = null
    var nameGreeting: Greetings? = null
    var personalGreetingPreviousCheckedPosition = -1
    var personalGreetingHasToggled = false

    /**
     * Starts true so the first collection copies the database list into the cache; failed default
     * changes set it true again to throw away the optimistic edit.
     */
    val reloadFromDb = MutableStateFlow(true)
    /**
     * Holds the personal list the UI renders; setDefaultGreeting rewrites it before the server
     * answers.
     */
    val personalGreetingsCache = MutableStateFlow(emptyList<Greetings>())

    val greetingsSyncState = greetingsManager.getGreetingsSyncState().asLiveData()

    /**
     * The inner lambda does not test the reload value: every new database list, and every change
     * of reloadFromDb, overwrites the cache and then sets the flag to false. That write
     * re-triggers the lambda once with the same list, and StateFlow's equality check stops a
     * further loop. The outer combine ignores the inner Unit result and emits whatever the cache
     * holds, so optimistic edits show up without a database write.
     */
    private val personalGreetingsFlow =
        combine(
            greetingsManager.allPersonalGreetingsFlow
                .map { it.orEmpty() }
                .combine(reloadFromDb) { greetingsList, reload ->
                    Timber.tag("GreetingsViewModel").d("reloadFrom Db personal greetings")
                    personalGreetingsCache.value = greetingsList
                    reloadFromDb.value = false
                }, personalGreetingsCache
        ) { _, greetingsList2 ->
            Timber.tag("GreetingsViewModel").d("personalGreetingsCache list")
            greetingsList2
        }

    val personalGreetings = personalGreetingsFlow.asLiveData()

    /**
     * The getter builds a new LiveData on every access, so each caller starts its own collection
     * of the combined flow.
     */
    val personalGreetingsPairs: LiveData<List<Greetings>>
        get() = personalGreetingsFlow.asLiveData()

    private val _recordAudioPermStatus = MutableLiveData(PermStatus.INITIAL)
    private val recordAudioPermBundle =
        PermissionBundle(Manifest.permission.RECORD_AUDIO, false)
    val recordAudioPermStatus: LiveData<PermStatus>
        get() = _recordAudioPermStatus

    // Emits the snackbar messages to show
    val snackBarState = MutableSharedFlow<SnackbarState>()

    /**
     * Drives the progress spinner; written with postValue because the writers run on
     * Dispatchers.IO.
     */
    private val _isGreetingsLoading = MutableLiveData(false)
    val isGreetingsLoading: LiveData<Boolean>
        get() = _isGreetingsLoading
    private val _isNameGreetingChecked = MutableLiveData(false)
    private val _isPersonalGreetingChecked = MutableLiveData(false)
    val isNameGreetingChecked: LiveData<Boolean> get() = _isNameGreetingChecked
    val isPersonalGreetingChecked: LiveData<Boolean> get() = _isPersonalGreetingChecked
    private val _refreshIndicatorOn = MutableLiveData<Event<Boolean>>()
    /**
     * Carries the list position of a greeting whose deletion failed, so the UI can restore that
     * row.
     */
    private val _refreshPersonalGreetingOnDeleteFailure = MutableLiveData<Event<Int>>()
    val refreshPersonalGreetingAfterOnDeleteFailure: LiveData<Event<Int>>
        get() = _refreshPersonalGreetingOnDeleteFailure

    /**
     * Holds a string resource id for the last deletion outcome; 0 means nothing has been reported
     * yet.
     */
    private val _deletionStatus = MutableLiveData(0)
    private var _showDeletionProgress = MutableLiveData(false)
    val showDeletionProgress: LiveData<Boolean>
        get() = _showDeletionProgress

    private val _deleteGreetingFromDialog = MutableLiveData(Event(false))

    /**
     * Deletes a greeting on the server by resource URI while posting the progress flag around the
     * call. The result status is mapped to a deletionStatus message. The deleted metric is only
     * counted when SUCCESS also carries data. The success message depends only on whether
     * greetingType equals GreetingType.Personal.value; any other type gets the name-greeting text.
     * Other statuses post nothing.
     */
    private suspend fun deleteGreeting(
        resourceUri: String,
        greetingType: String
    ) {
        //Show the Deletion progress State.

        _showDeletionProgress.postValue(true)

        val deleteApiResult = greetingsManager.deleteGreetingByObjectId(resourceUri)
        Timber.tag("DataRepository").d(
            "Deleting a Greeting from Record New Greeting View Model: ",
            Jargs.string("greetingId", resourceUri)
        )
        _showDeletionProgress.postValue(false)

        when (deleteApiResult.status) {
            ApiResult.Status.SUCCESS -> {
                val result = deleteApiResult.data
                if (result != null) {

                    // Counter name is built from the type, giving
                    // "greetings.<greetingType>.deleted".
                    metricOperations.incrementMetricCounter("greetings.${greetingType}.deleted")
                    Timber.tag("RecordNewGreetingViewModel").d(
                        "DeleteGreeting success",
                        Jargs.type("isSuccess", result)
                    )
                }
                if (greetingType == GreetingType.Personal.value) {
                    _deletionStatus.postValue(R.string.personal_greeting_deleted)
                } else {
                    _deletionStatus.postValue(R.string.name_greeting_deleted)
                }
            }
            ApiResult.Status.ERROR -> {
                Timber.tag("RecordNewGreetingViewModel")
                    .e("DeleteGreeting error", Jargs.string("deleteApiResult.message", deleteApiResult.message))
                _deletionStatus.postValue(R.string.greeting_delete_error)
            }
            ApiResult.Status.NoNetworkConnection -> {
                Timber.tag("RecordNewGreetingViewModel").d("DeleteGreeting: No Network Connection")
                _deletionStatus.postValue(R.string.request_failed_message)
            }
            else -> {}
        }
    }

    /**
     * Maps a refresh worker's state to the refresh indicator and a snackbar. setValue is used, so
     * this callback must be delivered on the main thread. ENQUEUED and a null WorkInfo fall into
     * the ignored branch.
     */
    private fun greetingSyncWorkInfoObserver(workInfo: WorkInfo?) {
        Timber.tag("GreetingsViewModel").d("greeting sync observer: ${workInfo?.state}")
        when (workInfo?.state) {
            WorkInfo.State.RUNNING -> {
                _refreshIndicatorOn.setValue(Event(true))
            }
            WorkInfo.State.SUCCEEDED -> {
                _refreshIndicatorOn.setValue(Event(false))
                showSnackbar(R.string.sync_complete)
            }
            WorkInfo.State.FAILED -> {
                _refreshIndicatorOn.setValue(Event(false))
                // A missing "ApiResultStatus" output falls back to ERROR's value, so only an
                // explicit NoNetworkConnection value shows the network message; anything else
                // shows refresh_failed.
                if (workInfo?.outputData?.getInt(
                        "ApiResultStatus",
                        ApiResult.Status.ERROR.value
                    ) != ApiResult.Status.NoNetworkConnection.value
                ) {
                    showSnackbar(R.string.refresh_failed)
                } else {
                    showSnackbar(R.string.request_failed_message)
                }
            }
            // Blocked and cancelled work are reported the same way as a failed refresh.
            WorkInfo.State.BLOCKED,
            WorkInfo.State.CANCELLED -> {
                _refreshIndicatorOn.setValue(Event(false))

                showSnackbar(R.string.refresh_failed)
            }

            else -> {
                /**Ignore*/
            }
        }
    }

    /**
     * Gets the status from the parent class's check and posts it, so this may be called off the
     * main thread.
     */
    fun checkAudioPermission() {
        val status = checkSinglePermission(recordAudioPermBundle)
        _recordAudioPermStatus.postValue(status)
    }

    /**
     * Deletes a personal greeting by its local id. It looks the row up through vmRepository and
     * then asks the manager to delete it. If no row matches, apiResult is null, so no branch runs
     * and only the spinner toggles. On ERROR or no network, the row's position is posted so the UI
     * can put the item back.
     */
    fun deleteGreeting(greetingId: Long, greetingPos: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _isGreetingsLoading.postValue(true)
            val apiResult = greetingsManager.vmRepository.getGreetingById(greetingId)?.let {
                greetingsManager.deleteGreeting(it)
            }
            // Using the post because we are currently in a coroutine
            // in the IO thread
            _isGreetingsLoading.postValue(false)
            when (apiResult?.status) {
                ApiResult.Status.SUCCESS -> {
                    // This path always counts under "personal", whatever the greeting's type.
                    metricOperations.incrementMetricCounter("greetings.personal.deleted")
                    showSnackbar(R.string.greeting_deleted)
                }
                ApiResult.Status.ERROR -> {
                    setRefreshPersonalGreetingOnDeleteFailure(greetingPos)
                    showSnackbar(R.string.greeting_delete_error)
                }
                ApiResult.Status.NoNetworkConnection -> {
                    setRefreshPersonalGreetingOnDeleteFailure(greetingPos)
                    showSnackbar(R.string.request_failed_message)
                }
                else -> {}
            }
        }
    }

    /**
     * An unconfirmed call deletes nothing; it only raises deleteGreetingFromDialog so the UI can
     * ask for confirmation.
     */
    fun deleteGreeting(greetingId: Long, greetingPos: Int, isConfirmed: Boolean) {
        if (isConfirmed) {
            deleteGreeting(greetingId, greetingPos)
        } else setDeleteGreetingFromDialog()
    }

    fun deleteGreetingFromServer(
        resourceUri: String,
        greetingType: String
    ) {
        // Runs on viewModelScope's default dispatcher; the suspend function posts every value, so
        // the thread does not matter for the LiveData writes.
        viewModelScope.launch { deleteGreeting(resourceUri, greetingType) }
    }

    /**
     * Returns the launched Job so the caller can cancel or await the refresh; each WorkInfo update
     * is routed to greetingSyncWorkInfoObserver.
     */
    fun doRefreshGreetings(context: Context, lifecycleOwner: LifecycleOwner): Job {
        return viewModelScope.launch {
            greetingsManager.doRefreshGreetings(context, lifecycleOwner) { workInfo ->
                greetingSyncWorkInfoObserver(workInfo)
            }
        }
    }

    fun removeDefaultGreetingFlag(greetings: Greetings, isPersonalGreeting: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Stays null until the second async below is created; the spinner coroutine reads it
            // only after its delay.
            var result: Deferred<ApiResult.Status>? = null

            // Only showing the progress spinner if the
            // request is taking 500 ms or longer.
            async {
                // async returns at once, so by the time this delay ends result has been assigned;
                // if the request is already complete the spinner is never shown.
                delay(GREETING_LOADER_DELAY)
                result?.let {
                    if (!it.isCompleted)
                        _isGreetingsLoading.postValue(true)
                }
            }
            // Sends the flag removal and yields its status as the Deferred value that the spinner
            // coroutine checks.
            result = async {
                Timber.tag("GreetingsViewModel")
                    .d("Greeting chosen to unset", Jargs.string("resourceUri", greetings.resourceUri?.trim()))
                val apiResult = dataRepository.removeGreetingFlagByObjectId(
                    greetings.greetingId,
                    GreetingFlagEnum.CNS_GREETING_ON.value
                )
                when (apiResult.status) {
                    ApiResult.Status.SUCCESS -> {
                        metricOperations.incrementMetricCounter("greeting.flag.remove.success")
                        apiResult.data?.let {
                            Timber.tag("GreetingsViewModel").d(
                                "Remove greeting flag response",
                                Jargs.string("response", it.toString())
                            )
                        }
                        // Mirrors the removal in the local row: the flag is emptied and, for a
                        // personal greeting, localDefault is set to 1 before the row is saved.
                        greetings.apply {
                            flag = ""
                            if (isPersonalGreeting)
                                this.localDefault = 1
                        }

                        dataRepository.updateGreeting(greetings)
                        Timber.tag("GreetingsViewModel").d(
                            "Greeting flag updated successfully.",
                            Jargs.string("resourceUri", greetings.resourceUri?.trim())
                        )
                        showSnackbar(R.string.default_greeting_active)

                        // Success unchecks the switch the user turned off; the failure branches
                        // below check it again so the toggle returns to its earlier state.
                        if (isPersonalGreeting)
                            setPersonalGreetingCheck(false)
                        else setNameGreetingCheck(false)
                        _isGreetingsLoading.postValue(false)
                    }

                    ApiResult.Status.ERROR -> {
                        metricOperations.incrementMetricCounter("greeting.flag.remove.error")
                        Timber.tag("GreetingsViewModel")
                            .d("removeDefaultGreeting", Jargs.string("apiResult.message", apiResult.message))
                        showSnackbar(R.string.default_greeting_error)
                        if (isPersonalGreeting)
                            setPersonalGreetingCheck(true)
                        else setNameGreetingCheck(true)
                        _isGreetingsLoading.postValue(false)
                    }

                    ApiResult.Status.NoNetworkConnection -> {
                        if (isPersonalGreeting)
                            setPersonalGreetingCheck(true)
                        else setNameGreetingCheck(true)
                        _isGreetingsLoading.postValue(false)
                        Timber.tag("GreetingsViewModel").e("removeDefaultGreeting failed, No Network connection")
                        showSnackbar(R.string.request_failed_message)
                    }
                    else -> {}
                }
                apiResult.status
            }
        }
    }

    override fun resetPermBundles() {
        recordAudioPermBundle.permStatus = PermStatus.INITIAL
        _recordAudioPermStatus.postValue(PermStatus.INITIAL)
    }

    /**
     * Makes one greeting the default. The same delayed-spinner pattern as
     * removeDefaultGreetingFlag is used. The cached list is updated before the server call so the
     * UI switches at once. Local rows are only rewritten after SUCCESS, and a failure reloads the
     * cache from the database and restores the switches.
     */
    fun setDefaultGreeting(greetings: Greetings, isPersonalGreeting: Boolean) {
        Timber.tag("GreetingsViewModel").d("Setting as Default Greeting.", Jargs.string("greetingId", greetings.greetingId))
        viewModelScope.launch(Dispatchers.IO) {
            var result: Deferred<ApiResult.Status>? = null

            // Only showing the progress spinner if the
            // request is taking 500 ms or longer.
            async {
                delay(GREETING_LOADER_DELAY)
                result?.let {
                    if (!it.isCompleted)
                        _isGreetingsLoading.postValue(true)
                }
            }

            result = async {
                // Optimistic edit: with cache [A(id 1), B(id 2)] and B chosen, A gets flag "" and
                // localDefault 0, and B gets GREETING_ON's display name and localDefault 1. copy
                // builds new objects, so the StateFlow emits a changed list.
                personalGreetingsCache.value = personalGreetingsCache.value.map {
                    it.copy(
                        flag = if (it.id == greetings.id) Flag.GREETING_ON.displayName else "",
                        localDefault = if (it.id == greetings.id) 1 else 0
                    )
                }

                val apiResult = dataRepository.updateGreetingFlagByObjectId(
                    Flag.GREETING_ON.displayName,
                    greetings.resourceUri.toString()
                )
                when (apiResult.status) {
                    ApiResult.Status.SUCCESS -> {
                        metricOperations.incrementMetricCounter("greeting.flag.add.success")
                        apiResult.data?.let {
                            Timber.tag("GreetingsViewModel").d("DefaultGreeting updated on Remote Server.")
                        }
                        // For a personal greeting, the row returned by getLocalPersonalGreeting is
                        // cleared and saved before the chosen greeting is given localDefault 1. A
                        // name greeting only counts the selection metric.
                        if (isPersonalGreeting) {
                            dataRepository.getLocalPersonalGreeting()?.apply {
                                this.localDefault = 0
                                this.flag = ""

                                dataRepository.updateGreeting(this)
                            }
                            greetings.localDefault = 1
                        } else {
                            metricOperations.incrementMetricCounter("greetings.name.selected")
                        }
                        // Update the local table in success case
                        greetings.flag = Flag.GREETING_ON.displayName
                        dataRepository.updateGreeting(greetings)
                        // Clears the flag on every other local row so only the chosen one keeps
                        // it; with rows 1, 2 and 3 and row 2 chosen, rows 1 and 3 are saved with
                        // an empty flag.
                        dataRepository.getAllLocalGreetings()
                            ?.forEach {
                                if (greetings.id != it.id) {
                                    it.flag = ""
                                    dataRepository.updateGreeting(it)
                                }
                            }
                        showSnackbar(R.string.greeting_changed)
                        _isGreetingsLoading.postValue(false)
                        Timber.tag("GreetingsViewModel").d(
                            "Greeting flags updated successfully.",
                            Jargs.string("resourceUri", greetings.resourceUri?.trim())
                        )
                    }

                    ApiResult.Status.ERROR -> {
                        metricOperations.incrementMetricCounter("greeting.flag.add.error")
                        Timber.tag("GreetingsViewModel")
                            .e("DefaultGreeting remote update error.", Jargs.string("apiResult.message", apiResult.message))
                        showSnackbar(R.string.default_greeting_error)
                        // Setting reloadFromDb makes the combined flow refill the cache from the
                        // database, undoing the optimistic edit made above.
                        reloadFromDb.value = true
                        _isGreetingsLoading.postValue(false)
                        revertDefaultGreetingFlag(isPersonalGreeting)
                    }

                    ApiResult.Status.NoNetworkConnection -> {
                        reloadFromDb.value = true
                        revertDefaultGreetingFlag(isPersonalGreeting)
                        _isGreetingsLoading.postValue(false)
                        showSnackbar(R.string.request_failed_message)
                    }
                    else -> {}
                }
                apiResult.status
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setDeleteGreetingFromDialog() {
        _deleteGreetingFromDialog.value = Event(true)
    }

    /**
     * The setters below use postValue, so they can be called from any thread, including the IO
     * coroutines in this class.
     */
    fun setDeletionStatus(status: Int) {
        _deletionStatus.postValue(status)
    }

    fun setNameGreetingCheck(myBoolean: Boolean) {
        _isNameGreetingChecked.postValue(myBoolean)
    }

    fun setPersonalGreetingCheck(myBoolean: Boolean) {
        _isPersonalGreetingChecked.postValue(myBoolean)
    }

    fun setRefreshPersonalGreetingOnDeleteFailure(greetingPos: Int) {
        _refreshPersonalGreetingOnDeleteFailure.postValue(Event(greetingPos))
    }

    /**
     * Launched so callers need not suspend. With the default MutableSharedFlow (no replay, no
     * buffer), emit waits for active collectors, and a message emitted while nothing collects is
     * dropped. The action label is dismiss and its action does nothing.
     */
    fun showSnackbar(messageResId: Int){
        viewModelScope.launch {
            snackBarState.emit(SnackbarState(messageResId,R.string.dismiss){})
        }
    }

    /**
     * After a failed change, re-checks whichever greeting of the other type still holds
     * CNS_GREETING_ON in allGreetingsLiveData. For example, a failed personal change with a
     * flagged name greeting checks the name switch and unchecks the personal one. If no such
     * greeting is found, or the LiveData has no value yet, the switches are left unchanged.
     */
    private fun revertDefaultGreetingFlag(isPersonalGreeting: Boolean) {
        if (isPersonalGreeting) {

            allGreetingsLiveData
                .value
                ?.find { it.type == GreetingType.Name.value && it.flag == GreetingFlagEnum.CNS_GREETING_ON.value }
                ?.let {
                    setNameGreetingCheck(true)
                    setPersonalGreetingCheck(false)

                }
        } else {
            allGreetingsLiveData
                .value
                ?.find { it.type == GreetingType.Personal.value && it.flag == GreetingFlagEnum.CNS_GREETING_ON.value }
                ?.let {
                    setPersonalGreetingCheck(true)
                    setNameGreetingCheck(false)
                }
        }
    }

}
