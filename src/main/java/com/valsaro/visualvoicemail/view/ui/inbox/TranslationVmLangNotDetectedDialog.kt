/*
 * Builds a Material alert showing the translation_vm_lang_not_detected message with a single
 * dismiss button. Each start, resume, pause and stop of the fragment is first reported to an
 * instrumentation runtime, then handed to the superclass.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.valsaro.visualvoicemail.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

class TranslationVmLangNotDetectedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_MaterialAlertDialog_context_text)
            .setMessage(R.string.translation_vm_lang_not_detected)
            .setPositiveButton(R.string.dismiss) { _, _ -> }
        val dialog = alertDialogBuilder.create()
        // This blocks dismissal by touching outside, but the back button can still cancel the
        // dialog, as the fragment remains cancelable.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }
}
