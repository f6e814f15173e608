/*
 * Shows a mandatory dialog telling the user their voicemail access is suspended. It offers two
 * ways out: closing the app's task or opening a support web page. The view binding lives from
 * onCreateView to onDestroyView, and listeners are attached in onViewCreated once the views exist.
 * Each button first checks that the navigation controller still sits on this dialog, so taps
 * arriving after navigation has moved on do nothing.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSuspendVvmAccessDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment

/**
 * The [Fragment] that shows the dialog to inform users when their VVM access has been suspended and
 * allow an exit from the OOBE flow.
 */
class SuspendVvmAccessDialogFragment : MandatoryDialogFragment() {
    private var _binding: FragmentSuspendVvmAccessDialogBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Sets click listeners for the buttons.
     */
    private fun setUpListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.suspendVvmAccessExitButton) {
            val currentDestination = findNavController().currentDestination
            if (currentDestination == null || currentDestination.id != R.id.suspendVvmAccessDialogFragment) {
                return@setOnClickListenerCalled
            }

            // Finishes the activity and removes its task from recents, ending the whole flow
            // rather than just this dialog.
            requireActivity().finishAndRemoveTask()
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.suspendVvmAccessCustomerCareButton) {
            val currentDestination = findNavController().currentDestination
            if (currentDestination == null || currentDestination.id != R.id.suspendVvmAccessDialogFragment) {
                return@setOnClickListenerCalled
            }

            goToTMobileCustomerCareSupport()
        }
    }

    private fun goToTMobileCustomerCareSupport() {
        // Opens the page in whatever app handles VIEW for an https link, usually a browser.
        val viewTMobileCustomerCareIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://carrier.example/support")
        }

        startActivity(viewTMobileCustomerCareIntent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSuspendVvmAccessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the old view hierarchy alive after its view is
        // destroyed.
        _binding = null
    }
}
