/*
 * Shows one voicemail inside the inbox detail pager: its sender, timestamp and transcript, plus
 * controls to transcribe or translate it. onCreate reads the message id from the arguments, has
 * the per-fragment InboxDetailViewModel load that message, and listens to the shared
 * InboxViewModel's translateAction, acting only on events for this id. setUpObserver, called from
 * onViewCreated, links the view model's LiveData and flows to the binding. Message data fills the
 * text views; status flows drive the loading indicator, snackbars and dialogs; account and
 * visibility data decide which transcribe controls appear. The binding exists only between
 * onCreateView and onDestroyView, so every observer is tied to viewLifecycleOwner.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.databinding.FragmentInboxDetailBinding
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.inbox.ContactDetailsUpdate
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import com.valsaro.visualvoicemail.model.inbox.TranscribeOrTranslate
import com.valsaro.visualvoicemail.model.inbox.TranslationApiResponseStatus
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.utils.HighlightInboxUtils
import com.valsaro.visualvoicemail.utils.readAsNumbers
import com.valsaro.visualvoicemail.viewmodel.InboxDetailViewModel
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InboxDetailFragment : Fragment() {
    /**
     * Set only inside the messageFlow observer; reading it before the first non-null message
     * arrives would throw UninitializedPropertyAccessException.
     */
    private lateinit var profileTimestamp: String
    private var _binding: FragmentInboxDetailBinding? = null

    /**
     * Non-null view of _binding; it throws if used before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    /**
     * Obtained through Koin's sharedViewModel, so every page of the pager sees the same instance,
     * while viewModel below is separate for each fragment.
     */
    private val inboxViewModel: InboxViewModel by sharedViewModel()
    private val viewModel: InboxDetailViewModel by viewModel()
    private val metricOperations: MetricOperations by inject()
    private val mApplication: Application by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle, no message is loaded and no translate events are collected; a
        // missing key makes getLong return 0.
        arguments?.let { bundle ->
            val messageId = bundle.getLong(DETAIL_FRAGMENT_MESSAGE_ID)
            viewModel.setMessageById(messageId)

            // Tied to the fragment's own lifecycle rather than the view's, so the collector keeps
            // running while the page's view is torn down and stops when the fragment is destroyed.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    inboxViewModel.translateAction.collect { detail ->
                        if (messageId == detail.messageId) {
                            // A detached fragment has no context, and the event is then dropped
                            // without any work.
                            context?.let {
                                // Only an exact match with the Translate value translates; any
                                // other operationType, not just Transcribe, falls through to
                                // transcription.
                                when (detail.operationType == TranscribeOrTranslate.Translate.value) {
                                    true -> viewModel.doTranslation(
                                        it,
                                        detail.messageId,
                                        detail.langCode
                                    )

                                    else -> viewModel.doTranscribe(
                                        it,
                                        detail.messageId,
                                        detail.langCode
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Counted on every view creation, so a page whose view is rebuilt counts again.
        metricOperations.incrementMetricCounter("voicemail.access.counter")
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentInboxDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held by the
        // fragment; coroutines started on viewLifecycleOwner have already been cancelled by this
        // point.
        _binding = null
    }

    /**
     * This is called when contact profile name and image needs to be loaded to the respective
     * View.
     * @param message single message object to get the sender phone no to get contact for.
     * @param isContactPermissionGranted permission boolean for reading contact
     * @param contactName name of contact.
     * */
    private fun loadContactNameAndImage(
        message: Message,
        isContactPermissionGranted: Boolean,
        contactName: String?
    ) {
        // toString keeps only the plain characters of whatever sequence the helper returns before
        // it is shown as the sender line.
        binding.inboxDetailSender.text = HighlightInboxUtils.highlightSenderInfo(
            mApplication,
            message.from,
            contactName,
            ""
        ).toString()

        // The permission flag is passed along so the loader can decide whether to use the
        // contact's picture for the profile circle.
        CacheOperations.loadImageFromMessage(
            binding.inboxDetailSenderProfileCircle,
            message,
            isContactPermissionGranted
        )
    }

    /**
     * Builds one spoken description for the whole detail layout from texts already on screen, so
     * it must run after those texts change; both the message observer and the contact-update
     * observer call it last.
     */
    private fun setUpAccessibility() {
        val contentDescription = StringBuilder(getString(R.string.voicemail_from))
        // The sender text goes through readAsNumbers before it is appended after the "voicemail
        // from" prefix.
        contentDescription.append(binding.inboxDetailSender.text.toString().readAsNumbers())
        contentDescription.append("\n")
        contentDescription.append(binding.inboxDetailTimestamp.text)
        contentDescription.append("\n")
        // Appended even when transcriptBody is hidden, so any earlier transcript text can still be
        // read out.
        contentDescription.append(binding.transcriptBody.text)

        // Relies on the visibility set by the messageFlow observer: the no-transcript label is
        // visible only when the message has no transcription.
        if (binding.noTranscriptLabel.visibility == View.VISIBLE) {
            contentDescription.append("\n")
            contentDescription.append(binding.noTranscriptLabel.text)
            contentDescription.append("\n")
            // Matches the visibility rule further down, where the attempt-transcribe title is
            // always GONE in the MVNO flavor.
            if (!Constants.IS_MVNO_FLAVOR) {
                contentDescription.append(binding.inboxDetailAttemptTranscribeTitle.text)
            }
        }

        binding.inboxDetailLayout.contentDescription = contentDescription
    }

    private fun setUpObserver() {
        // Null emissions are ignored, leaving the previous message's content on screen.
        viewModel.messageFlow.observe(viewLifecycleOwner) { voicemailData ->
            if (voicemailData != null) {
                profileTimestamp =
                    MessageUtils.convertFullTimestamp(
                        mApplication,
                        voicemailData.utcTimestamp
                    )
                // Records the shown message id in the shared view model each time this page's
                // message emits.
                inboxViewModel.setPreviousMessageIdForNotification(voicemailData.messageId)
                binding.inboxDetailTimestamp.text = profileTimestamp

                // Update transcription/translation text
                if (voicemailData.transcription != null) {
                    // Transcript body and no-transcript label are kept mutually exclusive;
                    // setUpAccessibility depends on the label's visibility.
                    binding.transcriptBody.visibility = View.VISIBLE
                    binding.noTranscriptLabel.visibility = View.GONE
                    binding.transcriptBody.text = voicemailData.transcription
                    metricOperations.incrementMetricCounter("transcript.loaded")
                } else {
                    binding.transcriptBody.visibility = View.GONE
                    binding.noTranscriptLabel.visibility = View.VISIBLE
                }

                //Set up content description
                setUpAccessibility()
            }
        }

        // Launched on the view's lifecycle scope, so collection ends at onDestroyView before
        // _binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.transcribeStatus.collect {
                // Both Loading and PnsTakingSeveralMinutes show the loading view, and only the
                // latter also shows the sub-label. Loading gives view on and sub-label off,
                // PnsTakingSeveralMinutes gives both on, and Success hides both.
                val isLoading =
                    it == TranslationApiResponseStatus.Loading.value || it == TranslationApiResponseStatus.PnsTakingSeveralMinutes.value
                // Accessibility focus to loading view to announce status
                if (isLoading) {
                    // Focus is moved before the view is made visible in the next step, so the
                    // status is announced when loading starts.
                    AccessibilityUtil.setAccessibilityFocus(binding.loadingView)
                }
                binding.loadingView.isVisible = isLoading
                binding.loadingSubLabel.isVisible =
                    it == TranslationApiResponseStatus.PnsTakingSeveralMinutes.value
                // The loading indicator updates on every page, but snackbars and dialogs appear
                // only when this page's message is the pager's current one, so pages off screen
                // stay silent.
                if (viewModel.messageId.value == inboxViewModel.currentPageMessageId.value) {
                    // Statuses not listed here, such as Loading, change nothing beyond the
                    // indicator above.
                    when (it) {
                        TranslationApiResponseStatus.Success.value -> {
                            Timber.tag("InboxDetailFragment").d("Message Transcription Success")
                            DialogsUtil.showSnackbar(
                                binding.inboxDetailLayout,
                                getString(R.string.transcript_translation_success_message),
                                R.string.dismiss,
                                null
                            )
                        }

                        TranslationApiResponseStatus.TranscriptionFailed.value -> {
                            Timber.tag("InboxDetailFragment")
                                .i("Message Transcription failed, Due to Bad Audio, or some other reason")
                            // Uses the pager's directions, so this relies on the pager being the
                            // current navigation destination.
                            findNavController().navigate(
                                InboxDetailPagerFragmentDirections.actionInboxDetailPagerFragmentToTranscriptionFailedDialog()
                            )
                        }

                        TranslationApiResponseStatus.ResourceNotFoundOnServer.value -> {
                            Timber.tag("InboxDetailFragment").i("Message cannot Transcribe")
                            findNavController().navigate(
                                InboxDetailPagerFragmentDirections.actionInboxDetailPagerFragmentToCannotTranslateDialog()
                            )
                        }

                        TranslationApiResponseStatus.NoNetworkConnection.value -> {
                            DialogsUtil.showSnackbar(
                                binding.inboxDetailLayout,
                                getString(R.string.no_internet_connection_message),
                                R.string.dismiss,
                                null
                            )
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Same loading rules as the transcription collector above, but read from the status
            // field of each emitted object.
            viewModel.translationStatus.collect {
                val isLoading =
                    (it.status == TranslationApiResponseStatus.Loading.value
                            || it.status == TranslationApiResponseStatus.PnsTakingSeveralMinutes.value)
                //Accessibility focus to loading view to announce status
                if (isLoading) {
                    AccessibilityUtil.setAccessibilityFocus(binding.loadingView)
                }
                binding.loadingView.isVisible = isLoading
                binding.loadingSubLabel.isVisible =
                    it.status == TranslationApiResponseStatus.PnsTakingSeveralMinutes.value
                if (viewModel.messageId.value == inboxViewModel.currentPageMessageId.value) {
                    when (it.status) {
                        TranslationApiResponseStatus.Success.value -> {
                            Timber.tag("InboxDetailFragment").d("Message Translation Success")
                            DialogsUtil.showSnackbar(
                                binding.inboxDetailLayout,
                                getString(R.string.transcript_translation_success_message),
                                R.string.dismiss,
                                null
                            )
                        }

                        TranslationApiResponseStatus.TranslationVmLanguageNotDetected.value -> {
                            Timber.tag("InboxDetailFragment")
                                .i("Message Translation Language Not Detected")
                            findNavController().navigate(
                                InboxDetailPagerFragmentDirections
                                    .actionInboxDetailPagerFragmentToTranslationLangNotDetectedDialog()
                            )
                        }

                        TranslationApiResponseStatus.ResourceNotFoundOnServer.value -> {
                            Timber.tag("InboxDetailFragment").i("Message Translation failed")
                            // Unlike the transcription path, this passes true to the
                            // cannot-translate dialog.
                            findNavController().navigate(
                                InboxDetailPagerFragmentDirections
                                    .actionInboxDetailPagerFragmentToCannotTranslateDialog(true)
                            )
                        }

                        TranslationApiResponseStatus.TranslationFailed.value -> {
                            // If the view model has no message id, only the log line is written
                            // and no dialog opens.
                            val messageId = viewModel.idOfMessage
                            Timber.tag("InboxDetailFragment").i(
                                "Message Translation failed",
                                Jargs.long("id", messageId)
                            )
                            messageId?.let {
                                findNavController().navigate(
                                    InboxDetailPagerFragmentDirections
                                        .actionInboxDetailPagerFragmentToTranslationFailedDialog(
                                            it,
                                            TranscribeOrTranslate.Translate.value,
                                            ""
                                        )
                                )
                            }
                        }

                        TranslationApiResponseStatus.NoNetworkConnection.value -> {
                            Timber.tag("InboxDetailFragment").i("No Network Connection")
                            DialogsUtil.showSnackbar(
                                binding.inboxDetailLayout,
                                getString(R.string.no_internet_connection_message),
                                R.string.dismiss,
                                null
                            )
                        }
                    }
                }
            }
        }

        // Picks the flipper child by looking up the index of the wanted view, so the order of
        // children in the layout doesn't matter; null states are ignored.
        viewModel.transcriptViewState.observe(viewLifecycleOwner) { viewState ->
            if (viewState != null) {
                when (viewState) {
                    InboxDetailViewModel.TranscriptViewState.Transcript ->
                        with(binding.flipper) {
                            displayedChild =
                                indexOfChild(binding.transcriptionAndTranslationView)
                        }

                    InboxDetailViewModel.TranscriptViewState.NoTranscript ->
                        with(binding.flipper) { displayedChild = indexOfChild(binding.noTranscriptView) }
                }
            }
        }

        // The pair is (isVisible, isPremium). Outside the MVNO flavor, visible and premium shows
        // the title and Transcribe button, visible but not premium shows only Learn More, and not
        // visible shows only the title whatever the premium flag is. In the MVNO flavor all three
        // stay hidden.
        viewModel.isTranscribeOptionVisible().observe(viewLifecycleOwner) {
            val isVisible = it.first
            val isPremium = it.second

            Timber.tag("InboxDetailFragment")
                .d("Transcribe Visibility", Jargs.bool("isVisible", isVisible))

            binding.inboxDetailAttemptTranscribeTitle.visibility =
                if (!Constants.IS_MVNO_FLAVOR && (!isVisible || isPremium)) View.VISIBLE else View.GONE

            binding.inboxDetailTranscribeButton.visibility =
                if (!Constants.IS_MVNO_FLAVOR && isVisible && isPremium) View.VISIBLE else View.GONE

            binding.inboxDetailLearnMoreButton.visibility =
                if (!Constants.IS_MVNO_FLAVOR && isVisible && !isPremium) View.VISIBLE else View.GONE

            // isVisible is tested first, so the premium flag only picks the texts when the option
            // is visible; the non-premium branch leaves the title text unchanged, and that title
            // is hidden in this case anyway.
            when {
                !isVisible -> {
                    binding.noTranscriptLabel.text =
                        getString(R.string.inboxDetailUnavailableTitle)
                    binding.inboxDetailAttemptTranscribeTitle.text =
                        getString(R.string.inboxDetailTranscribeSummeryforExpired)
                }

                !isPremium -> {
                    binding.noTranscriptLabel.text =
                        getString(R.string.inboxDetailAvailablePremiumTitle)
                }

                else -> {
                    binding.inboxDetailAttemptTranscribeTitle.text =
                        getString(R.string.inboxDetailAttemptTranscribeTitle)
                    binding.noTranscriptLabel.text =
                        getString(R.string.inboxDetailUnavailableTitle)
                }
            }
        }

        // A blank language hides the label; otherwise the language is formatted into the
        // translated_to_lang string.
        viewModel.transcriptionLanguage.observe(viewLifecycleOwner) {
            if (it.isBlank()) {
                binding.labelTranscript.visibility = View.GONE
            } else {
                binding.labelTranscript.visibility = View.VISIBLE
                binding.labelTranscript.text =
                    String.format(resources.getString(R.string.translated_to_lang), it)
            }
        }

        // A stored language code other than empty or "None" starts transcription at once;
        // otherwise the user is sent to the language picker.
        viewModel.vmToTranscriptLanguage.observe(viewLifecycleOwner) { langCode ->
            val messageId = viewModel.idOfMessage
            messageId?.let {
                val msgId = it.toLong()
                if (langCode.isNotEmpty() && langCode != "None") {
                    context?.let { context ->
                        viewModel.doTranscribe(
                            context,
                            msgId,
                            langCode
                        )
                    }
                    // Leaves only this observer lambda, so the picker is not also opened.
                    return@observe
                }

                findNavController().apply {
                    // Navigates only while the pager is the current destination; the pager's
                    // action could not be resolved from any other destination, for example while a
                    // dialog is on top.
                    currentDestination?.let { currentDestination ->
                        if (currentDestination.id == R.id.inboxDetailPagerFragment) {
                            navigate(
                                InboxDetailPagerFragmentDirections
                                    .actionInboxDetailPagerFragmentToTranslateLanguageFragment(
                                        messageId = msgId,
                                        operationType = TranscribeOrTranslate.Transcribe.value
                                    )
                            )
                        }
                    }
                }
            }
        }

        // Contact name and picture update only when both the message and the permission flag are
        // present; contactName may be null and is passed through.
        viewModel.updateContactDetailsOnPermissionChange.observe(
            viewLifecycleOwner
        ) { contactDetailsUpdate: ContactDetailsUpdate? ->
            contactDetailsUpdate?.let {
                val message = contactDetailsUpdate.message
                val isContactPermissionGranted =
                    contactDetailsUpdate.isContactPermissionGranted
                val contactName = contactDetailsUpdate.contactName
                if (message != null && isContactPermissionGranted != null) {
                    loadContactNameAndImage(message, isContactPermissionGranted, contactName)
                    //Set up content description
                    setUpAccessibility()
                }
            }
        }

        // The click listener is replaced on each account emission, so a tap always uses the latest
        // premium and prepaid flags taken from the first and fourth components.
        inboxViewModel.accountInfo.observe(viewLifecycleOwner) { accountInfo ->
            val (isPremium, _, _, isPrepaid) = accountInfo
            binding.inboxDetailTranscribeButton.setOnClickListener {
                // Prepaid is checked first, so a prepaid account gets the upgrade dialog even if
                // it is premium; otherwise premium calls checkStoredTranscriptLang and non-premium
                // opens the account screen.
                if (isPrepaid) {
                    findNavController().navigate(
                        R.id.prepaidUpgradeDialogFragment
                    )
                } else {
                    if (isPremium) {
                        viewModel.checkStoredTranscriptLang()
                    } else {
                        findNavController().navigate(
                            R.id.accountMainFragment
                        )
                    }
                }
            }
        }

        // Set once per view, unlike the transcribe button, since it doesn't depend on account
        // data.
        binding.inboxDetailLearnMoreButton.setOnClickListener {
            findNavController().navigate(
                R.id.accountMainFragment
            )
        }
    }

    companion object {
        /**
         * Bundle key under which the caller stores the message id as a Long, read back with
         * getLong in onCreate.
         */
        const val DETAIL_FRAGMENT_MESSAGE_ID = "DETAIL_FRAGMENT_MESSAGE_ID"
    }
}
