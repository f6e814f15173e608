/*
 * Turns each snackbar state from the record screen's view model into a snackbar with a dismiss
 * action, and uses that dismiss to leave or reset the screen after a greeting deletion.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.utils.DialogsUtil
import kotlinx.coroutines.flow.collectLatest

class SnackBarStateCollector(private val fragment: RecordNewGreetingFragment) {
    /**
     * Runs until the flow completes or the calling coroutine is cancelled, and collectLatest
     * cancels handling of an older state once a newer one arrives.
     */
    suspend fun collectSnackBarState() {
        fragment.viewModel.getSnackBarState().collectLatest { uiState ->
            DialogsUtil.showSnackbar(
                fragment.binding.vmGreetingsContentLayout,
                fragment.getString(uiState.snackbarText),
                R.string.dismiss,
                {
                    // Leave the record screen only once a greeting deletion has been confirmed
                    if (fragment.greetingViewModel.deletionStatus.value == R.string.personal_greeting_deleted ||
                        fragment.greetingViewModel.deletionStatus.value == R.string.name_greeting_deleted
                    ) {
                        fragment.viewModel.popBackOrResetRecordScreen()
                        // Setting the status back to 0 stops a later dismiss from navigating again
                        // for the same deletion.
                        fragment.greetingViewModel.setDeletionStatus(0)
                    }
                },
                fragment.binding.bottomView, true
            )
        }
    }
}
