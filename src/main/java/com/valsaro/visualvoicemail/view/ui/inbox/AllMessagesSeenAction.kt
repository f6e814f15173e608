/*
 * Logs a debug line, then calls setAllMessagesSeen on the fragment's inbox view model.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.timber.Timber

class AllMessagesSeenAction(private val fragment: InboxMainFragment) {
  fun run() {
    Timber.tag("RightMenuDrawer").d("setAllMessagesSeen")
    fragment.inboxViewModel.setAllMessagesSeen()
  }
}
