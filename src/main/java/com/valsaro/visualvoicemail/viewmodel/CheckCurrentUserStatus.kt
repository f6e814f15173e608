/*
 * Fetches the current user status and shows a dismissable snackbar with a no-op action only when
 * the request failed for lack of network.
 */
package com.valsaro.visualvoicemail.viewmodel

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import kotlinx.coroutines.CoroutineScope

internal suspend fun AccountViewModel.checkCurrentUserStatus(scope: CoroutineScope) {
    val currentUserStatusApiResult = this.fetchCurrentUserStatus()
    // only a missing network connection is reported to the user
    val snackBarState: SnackbarState? = when (currentUserStatusApiResult.status) {
        ApiResult.Status.NoNetworkConnection -> {
            SnackbarState(
                    R.string.request_failed_message, R.string.dismiss, CurrentUserStatusNoOp
                    )
        }
        else -> null
    }
    // Every other status, including other failures, leaves the state null, so nothing is emitted.
    snackBarState?.let { this.snackBarState.emit(it) }
}
