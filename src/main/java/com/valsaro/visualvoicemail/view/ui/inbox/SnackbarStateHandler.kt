package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState

internal class SnackbarStateHandler(private val fragment: InboxMainFragment) {
  /** Displays a snackbar when the state is changed in @[MediaPlayerViewModel.snackBarState]. */
  fun handle(state: SnackbarState) {
    // This passes the state's action, so the snackbar's action button runs it, unlike
    // SnackbarTextHandler.
    DialogsUtil.showSnackbar(
      fragment.binding.messagesLayout,
      fragment.getString(state.snackbarText),
      state.actionText,
      state.action,
    )
  }
}
