package com.valsaro.visualvoicemail.data

import android.database.sqlite.SQLiteFullException
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class VMRepository : KoinComponent {

    /**
     * Fetches the greetings from the server, stores them locally, restores the locally
     * selected greeting and reports the greeting counts.
     */
    suspend fun syncAllGreetings(): ApiResult<List<Greetings>> =
        withContext(Dispatchers.IO) {
            try {
                vmSvcManager.getGreetingsListResponse().run {
                    when (this.status) {
                        ApiResult.Status.SUCCESS -> {
                            when (val greetingsList = this.data) {
                                // A success with no data returns an empty list and writes nothing
                                // locally.
                                null -> ApiResult(this.status, emptyList(), this.message)
                                else -> {
                                    // This is read before the upsert loop and the removal below
                                    // change the stored rows, so the earlier local choice is not
                                    // lost.
                                    var selectedGreeting =
                                        greetingDao()?.getLocalPersonalGreeting()
                                    greetingsList.forEach {
                                        Timber.tag("VMRepository")
                                            .d("greeting.objectid=${it.greetingId}")
                                        val greetings =
                                            getGreetingWithAudioPayloadByObjectId(it.greetingId)
                                        Timber.tag("VMRepository").d(
                                            "greeting ",
                                            Jargs.string("audio local file:", greetings)
                                        )
                                        // Only a non-blank local audio path marks the greeting
                                        // Downloaded. Otherwise the status the server item carried
                                        // is stored unchanged.
                                        if (!greetings.isNullOrBlank()) {
                                            it.audioStatus = AudioStatus.Downloaded.value
                                        }
                                        greetingDao()?.insertOrUpdateGreeting(it)
                                    }
                                    // This runs after every upsert, so rows the server no longer
                                    // lists are dropped and listed ones are kept.
                                    removeLocalGreetingsNotInList(greetingsList)
                                    val currentGreeting = getSelectedGreeting(
                                        Flag.GREETING_ON.displayName
                                    )

                                    if (currentGreeting != null) {
                                        // When the server's active greeting is personal, it
                                        // becomes the local default.
                                        if (currentGreeting.type == GreetingType.Personal.value) {
                                            Timber.tag("VMRepository")
                                                .d(
                                                    "Setting personal greeting localDefault equal to 1, during Greeting sync for " +
                                                        "Scenario 2"
                                                )
                                            currentGreeting.localDefault = 1
                                            greetingDao()?.update(currentGreeting)
                                        } else {
                                            Timber.tag("VMRepository")
                                                .d(
                                                    "Setting personal greeting localDefault equal to 1, during Greeting sync for " +
                                                        "Scenario 1"
                                                )
                                            // Otherwise the personal greeting that was selected
                                            // locally before the sync is marked default again.
                                            // This is only possible if a row with its remote id
                                            // survived the removal above. If not, no row is
                                            // marked.
                                            if (selectedGreeting != null) {
                                                val localSelectedGreetingRecord =
                                                    greetingDao()
                                                        ?.getGreetingByRemoteId(selectedGreeting!!.greetingId)
                                                if (localSelectedGreetingRecord != null) {
                                                    localSelectedGreetingRecord.localDefault = 1
                                                    greetingDao()?.update(
                                                        localSelectedGreetingRecord
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // The counts are read after removal, so they reflect the table
                                    // as it stands after the sync.
                                    val localTotalGreetings = getGreetingsCountFromDb()
                                    val personalCount =
                                        getPersonalGreetingsCount()
                                    metricOperations.incrementMetricCounter(
                                        "greetings.total", localTotalGreetings
                                    )
                                    metricOperations.incrementMetricCounter(
                                        "greetings.personal.loaded", personalCount
                                    )

                                    ApiResult.success(greetingsList)
                                }
                            }
                        }
                        // Error and offline results pass through unchanged, and local data is
                        // untouched.
                        ApiResult.Status.ERROR,
                        ApiResult.Status.NoNetworkConnection -> this
                    }
                }
            } catch (e: SQLiteFullException) {
                ApiResult.error(
                    e.message.toString(),
                    errorCode = ApiResult.ErrorCodes.StorageError.value
                )
            }
        }
}
