/*
 * Names four back actions, from the initial state through dismissing or saving a dialog to popping
 * the back stack.
 */
package com.valsaro.visualvoicemail.viewmodel

enum class BackActionEnum {
    INITIAL,
    DISMISS_DIALOG,
    SAVE_DIALOG,
    POP_BACK_STACK
}
