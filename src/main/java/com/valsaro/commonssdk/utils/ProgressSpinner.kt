/*
 * Wraps a non-cancelable AlertDialog showing the progress_dialog layout, in either a transparent
 * or a framed style. The constructor builds the dialog, and the framed style also shows it at
 * once. dismiss, hide and show act only while the context is a live Activity.
 */
package com.valsaro.commonssdk.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat.getDrawable

import com.valsaro.visualvoicemail.R

@Keep
class ProgressSpinner(val context: Context, showTransparent: Boolean) {
    var dialog: Dialog

    init {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setView(R.layout.progress_dialog)
        dialog = alertDialogBuilder.create()
        // The transparent style is only prepared here, and the caller must call show() to display
        // it.
        if (showTransparent) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            // The dialog's content views exist only after it is first shown, so without this the
            // findViewById on the next line would return null.
            dialog.show()

            val progressText = dialog.findViewById<TextView>(R.id.progress_text)
            // The size is 800 by 350 pixels.
            dialog.window?.setLayout(800, 350)

            dialog.window?.setBackgroundDrawable( getDrawable(context, R.drawable.dialogcorner))

            progressText.visibility = View.VISIBLE
        }
        dialog.setCancelable(false)
    }

    /**
     * False for any context that is not an Activity, and for an Activity that is finishing or
     * destroyed, which turns dismiss, hide and show into no-ops.
     */
    private val canUpdateUI: Boolean
        get() = when(context) {
            is Activity -> !context.isFinishing && !context.isDestroyed
            else -> false
        }

    fun dismiss() {
        if (canUpdateUI) {
            dialog.hide()
            dialog.dismiss()
        }
    }

    fun hide() {
        if(canUpdateUI) {
            dialog.hide()
        }
    }

    fun show() {
        if(canUpdateUI) {
            dialog.show()
        }
    }


}
