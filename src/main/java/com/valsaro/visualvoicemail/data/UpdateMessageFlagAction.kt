/*
 * Sends a flag change for one message to the voicemail service and mirrors it locally. The request
 * is built by the repository from a one-message list. On a SUCCESS status the new flag value is
 * written to the database, and a 204 code also marks the message as locally synced. The service
 * result is returned unchanged through also. Any exception, including one from the local writes
 * after a successful call, is logged and turned into an error result with the Unknown code.
 */
package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

internal class UpdateMessageFlagAction(
    private val message: Message,
    private val flag: Flag,
    private val repository: VMRepository,
) {
    suspend operator fun invoke(): ApiResult<out Any?> {
        return try {
            Timber.tag("voicemailflag").d(
                "Message data",
                Jargs.string("messageId", message.messageId),
                Jargs.int("message.flag", message.flag),
                Jargs.type("flag", flag.displayName),
            )
            repository.vmSvcManager.updateVoicemailsFlag(
                repository.getFlagUpdateRequest(listOf(message)),
                flag,
            ).also {
                // Any non-success status leaves the local database untouched.
                if (it.status == ApiResult.Status.SUCCESS) {
                    if (it.code == 204) {
                        // On 204 the whole message is saved with a local sync status
                        message.vmSyncStatus = SyncStatus.Local.value
                        // message.flag is not changed here; the new value reaches the database
                        // only through the updateFlagInDB call that follows.
                        repository.updateMessage(message)
                        repository.updateFlagInDB(message.messageId, flag.value)
                    } else {
                        repository.updateFlagInDB(message.messageId, flag.value)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("voicemailflag")
                .e("Update voicemail flag exception", Jargs.exception("Exception", e))
            ApiResult.error(
                "Exception while updating flag",
                ApiResult.ErrorCodes.Unknown.value,
            )
        }
    }
}
