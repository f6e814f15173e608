/*
 * Shows a dialog whose button closes it by navigating up, but only while the dialog is still the
 * current navigation destination. Its view binding exists only between onCreateView and
 * onDestroyView, and the click listener is attached in onViewCreated once the binding is set.
 * Dismissing it first relaunches the host activity's own class with a reorder flag, so the
 * existing activity comes forward. In landscape, each resume stretches the dialog window to fill
 * the screen.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentPremSuccessDialogBinding
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PremiumSuccessfulDialogFragment : BoundedDialogFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view after that
   * view is destroyed.
   */
  private var _binding: FragmentPremSuccessDialogBinding? = null

  /**
   * Throws IllegalStateException if used before onCreateView or after onDestroyView.
   */
  private val binding get() = checkNotNull(_binding)
  private val inboxViewModel by sharedViewModel<InboxViewModel>()

  private fun setUpListener() {
    InstrumentationCallbacks.setOnClickListenerCalled(binding.premiumGotIt) {
      val findNavController = findNavController()
      // Without this check, a second tap after navigation has already moved on could pop a
      // different destination.
      if (findNavController.currentDestination?.id == R.id.premiumSuccessfulDialogFragment) {
        findNavController.navigateUp()
      }
    }
  }

  // Brings the host activity back to the front before the dialog goes away.
  override fun dismiss() {
    try {
      val requireActivity = requireActivity()
      // The intent targets the running activity's class, and FLAG_ACTIVITY_REORDER_TO_FRONT brings
      // an existing instance forward instead of stacking a new one.
      Intent(activity, requireActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
      }.also {
        startActivity(it)
      }
    } catch (e: NullPointerException) {
      Timber.tag("PremiumSuccessfulDialogFragment").d(
        "Dialog dismiss, resume activity failed",
        Jargs.exception("NullPointerException", e)
      )
    }
    super.dismiss()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentPremSuccessDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onResume() {
    super.onResume()
    // Applied on every resume, after the dialog window exists; in portrait the window keeps its
    // default size.
    if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      dialog?.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpListener()
  }
}
