package com.valsaro.visualvoicemail.view.ui.inbox

import android.content.Intent

import com.valsaro.visualvoicemail.data.model.Message

import kotlinx.coroutines.CoroutineScope

/**
 * Ties one message to its fragment so its share intent can be built later, on demand.
 */
class ShareIntentLambda(
    private val fragment: InboxDetailPagerFragment,
    private val message: Message
) {
    // Builds the share intent for the given message on the caller's coroutine scope.
    suspend operator fun invoke(scope: CoroutineScope): Intent = fragment.inboxViewModel.shareMessage(message.id)
}
