/*
 * Mandatory dialog that shows an error message and code taken from its navigation arguments during
 * setup activation. One button advances the shared setup view model, and the other finishes the
 * activity and removes its task. Both click handlers act only while this dialog is still the
 * navigation controller's current destination.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSetupActivationErrorDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SetupActivationErrorDialogFragment : MandatoryDialogFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, and binding throws a
     * NullPointerException through !! outside that window.
     */
    private var _binding: FragmentSetupActivationErrorDialogBinding? = null
    private val binding get() = _binding!!

    private val setupVmActivationErrorButton
        get() = binding.setupVmActivationErrorButton

    private val setupVmActivationErrorExitButton
        get() = binding.setupVmActivationErrorExitButton

    private val setupVmActivationErrorText
        get() = binding.setupVmActivationErrorText

    private val viewModel: SetupViewModel by sharedViewModel()

    private val args: SetupActivationErrorDialogFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            FragmentSetupActivationErrorDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // errorMessage is a string resource id, while errorCode is inserted as the argument of the
        // ERR format string.
        setupVmActivationErrorText.text = getString(args.errorMessage)
        binding.oobeErrorCode.text = getString(R.string.ERR, args.errorCode)
        setUpListener()
    }

    private fun setUpListener() {
        // The click handler is registered through InstrumentationCallbacks rather than directly on
        // the button.
        InstrumentationCallbacks.setOnClickListenerCalled(setupVmActivationErrorButton) { view ->

            val dest = findNavController().currentDestination
            // The destination check turns a tap that arrives after navigation has left this dialog
            // into a no-op, so setup is not advanced twice.
            if (dest?.id == R.id.setupActivationErrorDialogFragment) {
                viewModel.nextState()
            }
        }

        InstrumentationCallbacks.setOnClickListenerCalled(setupVmActivationErrorExitButton) { view ->

            val dest = findNavController().currentDestination
            // The same guard keeps a late tap from closing the task once another destination is
            // current.
            if (dest?.id == R.id.setupActivationErrorDialogFragment) {
                requireActivity().finishAndRemoveTask()
            }
        }
    }
}
