/*
 * Turns an inbox snackbar state into text, stops the refresh indicator after a failed refresh, and
 * shows the text on the messages layout.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState

internal class SnackbarTextHandler(private val fragment: InboxMainFragment) {
  /** @see [InboxViewModel.snackBarState] */
  fun handle(state: SnackbarState) {
    val snackBarText = state.otherValues.let {
      // A list selects plural text: its first Int is the quantity and its second the format
      // argument, so [3, 5] picks the form for 3 and inserts 5.
      if (it is List<*>) {
        val ints = it.filterIsInstance<Int>()
        val length = ints[0]
        val count = ints[1]

        fragment.mApplication.resources.getQuantityString(state.snackbarText, length, count)
      } else {
        fragment.getString(state.snackbarText)
      }
    }

    if (state.snackbarText == R.string.refresh_failed) {
      fragment.setRefreshingLayout(false)
    }

    DialogsUtil.showSnackbar(fragment.binding.messagesLayout, snackBarText, state.actionText)
  }
}
