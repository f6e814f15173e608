package com.valsaro.visualvoicemail.data

import android.content.Context
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.VMSvcManager
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.FlagUpdateRequest
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.daos.GreetingDao
import com.valsaro.visualvoicemail.data.daos.MessageDao
import com.valsaro.visualvoicemail.data.daos.OperationDao
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VMRepository(
    private val context: Context,
    val appDatabaseProvider: AppDatabaseProvider
) : KoinComponent {

    internal val vmSvcManager: VMSvcManager by inject()
    private val fileUtil: FileUtil by inject()
    val metricOperations: MetricOperations by inject()

    suspend fun deleteGreeting(greeting: Greetings): ApiResult<Boolean> {
        // Runs on the IO dispatcher so the network call and the local cleanup stay off the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            val apiResult = vmSvcManager.deleteGreeting("${greeting.resourceUri}")
            Timber.tag("VMRepository").d("Deleting a Greeting from Greeting Fragment: ", Jargs.string("greetingId", "${greeting.resourceUri}"))
            when (apiResult.status) {
                ApiResult.Status.ERROR -> {
                    Timber.tag("VMRepository").d("DeleteGreeting error message.", Jargs.long("greeting id", greeting.id), Jargs.string("greeting resource uri", greeting.resourceUri), Jargs.string("apiResult.message",apiResult.message))
                    return@withContext ApiResult.error(apiResult.message ?: "", false, apiResult.code)
                }
                ApiResult.Status.NoNetworkConnection -> {
                    return@withContext ApiResult.noNetworkConnection(apiResult.message ?: "", false)
                }
                ApiResult.Status.SUCCESS -> {

                    // Local removal happens only after the server confirms the delete, so a failed
                    // or offline call leaves the local greeting in place.
                    deleteGreeting(greeting.id, greeting.audioLocalFile)

                    Timber.tag("VMRepository").d("Greeting deleted successfully.", Jargs.string("resourceuri", greeting.resourceUri))

                    metricOperations.incrementMetricCounter("greetings.deleted")
                    // A type equal to the Name value counts as a name greeting; every other type
                    // is counted as personal.
                    metricOperations.incrementMetricCounter(
                        if(greeting.type == GreetingType.Name.value) "greetings.name.deleted" else "greetings.personal.deleted")
                }
            }
            // The error and no-network branches return early, so this result follows the success
            // branch.
            ApiResult.success(true)
        }
    }

    internal fun getFlagUpdateRequest(messages: List<Message>): List<FlagUpdateRequest> {
        val updateFlagsList = mutableListOf<FlagUpdateRequest>()
        // Produces one request per message, in input order; an empty list gives an empty list.
        messages.forEach {
            updateFlagsList.add(
                FlagUpdateRequest(if (it.flag == Flag.RECENT.value) Flag.RECENT.displayName else Flag.SEEN.displayName, it.messageId)
            )
        }
        return updateFlagsList
    }

    /**
     * Each call looks up the database again and yields null while no database is available.
     */
    private val greetingDao: suspend () -> GreetingDao?
        get() = {
            appDatabaseProvider.getDatabase()?.greetingDao()
        }

    private val greetingDaoFlow: Flow<GreetingDao?>
        get() = appDatabaseProvider.databaseFlow.map { AppDatabase -> AppDatabase?.greetingDao()
    }

    private suspend fun getGreetingWithAudioPayloadByObjectId(objectId: String): String? {
        val greetingDao =  greetingDao()
        return greetingDao?.getGreetingAudioLocalFile(objectId)
    }

    private suspend fun getGreetingsCountFromDb(): Int {
        val greetingDao = greetingDao()
        // Reports 0 when no database is available.
        return greetingDao?.getGreetingsCount() ?: 0
    }

    internal val messageDao: suspend () -> MessageDao?
        get() = {
            appDatabaseProvider.getDatabase()?.messageDao()
        }

    private val messageDaoFlow: Flow<MessageDao?>
        get() = appDatabaseProvider.databaseFlow.map { AppDatabase -> AppDatabase?.messageDao() }

    internal val operationDao: suspend () -> OperationDao?
        get() = {
            appDatabaseProvider.getDatabase()?.operationDao()
        }

    private suspend fun getPersonalGreetingsCount(): Int {
        val greetingsDao = greetingDao()
        // Reports 0 when no database is available.
        return greetingsDao?.getPersonalGreetingsCount() ?: 0
    }

}
