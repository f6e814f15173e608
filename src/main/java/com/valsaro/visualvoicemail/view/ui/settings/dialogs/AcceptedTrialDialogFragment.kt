/*
 * Inflates a layout with no view model bound and wires one button to close the dialog. The binding
 * exists only between onCreateView and onDestroyView. Its width comes from BoundedDialogFragment's
 * onStart.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentAcceptedTrialDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment

/** Confirms that the trial was accepted; the accept button closes it. */
class AcceptedTrialDialogFragment : BoundedDialogFragment() {
    private var _binding: FragmentAcceptedTrialDialogBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAcceptedTrialDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InstrumentationCallbacks.setOnClickListenerCalled(binding.acceptedTrialButton) {
            // Navigates up only while this dialog is the current destination, so a double tap
            // cannot pop the screen beneath it.
            if (findNavController().currentDestination?.id == R.id.acceptedTrialDialogFragment)
                findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
