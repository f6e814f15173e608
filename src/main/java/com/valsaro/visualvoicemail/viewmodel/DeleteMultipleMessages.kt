/*
 * Deletes a selected set of voicemails off the main thread, then leaves selection mode; a null set
 * does nothing.
 */
package com.valsaro.visualvoicemail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InboxViewModel.deleteMultipleMessages(currentMessagesSelectedList: HashSet<Long>?) {
    currentMessagesSelectedList?.let {
        withContext(Dispatchers.IO) {
            deleteMultipleMessagesResult(currentMessagesSelectedList)
        }
        // Runs only after the IO work returns, because withContext suspends until that block
        // completes.
        setMessagesSelectionMode(false)
    }
}
