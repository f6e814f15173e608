/*
 * Shows the dialog reached after the trial is turned down, with two exits: confirming closes it,
 * and going back swaps it for the trial dialog. The view binding exists only between onCreateView
 * and onDestroyView. The click handlers are registered once the view exists, and each one checks
 * that this dialog is still the current destination before changing the back stack.
 */
package com.valsaro.visualvoicemail.view.ui.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentRejectedTrialDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.view.ui.inbox.InboxMainFragmentDirections

/**
 * Dialog shown after the trial was rejected; going back reopens the trial dialog.
 * */
class RejectedTrialDialogFragment : BoundedDialogFragment() {

    private var _binding: FragmentRejectedTrialDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the button getters below only
     * work while the view exists.
     */
    private val binding get() = _binding!!

    private val rejectedTrialConfirmButton: Button get() = binding.rejectedTrialConfirmButton
    private val rejectedTrialGoBackButton: TextView get() = binding.rejectedTrialGoBackButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRejectedTrialDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected even if the fragment
        // instance itself is kept.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }

    private fun setUpListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(rejectedTrialConfirmButton) { onConfirmRejectionClicked(it) }
        InstrumentationCallbacks.setOnClickListenerCalled(rejectedTrialGoBackButton) { onGoBackClicked(it) }
    }

    companion object {

        private fun RejectedTrialDialogFragment.onConfirmRejectionClicked(view: View) {
            // The destination check makes a repeated tap harmless: after the first pop, this
            // dialog is no longer the current destination, so later clicks do nothing.
            if (findNavController().currentDestination?.id == R.id.rejectedTrialDialogFragment) {
                findNavController().popBackStack()
            }
        }

        private fun RejectedTrialDialogFragment.onGoBackClicked(view: View) {
            if (findNavController().currentDestination?.id == R.id.rejectedTrialDialogFragment) {
                // Popping before navigating makes the trial dialog replace this one instead of
                // stacking above it.
                findNavController().popBackStack()
                val action =
                    InboxMainFragmentDirections.actionInboxMainFragmentToTrialDialogFragment()
                findNavController().navigate(action)
            }
        }
    }
}
