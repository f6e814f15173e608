package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import org.immutables.value.internal.`$processor$`.meta.d_2

public class TranscriptionFailedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_MaterialAlertDialog_context_text)
        builder.setMessage(R.string.cannot_be_transcribed)
        builder.setNegativeButton(R.string.dismiss) { dialogInterface, _ -> dialogInterface.dismiss() }
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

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
