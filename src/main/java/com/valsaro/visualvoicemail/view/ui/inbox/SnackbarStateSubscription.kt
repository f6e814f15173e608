package com.valsaro.visualvoicemail.view.ui.inbox

import kotlinx.coroutines.flow.collectLatest

/** Displays a snackbar when the state is changed in @[MediaPlayerViewModel.snackBarState]. */
internal class SnackbarStateSubscription(private val fragment: InboxMainFragment) {
  suspend fun collect() {
    // One handler is built per subscription and reused for every emitted state.
    fragment.mediaPlayerViewModel.snackBarState.collectLatest(SnackbarStateHandler(fragment)::handle)
  }
}
