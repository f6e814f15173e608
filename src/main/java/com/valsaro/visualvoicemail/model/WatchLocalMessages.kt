/*
 * Refreshes contacts for each distinct local message list; collectLatest cancels an unfinished
 * refresh once a newer list arrives.
 */
package com.valsaro.visualvoicemail.model

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun VvmKoinApplication.watchLocalMessages() {
    vmRepository.getAllLocalMessagesFlow().distinctUntilChanged().collectLatest { messageList ->
        refreshContactsFromMessages(messageList)
    }
}
