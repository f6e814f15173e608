/*
 * Shows a selectable list of transcription languages and sends the user's pick to the view model,
 * which rebuilds the displayed list and stores the language on the profile. onCreateView inflates
 * a data-bound layout tied to the view model. onViewCreated asks the view model to load languages,
 * then builds the adapter before the observers, because the list observer needs an adapter to
 * submit to. Observers link network state to an error banner, snackbar events to a snackbar, and
 * the selected-language list to the adapter. A previously saved language goes through the same
 * rebuild path that a tap uses.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.visualvoicemail.databinding.FragmentTranscriptLanguageBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.adapter.TranscriptionLanguageAdapter
import com.valsaro.visualvoicemail.viewmodel.TranscriptionViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel

class TranscriptionLanguageFragment : Fragment() {

    private var _binding: FragmentTranscriptLanguageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Every use below runs from view
     * setup, click listeners or observers tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    private val viewModel: TranscriptionViewModel by viewModel()
    /**
     * Assigned in setUpComponents, which must run before setUpObserver because the
     * selectedLanguageList observer calls submitList on it.
     */
    private lateinit var listAdapter: TranscriptionLanguageAdapter

    /**
     * Fragment Lifecycles
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTranscriptLanguageBinding
            .inflate(inflater, container, false)
        binding.transcriptViewModel = viewModel
        // Binding to the view lifecycle makes LiveData expressions in the layout stop updating
        // once the view is destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back from the back stack reloads the list.
        viewModel.loadLanguageList()
        setUpComponents()
        setUpObserver()
    }

    // Each lifecycle callback reports its stage (0 = start, 1 = stop, 2 = pause, 3 = resume)
    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference, because the fragment can outlive its view on the
        // back stack.
        _binding = null
    }

    private fun setUpComponents() {

        binding.tranLanguageList.apply {
            layoutManager = LinearLayoutManager(activity)

            // The name first rebuilds the displayed selection. It is then used as a key into
            // languageList to find the value saved on the profile. If the map is not loaded yet or
            // lacks the name, the profile is left unchanged.
            listAdapter = TranscriptionLanguageAdapter { newlySelectedTranscriptLanguageName ->
                // Pass the selected language name to the ViewModel to update the selection
                viewModel.createListWithSelectedTranscriptLanguage(newlySelectedTranscriptLanguageName)

                // Set the selected language of the profile
                viewModel.languageList.value?.get(newlySelectedTranscriptLanguageName)?.let { viewModel.setLanguageToProfile(it) }
            }

            adapter = listAdapter
        }

        binding.topbarTranscriptLanguage.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    private fun setUpObserver() {
        // Observer network availability
        NetworkChangeReceiver.networkState.observe(
            viewLifecycleOwner
        ) { isAvailable ->
            binding.messagesInternetError.visibility = if (isAvailable) View.GONE else View.VISIBLE
        }

        // Observers snackbar state object
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so snackbars are not shown
            // while stopped. collectLatest cancels showing an older state when a newer one
            // arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest { state ->
                    DialogsUtil.showSnackbar(
                        binding.tranLanguageListCoordinatorRootView,
                        getString(state.snackbarText),
                        state.actionText
                    )
                }
            }
        }

        // Observer data stream that represents a list of translation languages of selected and
        // remaining languages
        viewModel.selectedLanguageList.observe(
            viewLifecycleOwner
        ) { list ->
            listAdapter.submitList(list)
        }

        // Observer the previously selected language if any
        viewModel.previouslySelectedTranscriptLang.observe(viewLifecycleOwner) { previouslySelectedLang ->
            if (previouslySelectedLang != null) {
                // Marks the saved language as selected through the same rebuild a tap uses, but
                // does not write it back to the profile.
                viewModel.createListWithSelectedTranscriptLanguage(previouslySelectedLang)
            } else {
                Timber.tag("TranscriptionLanguageFragment").d("Previously selected language Not Found")
            }
        }

    }
}
