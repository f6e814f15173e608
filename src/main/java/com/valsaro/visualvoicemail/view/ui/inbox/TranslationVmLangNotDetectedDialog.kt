package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.valsaro.visualvoicemail.R
import materialdialog.AlertDialogBuilder
import org.immutables.value.internal.`$processor$`.meta.d_2

class TranslationVmLangNotDetectedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = AlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_MaterialAlertDialog_context_text)
            .setMessage(R.string.translation_vm_lang_not_detected)
            .setPositiveButton(R.string.dismiss) { _, _ -> }
        val dialog = alertDialogBuilder.create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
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
