/*
 * Shows a mandatory new-SIM dialog with two choices. Setting up a new account starts SetupActivity
 * with SIM_SWAP_NEW_ACCOUNT set to true and then finishes this activity's affinity group; exiting
 * ends the whole task. The view comes from view binding, which is created in onCreateView,
 * released in onDestroyView and read through the button getters in between. In landscape, onResume
 * stretches the dialog window to fill the screen.
 */
package com.valsaro.visualvoicemail.view.ui.simcard

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.databinding.FragmentNewSimDetectedDialogBinding
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.view.ui.activity.SetupActivity
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment

class NewSimDetectedDialogFragment : MandatoryDialogFragment() {

  private var _binding: FragmentNewSimDetectedDialogBinding? = null

  // This property is only valid between onCreateView and onDestroyView.
  private val binding get() = _binding!!

  /**
   * Each access goes back through binding, so these getters fail if used outside the view's
   * lifetime.
   */
  private val setupNewAccountButton: Button get() = binding.setupNewAccountButton
  private val setupExitButton: Button get() = binding.setupExitButton

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentNewSimDetectedDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpListeners()
  }

  override fun onResume() {
    super.onResume()
    // The check runs on every resume, so the window is resized again whenever the dialog returns
    // in landscape. In portrait the dialog keeps its default size.
    val orientation = this.resources.configuration.orientation
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      val dialog: Dialog? = dialog
      if (dialog != null) {
        val window = dialog.window
        // window may be null, in which case nothing is resized.
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
      }
    }
  }

  private fun setUpListeners() {
    InstrumentationCallbacks.setOnClickListenerCalled(setupNewAccountButton) {
      Timber.tag("NewSimDetectedDialogFragment").d("SimSwap setupNewAccountButton. Start SetupActivity")
      // If the fragment is no longer attached, context is null and the tap does nothing.
      context?.let {
        val intent = Intent(it, SetupActivity::class.java)
        intent.putExtra("SIM_SWAP_NEW_ACCOUNT", true)
        startActivity(intent)
        // finishAffinity closes this activity and those below it with the same affinity, so
        // pressing back from SetupActivity does not return here.
        requireActivity().finishAffinity()
      }
    }
    InstrumentationCallbacks.setOnClickListenerCalled(setupExitButton) {
      Timber.tag("NewSimDetectedDialogFragment").d("SimSwap setupNewAccountExitButton")
      // Ends the task outright rather than dismissing the dialog, so the user cannot continue
      // without making a choice.
      requireActivity().finishAndRemoveTask()
    }
  }
}
