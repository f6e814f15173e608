/*
 * Shows a modal alert for a server error during setup authentication and lets the user either
 * retry or quit. Try again pops this dialog off the navigation back stack and then advances the
 * SetupViewModel, which Koin shares at activity scope with the other setup screens. Exit and the
 * back button both finish the activity and remove its task.
 */
package com.valsaro.visualvoicemail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AuthServerErrorDialogFragment : BoundedDialogFragment() {

    private val setupViewModel: SetupViewModel by sharedViewModel()

    private fun onTryAgainClicked(dialog: DialogInterface, which: Int) {
        // The dialog leaves the back stack before the shared setup state is advanced.
        findNavController().popBackStack()
        setupViewModel.nextState()
    }

    private fun onExitClicked(dialog: DialogInterface, which: Int) {
        // finishAndRemoveTask also drops the task from the recents list, so quitting leaves no
        // setup screen behind.
        requireActivity().finishAndRemoveTask()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = getString(R.string.auth_fail_server_error)
        val exit = getString(R.string.exit)
        val tryAgain = getString(R.string.try_again)

        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setMessage(message)
            .setNegativeButton(exit, ::onExitClicked)
            .setPositiveButton(tryAgain, ::onTryAgainClicked)
            .create()
            .apply {
                // Taps outside the dialog do not dismiss it, so one of the two buttons must be
                // chosen.
                setCanceledOnTouchOutside(false)
                // Back goes down the same exit path as the Exit button; activity is read nullably,
                // so nothing happens if the fragment is detached.
                onBackPressedDispatcher.addCallback {
                    activity?.finishAndRemoveTask()
                }
            }
    }
}
