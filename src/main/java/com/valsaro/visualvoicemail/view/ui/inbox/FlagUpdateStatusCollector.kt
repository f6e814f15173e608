/*
 * Receives each flag update status from the flow it collects, and on an error asks the fragment to
 * show a retry snackbar for the affected message ids.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.data.FlagUpdateStatus
import kotlinx.coroutines.flow.FlowCollector

/** Handles asynchronous status updates from [InboxViewModel.flagUpdateStatusSharedFlow]. */
internal class FlagUpdateStatusCollector(private val fragment: InboxMainFragment) :
  FlowCollector<FlagUpdateStatus> {
  override suspend fun emit(status: FlagUpdateStatus) {
    // Only Error acts; any other status is ignored.
    when (status) {
      is FlagUpdateStatus.Error -> {
        fragment.showRetryFlagUpdateSnackBar(status.msgIdsWithFlag)
      }
    }
  }
}
