/*
 * Displays the setup screen that offers two ways out: closing the app's task or opening the
 * system's app-details settings page. The view binding is created in onCreateView and used by
 * setUpListeners, which runs from onViewCreated. onResume asks the activity-scoped SetupViewModel
 * for its next state each time the fragment resumes, including when the user returns from the
 * settings page. Both buttons act only while the navigation controller's current destination is
 * this fragment.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSetupMandatoryPermissionsBinding
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/*
Shown when mandatory permissions are missing; lets the user close the app or open its settings.
*/

class SetupMandatoryPermissionsFragment : MandatoryDialogFragment() {

    /// Use view-binding
    private var _binding: FragmentSetupMandatoryPermissionsBinding? = null
    /**
     * Non-null accessor that only works after onCreateView has set _binding; reading it before
     * then throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /// Use ActivityViewModel object to communicate to Activity class
    private val viewModel: SetupViewModel by sharedViewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupMandatoryPermissionsBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the shared view model is advanced again
        // whenever the user comes back from the settings page.
        viewModel.nextState()
    }

    /// Set View
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpListeners()
    }

    // Set up the listeners
    private fun setUpListeners() {

        binding.permissionsSetupDeniedCancelButton.setOnClickListener {
            val destination = findNavController().currentDestination
            // Ignores taps that arrive after navigation has already moved on to another
            // destination.
            if (destination?.id == R.id.setupMandatoryPermissionsFragment) {
                // Finishes the activity and also removes its task from the recent-apps list,
                // rather than only finishing it.
                requireActivity().finishAndRemoveTask()
            }
        }

        binding.permissionsSetupDeniedSettingsButton.setOnClickListener {
            /// Check if the current destination is same as scoped one for this navigation action
            val destination = findNavController().currentDestination
            if (destination?.id == R.id.setupMandatoryPermissionsFragment) {

                val intent = Intent()
                // Combined with the package: URI built from this app's own package name, this
                // opens this app's details page in system settings, where the missing permissions
                // can be granted.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri =
                    Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }

    }
}
