package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.data.daos.GreetingDao
import com.valsaro.visualvoicemail.data.daos.MessageDao
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class VMRepository : KoinComponent {

    // Deletes every local greeting whose resource URI is not in the given list.
    private suspend fun removeLocalGreetingsNotInList(greetingsList: List<Greetings>) {
        withContext(Dispatchers.IO) {
            // A null DAO or greeting list leaves every local greeting untouched.
            val localGreetings = greetingDao.invoke()?.getAllGreetings() ?: return@withContext
            for (localGreeting in localGreetings) {
                // Greetings are matched by resource URI, not id. An empty list deletes every local
                // greeting.
                if (greetingsList.any { it.resourceUri == localGreeting.resourceUri }.not()) {
                    deleteGreeting(localGreeting.id, localGreeting.audioLocalFile)
                }
            }
        }
    }

    // Only recent or seen flags are written to the database.
    internal suspend fun updateFlagInDB(messageId: String, value: Int) {
        if (Flag.isRecentOrSeen(value).not()) return
        messageDao.invoke()?.flagUpdate(messageId, value)
    }

    internal suspend fun updateFlagInDBByBatch(messages: List<String?>, value: Int) {
        Timber.tag("voicemail").d("update flag in db", "flg" to value)
        // The log runs before this filter, so it also records values that are never written.
        if (Flag.isRecentOrSeen(value).not()) return
        messageDao.invoke()?.batchFlagUpdateByMessageIdChunked(messages, value)
    }


    suspend fun deleteGreetingByObjectId(objectId: String?): ApiResult<Boolean> = withContext(Dispatchers.IO) {
        greetingDao.invoke()?.getGreetingByRemoteId(objectId)?.let {
            deleteGreeting(it)
        } ?: ApiResult.error("Greeting not Found Locally", errorCode = ApiResult.ErrorCodes.Unknown.value)
    }

    suspend fun deleteLocalGreetingByObjectId(objectId: String?) {
        // Unlike deleteGreetingByObjectId, this doesn't switch to Dispatchers.IO, and a missing
        // greeting is silently ignored.
        greetingDao.invoke()?.getGreetingByRemoteId(objectId)?.let {
            greetingDao.invoke()?.deleteGreetingById(it.id)
            fileUtil.deleteFile(it.audioLocalFile)
        }
    }

   suspend fun deleteLocalMessage(messageId: String, audioLocalFile: String) {
        messageDao.invoke()?.deleteMessageByMessageId(messageId)
        // The file is deleted even when the DAO is null and the row stays.
        fileUtil.deleteFile(audioLocalFile)
    }

    suspend fun deleteLocalMessageById(id: Long, audioLocalFile: String?) {
        messageDao.invoke()?.deleteMessageById(id)
        fileUtil.deleteFile(audioLocalFile)
    }

}
