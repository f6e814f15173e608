/*
 * Asks the user to confirm deleting one message, whose id arrives as a navigation argument. Cancel
 * only pops the dialog. Delete asks the shared InboxViewModel to remove the message, then pops
 * back past the dialog and, if needed, past the detail screen.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Dialog
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MessageDeleteDialog : BoundedDialogFragment() {
    /**
     * sharedViewModel scopes this to the host activity, so the deletion goes through the same
     * InboxViewModel instance the inbox screens observe.
     */
    private val viewModel: InboxViewModel by sharedViewModel()
    /**
     * Parsed lazily from the fragment arguments on first access; a missing messageId throws at
     * that point.
     */
    private val args: MessageDeleteDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme).apply {
            setTitle(R.string.messageDeleteTitle)
            setMessage(R.string.messageDeleteText)
            // Together with setCanceledOnTouchOutside below, this stops back presses and outside
            // taps from dismissing the dialog, so only the two buttons can close it.
            setCancelable(false)
            setNegativeButton(R.string.cancel) { _, _ -> findNavController().popBackStack() }
            setPositiveButton(R.string.delete) { _, _ ->
                lifecycleScope.launch {
                    // Ensure the dialog is the current destination before popping it
                    if (findNavController().currentDestination?.id == R.id.messageDeleteDialog) {
                        // The delete request is made before any pop, while the dialog is still the
                        // current destination.
                        viewModel.deleteMessage(args.messageId)
                        // This pop will return the user to the detail view / inbox
                        findNavController().popBackStack()
                        // If current destination is inbox detail view, pop
                        if (findNavController().currentDestination?.id == R.id.inboxDetailPagerFragment) {
                            // Example: with the stack inbox → detail → dialog, the first pop lands
                            // on the detail screen and this second pop returns to the inbox. When
                            // the dialog was opened straight from the inbox, the first pop already
                            // lands there and this check is false.
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }.create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
