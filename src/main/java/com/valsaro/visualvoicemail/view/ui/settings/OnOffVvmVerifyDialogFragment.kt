/*
 * Shows a confirmation dialog that lets the user turn visual voicemail on, turn it off, or cancel.
 * Its view binding is tied to the SettingsViewModel shared with the host activity, and that view
 * model prepares the dialog's components when the view is created. After the view exists, each
 * button gets a click handler through InstrumentationCallbacks. On and off call the view model,
 * close this dialog and open the success dialog, while cancel only closes it.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentOnOffVvmVerifyDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.SettingsViewModel

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnOffVvmVerifyDialogFragment : BoundedDialogFragment() {

  private var _binding: FragmentOnOffVvmVerifyDialogBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!

  private val viewModel: SettingsViewModel by sharedViewModel()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentOnOffVvmVerifyDialogBinding.inflate(inflater, container, false)
    binding.settingsViewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner
    viewModel.setOnOffVvmVerifyComponents()

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the fragment does not keep the destroyed views.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpListeners()
  }

  private fun setUpListeners() {
    InstrumentationCallbacks.setOnClickListenerCalled(binding.onOffVvmOnVerifyButton, ::onOnVerifyClicked)
    InstrumentationCallbacks.setOnClickListenerCalled(binding.onOffVvmOffVerifyButton, ::onOffVerifyClicked)
    InstrumentationCallbacks.setOnClickListenerCalled(binding.onOffVvmCancelVerifyButton, ::onCancelVerifyClicked)
  }

  fun onOnVerifyClicked(v: View) {
    val controller = findNavController()
    // A second tap after the dialog has already navigated away finds a different current
    // destination and is ignored, so the dialog never navigates twice or from the wrong place.
    if (controller.currentDestination?.id == R.id.onOffVvmVerifyDialogFragment) {
      viewModel.turnOnVvm()
      // The verify dialog is popped first, so the success dialog replaces it instead of stacking
      // on top of it.
      controller.popBackStack()
      controller.navigate(
          SettingsFragmentDirections.actionSettingsFragmentToOnOffVvmSuccessDialogFragment())
    }
  }

  fun onOffVerifyClicked(v: View) {
    val controller = findNavController()
    if (controller.currentDestination?.id == R.id.onOffVvmVerifyDialogFragment) {
      viewModel.turnOffVvm()
      controller.popBackStack()
      controller.navigate(
          SettingsFragmentDirections.actionSettingsFragmentToOnOffVvmSuccessDialogFragment())
    }
  }

  fun onCancelVerifyClicked(v: View) {
    val controller = findNavController()
    if (controller.currentDestination?.id == R.id.onOffVvmVerifyDialogFragment) {
      controller.popBackStack()
    }
  }
}
