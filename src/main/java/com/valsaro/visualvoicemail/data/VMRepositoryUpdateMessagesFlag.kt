/*
 * Sends a flag change for a list of messages to the remote voicemail service, then copies the
 * outcome into the local message database based on the HTTP code. A non-success status or an
 * unhandled code is returned without touching the database. Any exception is logged and turned
 * into an error result with the unknown error code.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.VoicemailsDeleteModel
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

suspend fun VMRepository.updateMessagesFlagRequest(
    messages: List<Message>, flag: Flag
): ApiResult<*> {
    return try {

        // These ids are used both for logging and as the keys for every local database update
        // below.
        val remoteMessageIds = messages.map { it.messageId }
        Timber.tag("voicemailflag").d(
            "Messages data",
            Jargs.string("remoteMessageIds", remoteMessageIds.toString()),
            Jargs.type("flag", flag.displayName)
        )

        val apiResults = vmSvcManager.updateVoicemailsFlag(
            flagUpdateRequest = getFlagUpdateRequest(messages),
            flag = flag
        )
        Timber.tag("voicemailflag").d(
            "results",
            Jargs.type("data", apiResults.data),
            Jargs.string("msg", apiResults.message),
            Jargs.type("status", apiResults.status)
        )
        // Returning early here means a failed request never changes local flags or sync status.
        if (apiResults.status != ApiResult.Status.SUCCESS) {
            return apiResults
        }
       
        Timber.tag("voicemailflag").d("proceed to when", Jargs.int("code", apiResults.code))
        when (apiResults.code) {
            // Full success writes the new flag value for every message and leaves sync status
            // unchanged.
            200 -> {
                updateFlagInDBByBatch(remoteMessageIds, flag.value)
                return apiResults
            }
            // A 204 response writes the flag value and resets every message's sync status to
            // Local.
            204 -> {
                messageDao()?.batchSyncStatusUpdateByMessageIdChunked(
                    remoteMessageIds,  SyncStatus.Local.value
                )
                updateFlagInDBByBatch(remoteMessageIds, flag.value)
                return apiResults
            }
            206 -> {
                // Partial success: the returned voicemails are the ones that failed
                val failedRemoteIds = apiResults.data?.let {
                    // If data is some other type, this cast throws and the catch below returns the
                    // error result.
                    val voicemails = (it as VoicemailsDeleteModel).voicemails
                    // Each failed voicemail's objectId is matched against the local messageId, and
                    // building a set drops duplicates.
                    val failedMsgIdsRemoteIds: Set<String> = voicemails.map { it.objectId }.toSet()
                    messageDao()?.batchSyncStatusUpdateByMessageIdChunked(
                        failedMsgIdsRemoteIds.toList(),
                         SyncStatus.Local.value
                    )
                    failedMsgIdsRemoteIds

                } ?: emptySet()
                val successItems = remoteMessageIds.toMutableList()
                // For example, ids [a, b, c] with failed {b} leave [a, c]: a and c get the flag,
                // while b is only reset to Local.
                successItems.removeAll(failedRemoteIds)
                updateFlagInDBByBatch(successItems, flag.value)
                return apiResults
            }
            else -> {
                return apiResults
            }
        }
    } catch (e: Exception) {
       Timber.tag("voicemailflag").e("Update voicemail flag exception", Jargs.exception("Exception", e))
        ApiResult.error<Any>(
            message = "Exception while udpating flag",
            code = ApiResult.ErrorCodes.Unknown.value
        )
    }
}
