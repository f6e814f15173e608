/*
 * A dialog that asks for contacts access. It shows either a Dismiss or a Never button, depending
 * on a flag in the view model, and it can open the app's system settings page. It closes itself
 * once the view model reports that permission was granted. Each onResume asks the view model to
 * re-check access, and the result arrives through the checkContactAccess flow, so coming back from
 * settings with access granted pops the dialog. The click handlers and the collector first confirm
 * that the current navigation destination is this dialog, so a late emission or repeated tap never
 * pops another screen.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentInboxContactsBinding
import com.valsaro.visualvoicemail.model.permissions.ContactsPermissionState
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import kotlinx.coroutines.launch
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * InboxContactsFragment class has the UI, listeners, and observers for InboxContactsFragment.
 *
 */
class InboxContactsFragment : BoundedDialogFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var _binding: FragmentInboxContactsBinding? = null
    /**
     * Scoped to the host activity through sharedViewModel, so the dismiss and never flags set here
     * are seen by other fragments using that InboxViewModel.
     */
    internal val viewModel: InboxViewModel by sharedViewModel()
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!

    /**
     * Each button forwards to a companion handler with this fragment, which gives the handler
     * access to the nav controller and view model.
     */
    private fun setUpListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.inboxContactsNeverButton, View.OnClickListener { view ->
            onNeverClick(this, view)
        })
        InstrumentationCallbacks.setOnClickListenerCalled(binding.inboxContactsDismissButton, View.OnClickListener { view ->
            onDismissClick(this, view)
        })
        InstrumentationCallbacks.setOnClickListenerCalled(binding.inboxContactsSettingsButton, View.OnClickListener { view ->
            onSettingsClick(this, view)
        })
    }

    private fun setupObservers() {
        // Exactly one of the two buttons is visible: true shows Never and hides Dismiss, false
        // does the reverse. Observing with viewLifecycleOwner stops updates once the binding is
        // cleared.
        viewModel.contactsShowFinalEnhancedDialog.observe(viewLifecycleOwner) { it ->
            if (it) {
                binding.inboxContactsDismissButton.visibility = View.GONE
                binding.inboxContactsNeverButton.visibility = View.VISIBLE
            } else {
                binding.inboxContactsDismissButton.visibility = View.VISIBLE
                binding.inboxContactsNeverButton.visibility = View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts after each
            // stop, and the whole job is cancelled when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.checkContactAccess.collect { contactsAccess ->
                    Timber.Forest.tag("InboxContactsFragment")
                        .d("ContactsPermissionState: $contactsAccess")
                    // Any other state leaves the dialog open, so the user can still choose
                    // Dismiss, Never or Settings.
                    if (contactsAccess == ContactsPermissionState.PermissionGranted.value) {
                        val currentDest = findNavController().currentDestination
                        // Without this guard, an emission that arrives after navigation has left
                        // this dialog would pop whatever destination is now on top.
                        if (currentDest != null && currentDest.id == R.id.inboxContactsFragment) {
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Dismiss this dialog and return to parent fragment
         * @param fragment The running fragment from which this method is called.
         * @param view : The view from Click Listener.
         */
        @JvmStatic
        fun onDismissClick(fragment: InboxContactsFragment, view: View) {
            val currentDest = fragment.findNavController().currentDestination
            if (currentDest != null && currentDest.id == R.id.inboxContactsFragment) {
                // The flag is written before popping so that it is already stored in the shared
                // view model when the parent screen resumes.
                fragment.viewModel.setContactsDismissOnce(true)
                fragment.findNavController().popBackStack()
            }
        }

        /**
         * Close this dialog and return to parent fragment and Never show this dialog again.
         * @param fragment The running fragment from which this method is called.
         * @param view : The view from Click Listener.
         */
        @JvmStatic
        fun onNeverClick(fragment: InboxContactsFragment, view: View) {
            val currentDest = fragment.findNavController().currentDestination
            if (currentDest != null && currentDest.id == R.id.inboxContactsFragment) {
                // Unlike dismiss, this sets the don't-show-again flag, and that is what separates
                // Never from Dismiss.
                fragment.viewModel.setContactsDontShowAgainOnce(true)
                fragment.findNavController().popBackStack()
            }
        }

        /**
         * Move to application details settings to give Contact Manage permission.
         * @param fragment The running fragment from which this method is called.
         * @param view : The view from Click Listener.
         */
        @JvmStatic
        fun onSettingsClick(fragment: InboxContactsFragment, view: View) {
            val currentDest = fragment.findNavController().currentDestination
            if (currentDest != null && currentDest.id == R.id.inboxContactsFragment) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds a URI of the form package:<this app's package name>, which opens this
                // app's details page. The return to this fragment runs onResume, which re-checks
                // access.
                intent.data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                fragment.startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInboxContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so a permission change made in system settings reaches the
        // collector in setupObservers.
        viewModel.checkContactsAccess()

        // Ensure the dialog is maximum possible size in landscape mode.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only landscape is resized, and both dimensions fill the screen. In portrait the
            // window keeps whatever size BoundedDialogFragment gives it.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use the binding and viewLifecycleOwner, which exist only from onCreateView
        // onward, so they run here.
        setUpListeners()
        setupObservers()
    }
}
