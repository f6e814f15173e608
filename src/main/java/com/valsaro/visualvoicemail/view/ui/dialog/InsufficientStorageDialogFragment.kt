/*
 * Warns that storage is full and offers to open the system internal storage settings or cancel.
 * Outside taps do not close the dialog. A back press does not simply dismiss it either: a callback
 * on the dialog's own back dispatcher finishes the activity and removes its task instead. The
 * button handlers live in the companion object, so the View Storage handler receives the fragment
 * explicitly in order to start the settings activity.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R

class InsufficientStorageDialogFragment : BoundedDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val strTitle = getString(R.string.insufficient_storage)
        val strMessage = getString(R.string.storage_full)
        val strViewStorage = getString(R.string.view_storage)
        val strCancel = getString(R.string.cancel)

        val builder =
            MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme).apply {
                setTitle(strTitle)
                setMessage(strMessage)
                setPositiveButton(strViewStorage) { dialogInterface, which ->
                    onViewStorageClicked(
                        this@InsufficientStorageDialogFragment,
                        dialogInterface,
                        which,
                    )
                }
                setNegativeButton(strCancel) { dialogInterface, which ->
                    onCancelClicked(dialogInterface, which)
                }
            }

        return builder.create().apply {
            setCanceledOnTouchOutside(false)
            // Registered on the dialog's dispatcher rather than the activity's because the dialog
            // window receives back presses while it is showing.
            onBackPressedDispatcher.addCallback {
                this@InsufficientStorageDialogFragment.onBackPressed()
            }
        }
    }

    private fun onBackPressed() {
        activity?.finishAndRemoveTask()
    }

    companion object {
        private fun onViewStorageClicked(
            fragment: InsufficientStorageDialogFragment,
            dialogInterface: DialogInterface,
            which: Int,
        ) {
            Intent("android.settings.INTERNAL_STORAGE_SETTINGS").apply {
                // NEW_TASK lets settings launch in a task of its own instead of on this app's back
                // stack.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(this)
            }
        }

        private fun onCancelClicked(
            dialogInterface: DialogInterface,
            which: Int,
        ) {
            dialogInterface.cancel()
        }
    }
}
