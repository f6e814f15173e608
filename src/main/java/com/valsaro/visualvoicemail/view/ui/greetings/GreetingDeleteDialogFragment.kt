/*
 * Asks the user to confirm deleting a greeting, using the greeting's id, list position and swipe
 * flag from the navigation arguments. Cancelling is turned off on both the builder and the built
 * dialog, so the two buttons are the intended way to close it. Each button closes the dialog by
 * popping the back stack. Delete passes all three arguments to the shared GreetingsViewModel.
 * Cancel reports back to the view model, with the position, only when the dialog was opened
 * through a swipe.
 */
package com.valsaro.visualvoicemail.view.ui.greetings

import android.app.Dialog
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GreetingDeleteDialogFragment : BoundedDialogFragment() {

    private val greetingsViewModel: GreetingsViewModel by sharedViewModel()

    /**
     * Parsed lazily from the fragment arguments on first access; a missing key throws at that
     * point.
     */
    private val args by navArgs<GreetingDeleteDialogFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme).run {
            setTitle(R.string.greetingDeleteTitle)
            setMessage(R.string.greetingDeleteText)
            setCancelable(false)
            setNegativeButton(R.string.cancel) { _, _ -> onCancelClicked() }
            setPositiveButton(R.string.delete) { _, _ -> onDeleteClicked() }
            create()
        }
        // This is set on the built dialog as well as through the builder's cancelable flag.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun onCancelClicked() {
        // Ignore clicks unless this dialog is still the current destination
        if (findNavController().currentDestination?.id != R.id.greetingDeleteDialogFragment) {
            return
        }
        // Only a swipe-opened dialog reports the position through
        // setRefreshPersonalGreetingOnDeleteFailure; a cancel from any other entry point just
        // closes.
        if (args.isOpenThroughSwipe) {
            greetingsViewModel.setRefreshPersonalGreetingOnDeleteFailure(args.greetingPosition)
        }
        findNavController().popBackStack()
    }

    fun onDeleteClicked() {
        if (findNavController().currentDestination?.id != R.id.greetingDeleteDialogFragment) {
            return
        }
        greetingsViewModel.deleteGreeting(args.greetingId, args.greetingPosition, args.isOpenThroughSwipe)
        // Pops right after the delete request is issued; the dialog does not wait for any result.
        findNavController().popBackStack()
    }
}
