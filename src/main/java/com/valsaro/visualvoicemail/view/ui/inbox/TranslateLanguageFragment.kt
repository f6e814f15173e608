/*
 * Shows a list of languages for one voicemail and, when the user picks one, asks the shared inbox
 * view model to translate or transcribe that message into the chosen language's code, then returns
 * to the previous screen. The navigation arguments give the message id and the operation type.
 * Whether that type equals the Translate value decides the header text and whether a metric is
 * counted. The binding exists only between onCreateView and onDestroyView. onViewCreated wires the
 * adapter before the observers because the language observer submits into listAdapter, a lateinit
 * that setUpComponents assigns.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentTranslateBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.inbox.TranscribeOrTranslate
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.view.adapter.TranslateLangRecyclerAdapter
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import com.valsaro.visualvoicemail.viewmodel.TranslateViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TranslateLanguageFragment : Fragment() {
    private val args by navArgs<TranslateLanguageFragmentArgs>()
    private lateinit var listAdapter: TranslateLangRecyclerAdapter
    private val viewModel by viewModel<TranslateViewModel>()
    private val inboxViewModel by sharedViewModel<InboxViewModel>()
    private val metricOperations by inject<MetricOperations>()

    private var _binding: FragmentTranslateBinding? = null
    /**
     * Non-null accessor that is valid only while _binding is set. Reading it before onCreateView
     * or after onDestroyView throws.
     */
    private val binding: FragmentTranslateBinding get() = _binding!!

    private fun setUpComponents() {
        if (args.operationType == TranscribeOrTranslate.Translate.value) {
            binding.headerText.text = getString(R.string.this_voicemail_will_be_translated_to)
        } else {
            binding.headerText.text = getString(R.string.transcribeLanguageSummary)
        }

        binding.languageListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The callback gets the display language, which the fragment's own view model maps to a
        // code. The "voicemail.translated" counter rises only for translate, not transcribe.
        // navigateUp then closes this screen.
        listAdapter = TranslateLangRecyclerAdapter { language ->
            if (args.operationType == TranscribeOrTranslate.Translate.value) {
                metricOperations.incrementMetricCounter("voicemail.translated")
            }
            Timber.tag("TranslateFragment")
                .i("Selected Language for Translation: ", Jargs.string("language", language))
            val languageCode = viewModel.getLanguageCode(language)
            inboxViewModel.translateMessageToLanguage(args.operationType, args.messageId, languageCode)
            findNavController().navigateUp()
        }
        binding.languageListRecyclerView.adapter = listAdapter

        // Navigation
        binding.topbarTranslate.setNavigationOnClickListener {
            // The toolbar's back icon pops this destination without making any request.
            findNavController().popBackStack()
        }
    }

    private fun setupObservers() {
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) { isConnected ->
            binding.messagesInternetError.visibility = if (isConnected!!) View.GONE else View.VISIBLE
        }
        // Languages can arrive after view creation, and each emission replaces the list the
        // adapter shows.
        viewModel.getLanguagesList().observe(viewLifecycleOwner) { languages ->
            listAdapter.submitList(languages)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTranslateBinding.inflate(inflater, container, false)
        binding.translateViewModel = viewModel
        // Lets data binding expressions on translateViewModel observe LiveData only while the view
        // lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means the fragment keeps no views once its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupObservers, which uses listAdapter.
        setUpComponents()
        setupObservers()
    }
}
