package com.valsaro.visualvoicemail.view.ui.util

/**
 * One snackbar to show: the text resource (a plural resource when [otherValues] is a list of
 * quantity and format argument), the action label resource and what the action runs.
 */
class SnackbarState(
    messageResId: Int,
    actionLabel: Int,
    snackbarAction: () -> Unit = {},
    message: Any? = null,
) {
    val snackbarText: Int = messageResId
    val actionText: Int = actionLabel
    val action: () -> Unit = snackbarAction
    val otherValues: Any? = message
}
