/*
 * Shows a blocking suspended-account dialog whose view comes from view binding and which offers
 * two buttons. One ends the app's whole task; the other opens the phone dialer with a fixed number
 * filled in. Both click handlers first check that the navigation controller's current destination
 * is this dialog, so a tap that arrives after navigation has moved on does nothing.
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
import com.valsaro.visualvoicemail.databinding.FragmentSuspendAccountDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment

class SuspendAccountDialogFragment : MandatoryDialogFragment() {

  /**
   * Holds the binding only while the view exists; it is set in onCreateView and cleared in
   * onDestroyView.
   */
  private var _binding: FragmentSuspendAccountDialogBinding? = null

  // This property is only valid between onCreateView and onDestroyView.
  private val binding get() = _binding!!

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentSuspendAccountDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding stops the fragment from holding the destroyed view hierarchy. Any read
    // of binding after this point fails on the non-null assertion.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpListeners()
  }

  private fun setUpListeners() {
    InstrumentationCallbacks.setOnClickListenerCalled(binding.suspendAccountExitButton) {
      findNavController().currentDestination?.id?.let {
        // Acts only when this dialog is the current destination. If currentDestination is null,
        // the let block is skipped and the tap is ignored.
        if (it == R.id.suspendAccountDialogFragment)
            requireActivity().finishAndRemoveTask()
      }
    }
    InstrumentationCallbacks.setOnClickListenerCalled(binding.suspendAccountCustomerCareButton) {
      findNavController().currentDestination?.id?.let {
        if (it == R.id.suspendAccountDialogFragment)
            Intent(Intent.ACTION_DIAL).also {
              // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
              // place the call.
              it.data = Uri.parse("tel:611")
              startActivity(it)
            }
      }
    }
  }
}
