/*
 * Shows a dialog after a setup authentication failure, offering a retry and an exit button whose
 * actions depend on three boolean navigation arguments. The message text comes from observing
 * carrier on SetupViewModel. Retry either asks BaseViewModel to retry the SIT refresh or the SIM
 * swap and then closes the dialog, or advances SetupViewModel's state. Both view models are Koin
 * shared view models, so their changes are seen by other screens of the hosting activity. The view
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentAuthFailedBinding
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.oobe.ErrorCode
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment
import com.valsaro.visualvoicemail.viewmodel.BaseViewModel
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AuthFailedDialogFragment : MandatoryDialogFragment() {
    private val viewModel: SetupViewModel by sharedViewModel()
    private val baseViewModel: BaseViewModel by sharedViewModel()

    private var _binding: FragmentAuthFailedBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * The navArgs() delegate reads the fragment arguments into AuthFailedDialogFragmentArgs, and
     * any missing flag becomes false.
     */
    private val args: AuthFailedDialogFragmentArgs by navArgs()

    val prefs: Prefs by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding a destroyed view hierarchy.
        _binding = null
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops updates once the view is gone, so binding is
        // never read after it is cleared. When tmoNetConflict is true, the carrier value is
        // ignored.
        viewModel.carrier.observe(viewLifecycleOwner) { carrier ->
            binding.setupVmAuthFailedWifiText.text = if (args.tmoNetConflict) {
                getString(R.string.please_turn_off_your_wi_fi_or_hotspot_connectivity)
            }
            else {
                getString(R.string.turn_off_wifi, carrier)
            }
        }
    }

    private fun setUpListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.setupVmAuthFailedRetryButton) {
            val currentDestination = findNavController().currentDestination
            // Ignores taps made when this dialog is no longer the current destination, such as a
            // second tap after navigation has begun.
            if (currentDestination == null || currentDestination.id != R.id.setupVmAuthFailedFragment) {
                return@setOnClickListenerCalled
            }
            // sitFailureDialog takes precedence over isSimSwapFail, and when both are false the
            // setup state advances instead.
            if(args.sitFailureDialog){
                baseViewModel.retrySitRefresh()
            }
            else if(args.isSimSwapFail){
                baseViewModel.setSimSwapRetry(true)
            }else {
                // Moving to the next setup state leaves this dialog on the back stack
                viewModel.nextState()
                return@setOnClickListenerCalled
            }
            // Only the SIT and SIM swap branches reach this point and pop the dialog.
            findNavController().navigateUp()
        }
        // The label is set once here, and the exit handler below checks the same flag again.
        if(args.tmoNetConflict){
            binding.setupVmAuthFailedExitButton.text = getString(R.string.dismiss)
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.setupVmAuthFailedExitButton) {
            // If tmoNetConflict and sitFailureDialog are both true, exit opens the activation
            // error dialog with the unsupported-carrier code. If only tmoNetConflict is true, exit
            // calls onSkip. This branch has no current-destination guard.
            if(args.tmoNetConflict){
                if(args.sitFailureDialog){
                    findNavController().navigate(
                        R.id.setupActivationErrorDialogFragment,
                        bundleOf(
                            "errorMessage" to R.string.service_currently_unavailable,
                            "errorCode" to ErrorCode.UnsupportedCarrier.oobeErrorCode))
                }else{
                    viewModel.onSkip()
                }
            }else {
                val currentDestination = findNavController().currentDestination
                if (currentDestination == null || currentDestination.id != R.id.setupVmAuthFailedFragment) {
                    return@setOnClickListenerCalled
                }
                // Closes the whole activity and removes its task, not just this dialog.
                requireActivity().finishAndRemoveTask()
            }
        }
    }
}
