/*
 * Shows a premium-account error dialog that offers a call to customer care or a close button. The
 * binding exists between onCreateView and onDestroyView. onViewCreated sets up the close button
 * and then observes the view model's customer care number. The call button gets its click listener
 * only once that number arrives, so until then this code does nothing when the button is clicked.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentPremErrorDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.UserAccountStatusCommonViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel

class PremiumErrorDialogFragment : BoundedDialogFragment() {

  private var _binding: FragmentPremErrorDialogBinding? = null

  // This property is only valid between onCreateView and onDestroyView.
  private val binding get() = _binding!!

  /**
   * View model provided by Koin; only its customerCareNumber LiveData is read here.
   */
  private val viewModel: UserAccountStatusCommonViewModel by viewModel()

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    _binding = FragmentPremErrorDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpListener()
    setupObservers()
  }

  override fun onResume() {
    super.onResume()
    // Adjust layout for landscape mode
    val orientation = resources.configuration.orientation
    // Only landscape widens the window to full screen; portrait leaves its size untouched here.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT)
    }
  }

  private fun setupObservers() {
    // Observing with viewLifecycleOwner stops updates after onDestroyView, when binding is null.
    // Each new number replaces the previous listener, so a click always dials the latest value.
    viewModel.customerCareNumber.observe(viewLifecycleOwner) { customerCareNumber: String ->
      InstrumentationCallbacks.setOnClickListenerCalled(binding.callCustomerCare, View.OnClickListener { view -> dialCustomerCare(customerCareNumber, view) })
    }
  }

  private fun dialCustomerCare(customerCareNumber: String, view: View) {
    findNavController().run {
      if (currentDestination?.id == R.id.premiumErrorDialogFragment) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
        // for example, a number 5551234 becomes tel:5551234.
        Intent(Intent.ACTION_DIAL).apply {
          data = Uri.parse("tel:" + customerCareNumber)
        }.also { startActivity(it) }
      }
    }
  }

  private fun onCloseButtonClick(view: View) {
    findNavController().run {
      // navigateUp closes the dialog. The destination check skips it if another screen is already
      // current, such as after a quick double tap.
      if (currentDestination?.id == R.id.premiumErrorDialogFragment) navigateUp()
    }
  }

  private fun setUpListener() {
    InstrumentationCallbacks.setOnClickListenerCalled(binding.errorCancelButton, View.OnClickListener(::onCloseButtonClick))
  }
}
