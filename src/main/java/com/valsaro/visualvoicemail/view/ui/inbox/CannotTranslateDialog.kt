package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import org.immutables.value.internal.`$processor$`.meta.d_2

class CannotTranslateDialog : DialogFragment() {

    private val args: CannotTranslateDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = if (args.isTranslation) {
            R.string.vm_not_exists_for_translation
        } else {
            R.string.could_not_transcribe
        }
        return MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_MaterialAlertDialog_context_text)
            .setMessage(message)
            .setPositiveButton(R.string.dismiss) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create().also {
                it.setCanceledOnTouchOutside(false)
            }
    }

    // Lifecycle callbacks report the current state (0 = start, 1 = stop, 2 = pause, 3 = resume)
    override fun onPause() {
        d_2.S(this, 2)
        super.onPause()
    }

    override fun onResume() {
        d_2.S(this, 3)
        super.onResume()
    }

    override fun onStart() {
        d_2.S(this, 0)
        super.onStart()
    }

    override fun onStop() {
        d_2.S(this, 1)
        super.onStop()
    }
}
