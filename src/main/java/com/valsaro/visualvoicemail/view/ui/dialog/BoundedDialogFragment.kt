package com.valsaro.visualvoicemail.view.ui.dialog

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs: the dialog window is bounded to a share of the screen width, with
 * the height of its content.
 */
open class BoundedDialogFragment : DialogFragment() {
    override fun onStart() {
        super.onStart()
        val width = (resources.displayMetrics.widthPixels * WIDTH_FRACTION).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private companion object {
        const val WIDTH_FRACTION = 0.9f
    }
}
