/*
 * Asks the user to confirm deleting several messages and, on confirmation, has InboxViewModel
 * delete them before the dialog leaves the back stack. Koin's sharedViewModel gives this dialog
 * the activity-scoped InboxViewModel, the same instance other fragments of that activity use. Both
 * buttons end by popping the back stack. Cancel pops at once, while delete first checks that this
 * dialog is still the current destination.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

public class MultipleMessageDeleteDialog : com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment() {

    private val viewModel by sharedViewModel<InboxViewModel>()
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
        builder.setTitle(R.string.messageDeleteTitle)
        builder.setMessage(R.string.messageDeleteText)
        // Turning off cancel here and outside taps below means the dialog is meant to close
        // through its buttons, which also pop the navigation entry.
        builder.setCancelable(false)
        builder.setNegativeButton(R.string.cancel) { dialog, which -> onCreateDialogCancelClick(dialog, which) }
        builder.setPositiveButton(R.string.delete) { dialog, which -> onCreateDialogDeleteClick(dialog, which) }
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    // Deletes the selected messages only while this dialog is still the current destination
    fun onCreateDialogDeleteClick(dialog: DialogInterface, which: Int) {
        // The launch is tied to the fragment's lifecycleScope, so the work is cancelled if the
        // fragment is destroyed before it runs or finishes.
        lifecycleScope.launch {
            val destination = this@MultipleMessageDeleteDialog.findNavController().currentDestination
            // A null destination or any other id fails this test, so a late click neither deletes
            // nor pops a screen that is not this dialog.
            if (destination?.id == R.id.multipleMessageDeleteDialog) {
                viewModel.deleteMultipleMessages()
                // The pop runs only after deleteMultipleMessages returns, so the dialog stays on
                // screen while the deletion call runs.
                this@MultipleMessageDeleteDialog.findNavController().popBackStack()
            }
        }
    }

    /**
     * Cancel leaves the ViewModel alone and pops without checking the current destination.
     */
    fun onCreateDialogCancelClick(dialog: DialogInterface, which: Int) {
        this@MultipleMessageDeleteDialog.findNavController().popBackStack()
    }
}
