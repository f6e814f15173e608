/*
 * Asks the user to confirm saving a recorded greeting and reports the choice back through fragment
 * results. The greetingType navigation argument picks both the message text and what Save sends. A
 * name greeting sends the type itself under GREETING_REQ_KEY. Any other type sends a fixed
 * SAVE_DIALOG marker under GREETING_PERSONAL_SAVE_REQ. Discard instead pops back past the
 * recording screen and sends ACTION_DISCARD.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.GreetingType

class GreetingConfrimAlertDialogFragment : BoundedDialogFragment() {
    private val args: GreetingConfrimAlertDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val isNameGreeting = args.greetingType.equals(GreetingType.Name.value)
        val strMessage = getString(if (isNameGreeting) R.string.save_name_greeting else R.string.save_personal_greeting)
        val strDiscard = getString(R.string.discard)
        val strSave = getString(R.string.save)
        val strTitle = getString(R.string.save_greeting)

        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme).apply {
            setTitle(strTitle)
            setMessage(strMessage)
            // Together with setCanceledOnTouchOutside below, this stops back presses and outside
            // taps from closing the dialog, so every close goes through Save or Discard and sends
            // a result.
            setCancelable(false)
            setNegativeButton(strDiscard) { dialogInterface, which -> onDiscardClicked(dialogInterface, which) }
            setPositiveButton(strSave) { _, _ ->
                if (isNameGreeting) {
                    findNavController().popBackStack()
                    setFragmentResult(
                        "GREETING_REQ_KEY",
                        bundleOf(
                            "SAVE_GREETING" to args.greetingType,
                        ),
                    )
                } else {
                    findNavController().popBackStack()
                    setFragmentResult(
                        "GREETING_PERSONAL_SAVE_REQ",
                        bundleOf(
                            "DIALOG_NAME" to "SAVE_DIALOG",
                        ),
                    )
                }
            }
        }
        return builder.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    private fun onDiscardClicked(
        dialogInterface: DialogInterface,
        which: Int,
    ) {
        // Pops up to and including recordNewGreetingFragment, so the user leaves the recording
        // screen as well as this dialog, whereas Save pops only the dialog.
        findNavController().popBackStack(R.id.recordNewGreetingFragment, true)
        setFragmentResult("ACTION_DISCARD", bundleOf("ACTION_DISCARD" to true))
    }
}
