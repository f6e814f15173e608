/*
 * A dialog shown when the notification permission is denied. Its binding lifecycle is the usual
 * one: inflated in onCreateView, used in onViewCreated to wire two buttons, and cleared in
 * onDestroyView. Cancel only dismisses the dialog and leaves the activity running. Settings pops
 * this destination and opens the system app-details page for this package, and it acts only while
 * this fragment is the nav controller's current destination.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentNotificationPermissionsBinding
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment

/**
 * Shown when the notification permission is denied; lets the user dismiss it or open the app's settings.
 */
class NotificationPermissionsFragment : MandatoryDialogFragment() {

    /**
     * Non-null only while the view exists; reading binding outside that window throws.
     */
    private var _binding: FragmentNotificationPermissionsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNotificationPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView so the destroyed views are not kept alive by this
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
    }

    private fun setUpListeners() {
        // Just close the dialog
        InstrumentationCallbacks.setOnClickListenerCalled(binding.permissionsMainDeniedCancelButton) {
            // Unlike the Settings button, this has no destination check. When there is no dialog,
            // the ?. call does nothing.
            dialog?.dismiss()
        }
        // Leave this screen and open the app's system settings page
        InstrumentationCallbacks.setOnClickListenerCalled(binding.permissionsMainDeniedSettingsButton) {
            // A click that arrives once another destination is current does nothing, which avoids
            // popping the back stack twice.
            if (findNavController().currentDestination?.id == R.id.notificationPermissionsFragment) {
                // Popping before launching settings means this dialog is gone by the time the user
                // comes back.
                findNavController().popBackStack()
                val intent = Intent()
                intent.action =
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds the package: URI that tells ACTION_APPLICATION_DETAILS_SETTINGS which
                // app's page to open.
                val uri: Uri = Uri.fromParts(
                    "package",
                    requireActivity().packageName, null
                )
                intent.data = uri
                startActivity(intent)
            }
        }
    }
}
