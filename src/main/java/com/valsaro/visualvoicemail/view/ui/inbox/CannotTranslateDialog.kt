/*
 * Shows a one-button alert that says a voicemail can't be translated or transcribed, and picks the
 * text from the boolean navigation argument isTranslation. Each lifecycle override notifies
 * InstrumentationCallbacks before it calls the superclass.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

class CannotTranslateDialog : DialogFragment() {

    /**
     * This is resolved lazily from the fragment's arguments the first time it is read, which
     * happens in onCreateDialog.
     */
    private val args: CannotTranslateDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // True selects the translation message. False, which is the default when the argument is
        // absent, selects the transcription failure message.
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
                // Touches outside the dialog don't close it, so only the button or back navigation
                // closes it.
                it.setCanceledOnTouchOutside(false)
            }
    }

    // Lifecycle callbacks report the current state (0 = start, 1 = stop, 2 = pause, 3 = resume)
    override fun onPause() {
        // Instrumentation is notified before the framework handles each of these transitions.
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
