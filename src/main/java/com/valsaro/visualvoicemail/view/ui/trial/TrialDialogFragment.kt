/*
 * Shows the trial offer dialog and forms a loop with the rejected-trial dialog. The cancel button
 * replaces this dialog with the rejected one, whose go-back action reopens this one, while the
 * confirm button just closes it. Binding lifetime and the guard on the current destination follow
 * the same pattern as the rejected dialog.
 */
package com.valsaro.visualvoicemail.view.ui.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentTrialDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.view.ui.inbox.InboxMainFragmentDirections

/**
 * Trial activation dialog; cancelling leads to the rejected trial dialog.
 * */
class TrialDialogFragment : BoundedDialogFragment() {

    private var _binding: FragmentTrialDialogBinding? = null
    /**
     * Non-null access that throws outside the window from onCreateView to onDestroyView; the
     * button getters depend on it.
     */
    private val binding get() = _binding!!

    private val trialCancelButton: Button get() = binding.trialCancelButton
    private val trialConfirmButton: Button get() = binding.trialConfirmButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrialDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }

    private fun setUpListener() {
        // The pairing matters: confirm runs onNavigateUpClicked, which only closes the dialog, and
        // cancel runs onProceedClicked, which opens the rejected-trial dialog.
        InstrumentationCallbacks.setOnClickListenerCalled(trialConfirmButton) { onNavigateUpClicked(it) }
        InstrumentationCallbacks.setOnClickListenerCalled(trialCancelButton) { onProceedClicked(it) }
    }

    companion object {

        private fun TrialDialogFragment.onNavigateUpClicked(view: View) {
            if (findNavController().currentDestination?.id == R.id.trialDialogFragment) {
                findNavController().popBackStack()
            }
        }

        private fun TrialDialogFragment.onProceedClicked(view: View) {
            // Guarding on the current destination ignores a second tap that arrives after the
            // first has already popped this dialog.
            if (findNavController().currentDestination?.id == R.id.trialDialogFragment) {
                // The pop comes first so that the rejected-trial dialog takes this dialog's place
                // rather than opening on top of it.
                findNavController().popBackStack()
                val action =
                    InboxMainFragmentDirections.actionInboxMainFragmentToRejectedTrialDialogFragment()
                findNavController().navigate(action)
            }
        }
    }
}
