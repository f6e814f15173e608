/*
 * Shows the settings screen, binds it to the activity-shared SettingsViewModel, and opens the
 * greetings/PIN, voicemail transcription and language screens through navigation actions. The view
 * binding exists only between onCreateView and onDestroyView. For that reason, onViewCreated wires
 * the clicks and the network observer only after the binding is set. Each navigating click first
 * checks that the current destination is still this screen. The lifecycle callbacks report to
 * InstrumentationCallbacks before handing control to the framework.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSettingsBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.viewmodel.SettingsViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SettingsFragment : Fragment() {
    /**
     * Holds the binding only while the view exists. It is cleared in onDestroyView so the fragment
     * does not keep the old view tree after that view is gone.
     */
    private var _binding: FragmentSettingsBinding? = null

    val prefs: Prefs by inject()

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so other fragments of that
     * activity share this same SettingsViewModel.
     */
    private val viewModel: SettingsViewModel by sharedViewModel()

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only from code that runs while the view exists.
     */
    private val binding get() = _binding!!

    private fun setUpListeners() {
        binding.appSettingHeaderLayout.setNavigationOnClickListener {
            with(findNavController()) {
                // The back arrow navigates up only while this screen is the current destination,
                // so a repeated tap during a transition does not pop a second entry.
                if (currentDestination?.id == R.id.settingsFragment) {
                    navigateUp()
                }
            }
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.settingsGreetingspin.buttonDrawerGreetingsAndPinLayout) {
            with(findNavController()) {
                // Without this check, a second tap after navigation has started would call
                // navigate from the new destination. That destination has no such action, so
                // Navigation throws IllegalArgumentException.
                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = SettingsFragmentDirections.actionSettingsFragmentToGreetingsPinFragment()
                    this@SettingsFragment.findNavController().navigate(action)
                }
            }
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.settingsVoicemailTranscriptions.buttonDrawerVoicemailTranscriptionLayout) {
            with(findNavController()) {
                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = SettingsFragmentDirections.actionSettingsFragmentToVmTranscriptionsFragment()
                    this@SettingsFragment.findNavController().navigate(action)
                }
            }
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.settingsLanguage.buttonDrawerLanguageLayout) {
            with(findNavController()) {
                if (currentDestination?.id == R.id.settingsFragment) {
                    val action = SettingsFragmentDirections.actionSettingsFragmentToLanguageSettingsFragment()
                    this@SettingsFragment.findNavController().navigate(action)
                }
            }
        }
    }

    /** Observer for observing network change or updates */
    private fun setUpObserver() {
        val networkObserver = NetworkChangeReceiver.networkState
        // Observing with viewLifecycleOwner ties the observer to the view, not the fragment, so it
        // stops together with the view. A true value hides the internet error banner and false
        // shows it.
        networkObserver.observe(viewLifecycleOwner) { isConnected ->
            binding.messagesInternetError.visibility = if (isConnected) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        binding.settingsViewModel = viewModel
        // Setting lifecycleOwner lets LiveData used in the layout's binding expressions keep the
        // views updated.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners are attached, so feature visibility is already set when the
        // screen first appears.
        viewModel.setVvmFeaturesVisibility()
        setUpListeners()
        setUpObserver()
    }
}
