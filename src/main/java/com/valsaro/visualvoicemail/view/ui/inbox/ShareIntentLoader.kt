/*
 * Returns the inbox view model's share intent, which may be null, unchanged.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.content.Intent

private class ShareIntentLoader(private val fragment: InboxMainFragment) {
  suspend fun load(): Intent? {
    return fragment.inboxViewModel.shareMessages()
  }
}
