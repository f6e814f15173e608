/*
 * Collects the inbox view model's flag update status flow, passing each status to a
 * FlagUpdateStatusCollector for this fragment.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

/** Handles asynchronous status updates from [InboxViewModel.flagUpdateStatusSharedFlow]. */
internal class FlagUpdateStatusSubscription(private val fragment: InboxMainFragment) {
  suspend fun collect() {
    fragment.inboxViewModel.flagUpdateStatusSharedFlow.collect(FlagUpdateStatusCollector(fragment))
  }
}
