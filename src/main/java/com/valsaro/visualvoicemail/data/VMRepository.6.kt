package com.valsaro.visualvoicemail.data

import android.content.Context
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VMRepository(
    val context: Context,
    val appDatabaseProvider: AppDatabaseProvider,
) : KoinComponent {

    val fileUtil: FileUtil by inject()

    val metricOperations: MetricOperations by inject()

    suspend fun getGreetingById(greetingId: Long): Greetings?{
        return greetingDao()?.getGreetingById(greetingId)
    }
    fun getGreetingByIdFlow(id: Long): Flow<Greetings?> {
        // flatMapLatest drops the query on the previous DAO whenever greetingDaoFlow emits a new
        // one. A null DAO emits null instead of ending the flow.
        return greetingDaoFlow.flatMapLatest { data ->
            data?.getGreetingByIdFlow(id) ?: flowOf(null)
        }
    }

    suspend fun getGreetingByObjectId(objectId: String): Greetings? {

        val response = vmSvcManager.getGreetingByObjectId(objectId)
        when (response.status) {
            ApiResult.Status.SUCCESS -> {
                response.data?.let {
                    // Personal greetings fetched from the server become the local default
                    if (it.type == GreetingType.Personal.value)
                        it.localDefault = 1
                    greetingDao()?.insertOrUpdateGreeting(it)
                    // Reads back by remote id so the caller gets the stored row, not the server
                    // object.
                    return greetingDao()?.getGreetingByRemoteId(it.greetingId)
                }
            }

            ApiResult.Status.ERROR -> {
            }

            ApiResult.Status.LOADING -> {
            }
        }

        // Also reached on ERROR, LOADING, or a SUCCESS with null data.
        return null
    }

    suspend fun getGreetingTypeByObjectId(objectId: String) : String {
        // Empty string when there is no DAO or no matching row.
        return greetingDao()?.getGreetingTypeByRemoteId(objectId)?:""
    }

    suspend fun getMessage(id: Long): Message?{
        // Only this lookup is moved to the IO dispatcher. The others run on the caller's context.
        return withContext(Dispatchers.IO){messageDao()?.getMessageById(id)}
    }

    suspend fun getMessageByRemotedId(messageId: String): Message? {
        return messageDao()?.getMessageByRemoteId(messageId)
    }

    suspend fun getMessagesByIds(ids: HashSet<Long>): List<Message> {
        // Empty list when there is no DAO.
        return messageDao()?.getMessagesByIdsChunked(ids) ?: emptyList()
    }

    fun getAllPersonalGreetingsFlow(): Flow<List<Greetings>?> {
        return greetingDaoFlow.flatMapLatest {
            it?.getAllPersonalGreetingsFlow() ?: flowOf(null)
        }
    }
}
