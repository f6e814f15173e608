/*
 * Asks the user to grant microphone (RECORD_AUDIO) access by sending them to this app's system
 * settings page, and closes itself once the permission is held. The view binding lives from
 * onCreateView to onDestroyView, and onViewCreated then sets up the text and the two buttons. Each
 * onResume reads the permission again, so coming back from settings with access granted pops this
 * dialog off the back stack.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentMicrophonePermissionDialogBinding
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.android.ext.android.inject

class MicrophonePermissionDialogFragment : BoundedDialogFragment() {

  /**
   * Backing field for binding; it is cleared in onDestroyView so the dialog does not keep the
   * destroyed view hierarchy alive.
   */
  private var _binding: FragmentMicrophonePermissionDialogBinding? = null

  // This property is only valid between onCreateView and onDestroyView.
  private val binding get() = _binding!!

  /**
   * Application context provided by Koin, used here only for the permission lookup.
   */
  private val mApplication: Application by inject()
  /**
   * Holds the last permission result and is overwritten by every checkContactAndCallLogPermissions
   * call.
   */
  private var hasMicrophonePermission = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    _binding = FragmentMicrophonePermissionDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView()
    setUpListener()
  }

  override fun onResume() {
    super.onResume()
    val orientation = resources.configuration.orientation
    // Only landscape stretches the window to fill the screen; portrait leaves its size untouched
    // here.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
    if (checkContactAndCallLogPermissions()) {
      findNavController().run {
        // The destination check stops the pop from removing some other screen if navigation has
        // already moved on, for example when a resume follows a cancel that already closed this
        // dialog.
        if (currentDestination?.id == R.id.microphonePermissionsDialogFragment) {
          popBackStack()
        }
      }
    }
  }

  // Checks the microphone permission again on every resume,
  // as it may have been changed from the device settings
  private fun checkContactAndCallLogPermissions(): Boolean {
    hasMicrophonePermission =
      PermissionsUtil.isGranted(mApplication, Manifest.permission.RECORD_AUDIO)
    return hasMicrophonePermission
  }

  private fun setupView() {
    checkContactAndCallLogPermissions()
    if (hasMicrophonePermission) {
      binding.permissionsForMicrophoneText.text =
        getString(R.string.microphone_permission_required)
    }

  }

  private fun setUpListener() {
    // Both buttons are routed to the public handlers below through method references.
    InstrumentationCallbacks.setOnClickListenerCalled(binding.permissionsSetupSettingsButton, View.OnClickListener(::onSettingsButtonClick))
    InstrumentationCallbacks.setOnClickListenerCalled(binding.permissionsSetupCancelButton, View.OnClickListener(::onCancelButtonClick))
  }

  fun onCancelButtonClick(view: View) {
    findNavController().run {
      if (currentDestination?.id == R.id.microphonePermissionsDialogFragment) {
        popBackStack()
      }
    }
  }

  fun onSettingsButtonClick(view: View) {
    findNavController().run {
      if (currentDestination?.id == R.id.microphonePermissionsDialogFragment) {
        // Opens the system app-details page for this package, where the user can grant the
        // permission; the dialog stays open, and onResume closes it if access was given.
        Intent().apply {
          action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
          data = Uri.fromParts("package", requireActivity().packageName, null)
        }.also { startActivity(it) }
      }
    }
  }
}
