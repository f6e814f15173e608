/*
 * Shows the language settings screen, with one row that opens the app-language screen and a
 * transcription-language row whose look and click target follow account data from a
 * LanguageViewModel obtained through Koin's sharedViewModel. onCreateView inflates the binding,
 * then onViewCreated wires the static listeners and the LiveData observers. The observers are tied
 * to viewLifecycleOwner, so they stop before onDestroyView clears the binding. Each accountInfo
 * emission restyles the transcription row and installs a new click listener, so a tap always uses
 * the latest account flags.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentLanguageSettingsBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.viewmodel.LanguageViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LanguageSettingsFragment : Fragment() {

    val prefs: Prefs by inject()
    private var _binding: FragmentLanguageSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!
    /**
     * Obtained through Koin's sharedViewModel, so this fragment and other fragments in the same
     * activity can see the same summaryText and accountInfo.
     */
    private val viewModel: LanguageViewModel by sharedViewModel()

    private fun setUpListeners() {

        binding.languageSettingHeaderLayout.setNavigationOnClickListener {
            findNavController().apply {
                // Acts only while this fragment is the current destination, so a second quick tap
                // after navigation has begun does not navigate up again.
                if (currentDestination?.id == R.id.languageSettingsFragment) {
                    navigateUp()
                }
            }
        }

        // The click goes through InstrumentationCallbacks; the app-language row opens its screen
        // only when this fragment is the current destination.
        InstrumentationCallbacks.setOnClickListenerCalled(binding.appLanguageSettings.appLanguageLayout) {
            findNavController().apply {
                if (currentDestination?.id == R.id.languageSettingsFragment) {
                    navigate(
                        LanguageSettingsFragmentDirections.actionLanguageSettingsFragmentToAppLanguageFragment()
                    )
                }
            }
        }
    }

    private fun setUpObserver() {
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) {
            // true means connected and hides the error banner; false shows it.
            binding.messagesInternetError.visibility = if (it) View.GONE else View.VISIBLE
        }
        viewModel.summaryText.observe(viewLifecycleOwner) {
            // A null summary is ignored, so the previous text stays on screen.
            it?.let { binding.transcriptionLanguageSettings.buttonDrawerTranscriptionLanguageSummary.text = it }
        }
        // Destructuring takes accountInfo's first four components in order, so that order must
        // match the names used here.
        viewModel.accountInfo.observe(viewLifecycleOwner) { (showAccountStatus, isAccountLocked, isSecondaryLine, isPrepaid) ->
            updateComponents(showAccountStatus)
            updateClickListeners(
                showAccountStatus = showAccountStatus,
                isAccountLocked = isAccountLocked,
                isSecondaryLine = isSecondaryLine,
                  isPrepaid = isPrepaid
            )
        }
    }

    /**
     * Each call replaces the row's previous listener, and the lambda captures these flag values.
     * isAccountLocked and isSecondaryLine do not affect where the tap leads.
     */
    private fun updateClickListeners(
        showAccountStatus: Boolean,
        isAccountLocked: Boolean,
        isSecondaryLine: Boolean,
        isPrepaid: Boolean
    ) {
         InstrumentationCallbacks.setOnClickListenerCalled(binding.transcriptionLanguageSettings.transcriptionLanguageLayout) {
             findNavController().apply {
                // Prepaid is checked first, so isPrepaid=true opens the upgrade dialog even when
                // showAccountStatus is also true.
                if(isPrepaid){
                    navigate(R.id.prepaidUpgradeDialogFragment, null, null)
                } else  if (showAccountStatus) {
                     // Only this branch checks the current destination before navigating.
                     if (currentDestination?.id == R.id.languageSettingsFragment) {
                         findNavController().navigate(
                            R.id.transcriptionLanguageFragment,
                             null,
                             null,
                         )
                    }
                } else {
                    // Reached for a non-prepaid account when showAccountStatus is false.
                    navigate(R.id.accountMainFragment, null, null)
                }
            }
        }
    }

    private fun updateComponents(showAccountStatus: Boolean) {
        // In the MVNO flavor the whole transcription row is hidden, and no summary is requested or
        // colors changed.
        if ( Constants.IS_MVNO_FLAVOR) {
            binding.transcriptionLanguageSettings.buttonDrawerTranscriptionLanguageLayout.visibility =
                View.GONE
        } else {
            if(showAccountStatus){
                // The summary text arrives later through the summaryText observer set up in
                // setUpObserver.
                viewModel.setSummaryText()
                binding.transcriptionLanguageSettings.buttonDrawerTranscriptionSubtitle.visibility =
                    View.GONE
                binding.transcriptionLanguageSettings.buttonDrawerTranscriptionLanguageTitle.setTextColor(
                    resources.getColor(
                        R.color.body_text_alle,
                        null
                    )
                )
                binding.transcriptionLanguageSettings.buttonDrawerTranscriptionLanguageSummary.setTextColor(
                    resources.getColor(
                        R.color.body_text_alle,
                        null
                    )
                )
            } else {
                // Without account status the title and summary use the disabled color and the
                // subtitle is shown. The showAccountStatus branch reverses both.
                binding.transcriptionLanguageSettings.buttonDrawerTranscriptionLanguageTitle.setTextColor(
                    resources.getColor(
                        R.color.disabled_and_watermark_text,
                        null
                    )
                )
                binding.transcriptionLanguageSettings.buttonDrawerTranscriptionLanguageSummary.setTextColor(
                    resources.getColor(
                        R.color.disabled_and_watermark_text,
                        null
                    )
                )
                binding.transcriptionLanguageSettings.buttonDrawerTranscriptionSubtitle.visibility =
                    View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLanguageSettingsBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout follow the view lifecycle instead of the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        // Each lifecycle hook notifies InstrumentationCallbacks before calling super.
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
        setUpListeners()
        // Both calls read binding, so they must run after onCreateView has set it.
        setUpObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views; later binding reads would
        // throw.
        _binding = null
    }
}
