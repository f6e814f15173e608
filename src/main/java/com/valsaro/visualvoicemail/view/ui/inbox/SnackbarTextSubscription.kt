package com.valsaro.visualvoicemail.view.ui.inbox

import kotlinx.coroutines.flow.collectLatest

/** Displays a snackbar when the state is changed in @[InboxViewModel.snackBarState]. */
internal class SnackbarTextSubscription(private val fragment: InboxMainFragment) {
  suspend fun collect() {
    // The handler is built once here and reused for every emitted state.
    fragment.inboxViewModel.snackBarState.collectLatest(SnackbarTextHandler(fragment)::handle)
  }
}
