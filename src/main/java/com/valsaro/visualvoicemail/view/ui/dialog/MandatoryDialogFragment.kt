/*
 * Base for dialogs that cannot be dismissed: once resumed, the back key finishes the activity and
 * removes its task, while other keys pass through.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import android.view.KeyEvent

abstract class MandatoryDialogFragment : BoundedDialogFragment() {
    override fun onResume() {
        super.onResume()
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().finishAndRemoveTask()
                true
            } else {
                false
            }
        }
    }
}
