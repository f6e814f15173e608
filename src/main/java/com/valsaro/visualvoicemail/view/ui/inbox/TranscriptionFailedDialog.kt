/*
 * Shows the cannot_be_transcribed message in a Material alert with a single dismiss button. It
 * also reports its start, resume, pause and stop events to the AppDynamics instrumentation agent.
 * Each of the four lifecycle overrides notifies InstrumentationCallbacks before handing the event
 * to the DialogFragment base class.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

public class TranscriptionFailedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_MaterialAlertDialog_context_text)
        builder.setMessage(R.string.cannot_be_transcribed)
        // The only button is the negative one, and it closes the dialog without any further
        // action.
        builder.setNegativeButton(R.string.dismiss) { dialogInterface, _ -> dialogInterface.dismiss() }
        val alertDialog = builder.create()
        // Taps outside the dialog do not close it.
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    /**
     * The agent is notified before super runs, so it sees the event before the fragment's own
     * handling of it.
     */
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
