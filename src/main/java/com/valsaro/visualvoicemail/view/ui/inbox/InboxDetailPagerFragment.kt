/*
 * Shows one voicemail at a time in a swipeable pager whose pages come from the shared
 * InboxViewModel message list, and drives audio playback, accessibility text, the toolbar and a
 * side drawer of message actions for whichever page is selected. The selected index lives in the
 * view model, so it outlives this fragment's view and is restored in order: saved bundle, then
 * retained view-model value, then navigation argument. A ViewPager2 callback reacts to each newly
 * selected page by updating the toolbar and menus and then taking one of three audio paths: a
 * pending notification action, resuming audio paused by onPause, or preparing the new message's
 * audio. LiveData observers and lifecycle-bound flow collectors refresh the pager when the list
 * changes, toggle swiping, and update the play, speaker and network views. Lifecycle methods pause
 * audio and unregister the phone-call listener while the screen is not in the foreground.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.Manifest
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.audio.AudioProgressBarController
import com.valsaro.visualvoicemail.audio.MediaPlayerManager
import com.valsaro.visualvoicemail.audio.PhoneCallListener
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.SyncStatus
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.databinding.FragmentInboxDetailPagerBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.utils.HighlightInboxUtils
import com.valsaro.visualvoicemail.utils.PagerDiffUtilCallback
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import com.valsaro.visualvoicemail.viewmodel.MainViewModel
import com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Container fragment for details screen
 */
class InboxDetailPagerFragment : Fragment() {

    companion object {
        /**
         * Bundle key for the selected page index; onCreateView treats a stored -1 the same as a
         * missing key.
         */
        const val pagerPosition = "pagerPosition"

        // bundle key strings for notification click action saveInstanceState
        const val messageActionState = "messageActionState"
        /**
         * onSaveInstanceState stores null under both notification keys, so a recreated fragment
         * reads them back as null and does not run the notification action a second time.
         */
        const val messageIdState = "messageIdState"
    }

    /**
     * [currentPosition] is the exact position shown but this has to be in sync with the [InboxViewModel]'s
     * list in order to handle updated messages
     */
    private var currentPosition: Int
        get() = inboxViewModel.pagerCurrentPosition
        set(value) { inboxViewModel.pagerCurrentPosition = value }

    /**
     * Supplies the starting position and the notification action and id, used only when there is
     * no saved bundle.
     */
    val args    : InboxDetailPagerFragmentArgs by navArgs()
    /**
     * Nullable backing field for binding; set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentInboxDetailPagerBinding? = null

    /**
     * Created in setUpPageAdapter. The page callback reads it, and the pager can only select pages
     * after that method assigns it as the adapter.
     */
    private lateinit var inboxMenuCollectorAdapter: InboxDetailPagerFragment.InboxDetailCollectorAdapter
    /**
     * Holds the messageId that was playing when onPause paused audio; onPageSelected resumes only
     * if the reselected page has this same id, and any scroll clears it.
     */
    private var previousMessageId: String? = null
    /**
     * Pending notification action, either "OPEN_ACTION" or "playNotification" as handled in
     * handleNotificationActions, or null when nothing is pending.
     */
    private var notificationMessageAction:String? = null
    /**
     * While non-null, the list observer moves the pager to this message and onPageSelected runs
     * the notification action; onPageSelected then clears it.
     */
    private var notificationMessageId:String? = null

    /**
     * Message of the selected page; an empty Message until onPageSelected or the list observer
     * assigns a real one.
     */
    private var currentMessage: Message = Message()

    /**
     * The [binding] property is only valid between onCreateView and onDestroyView.
     */
    internal val binding get() = _binding!!
    /**
     * Activity-scoped through Koin's sharedViewModel, so the message list and the pager position
     * survive this fragment being recreated.
     */
    internal val inboxViewModel: InboxViewModel by sharedViewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()
    internal val mediaPlayerViewModel: MediaPlayerViewModel by sharedViewModel()
    private val appToolbar get() = binding.appToolbar
    internal val inboxDetailPager get() = binding.inboxDetailPager
    private val inboxDetailPagerLayout get() = binding.inboxDetailPagerLayout
    private val vectorMasterDetail get() = binding.vectorMasterDetail
    val callback = object : ViewPager2.OnPageChangeCallback() {
        // Last page the pager came to rest on; -1 until the first rest, which is recorded without
        // counting a swipe.
        var lastPosition = -1
        // Last page that got full setup in onPageSelected; repeated selection callbacks for the
        // same index are skipped.
        var selectedPosition = -1
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Any scroll means the user is moving between pages, so the automatic resume and the
            // notification resume are cancelled before the new page is selected.
            previousMessageId = null
            inboxViewModel.setPreviousMessageIdForNotification(null)
            // An offset of 0 means the pager is at rest on position. Moving from 3 to 4 gives
            // lastPosition 3 < 4 and counts swipeNext; moving from 4 back to 3 counts
            // swipePrevious; resting on the same page counts nothing.
            if (positionOffset == 0f) {
                if (lastPosition == -1) {
                    lastPosition = position
                } else if (lastPosition < position) {
                    lastPosition = position
                    metricOperations.incrementMetricCounter("navigation.messages.detail.swipeNext")
                } else if (lastPosition > position) {
                    lastPosition = position
                    metricOperations.incrementMetricCounter("navigation.messages.detail.swipePrevious")
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // An index outside the view model's list leaves currentPosition unchanged, so the
            // setup below works on the last valid page.
            if (inboxViewModel.isValidPosition(position))
                currentPosition = position

            Timber.tag("InboxDetailPagerFragment").d("onPageSelected position=$position")

            // Page setup runs only when the selected page differs from the last selected position.
            if (currentPosition != selectedPosition) {
                selectedPosition = currentPosition
                // The string messageId goes to the media player, while the numeric id of
                // currentMessage is what the view model tracks for the page.
                val messageId = inboxMenuCollectorAdapter.getMessageId(currentPosition)
                currentMessage = inboxMenuCollectorAdapter.getMessage(currentPosition)
                inboxViewModel.setCurrentPageMessageId(currentMessage.id)
                Timber.tag("InboxDetailPagerFragment").d("Current message id", Jargs.string("messageID", messageId))
                mediaPlayerViewModel.setSelectedMessageId(messageId)
                updateCurrentMessageInfo()
                // Set Accessibility focus to Top Toolbar, when vvm currentPosition changes
                AccessibilityUtil.setAccessibilityFocus(appToolbar.toolbar)

                // player
                Timber.tag("InboxDetailPagerFragment").d( "Prepare audio.", Jargs.int("currentPosition", currentPosition))
                // when(true) runs the first branch whose condition holds: a pending notification
                // wins over a paused message, and the else branch prepares audio normally.
                when (true) {
                    (notificationMessageId != null) ->
                    {
                        // Handle notification actions.
                        currentMessage = inboxMenuCollectorAdapter.getMessage(currentPosition)
                        // Runs OPEN_ACTION or playNotification against the message now shown; the
                        // list observer has already moved the pager to that message.
                        handleNotificationActions()
                        // Set Accessibility focus to Audio Play/Stop Button for TalkBack
                        if (mediaPlayerViewModel.isAudioPlaying)
                            AccessibilityUtil.setAccessibilityFocus(binding.inboxDetailAudioButton)
                        // Cleared so later page changes take the normal audio path.
                        notificationMessageId = null
                    }
                    (previousMessageId != null) ->
                    {
                        // Resume paused message.
                        if (previousMessageId == messageId)
                            // isVMPlaying is set by onPause or restored from the bundle; it is
                            // reset to null after one resume so audio is not resumed again.
                            isVMPlaying?.let {
                                mediaPlayerViewModel.resumeAudio()
                                isVMPlaying = null
                            }
                        // Cleared even when the ids differ, so a paused message is only resumed on
                        // the page it belonged to.
                        previousMessageId = null
                    }
                    else -> {
                        // The view model's stored id lets a notification-started playback continue
                        // on this page instead of being prepared again; onPageScrolled clears it
                        // on every scroll.
                        val messageIDFromNotification = inboxViewModel.getPreviousMessageIdForNotification()

                        Timber.tag("InboxDetailPagerFragment").d("Check MessageIds",
                            Jargs.string("previousMessageIdForNotification", messageIDFromNotification),
                            Jargs.string("currentMessageId", currentMessage.messageId))

                        // When the ids match, the existing player is reused and the stored id is
                        // cleared; otherwise a fresh player is prepared for this page's messageId.
                        if (messageIDFromNotification != null && messageIDFromNotification == currentMessage.messageId ) {
                            inboxViewModel.setPreviousMessageIdForNotification(null)
                            if(mediaPlayerViewModel.isAudioPlaying){
                                mediaPlayerViewModel.resumeAudio()
                            }

                        } else
                            mediaPlayerViewModel.prepareAudioPlayer(messageId)
                        // Runs on both inner paths, so the duration shown always matches the newly
                        // selected message.
                        mediaPlayerViewModel.setVmDuration(currentMessage)
                    }
                }
            }
        }
    }
    /**
     * True after onPause paused playback; null means there is nothing to resume.
     */
    private var isVMPlaying: Boolean? = null

    private val metricOperations: MetricOperations by inject()
    private val phoneCallListener: PhoneCallListener by inject()
    internal val mApplication         : Application by inject()

    /**
     * Assigned by the accountInfo observer in setUpObserver; until the first emission it is null
     * and the translate menu item does nothing.
     */
    private var onMenuDetailTranslate: ((Long) -> Unit)? = null

    /**
     * Registered when the fragment is constructed, before it starts, as the Activity Result API
     * requires. The grant path exports the message shown on the pager; a denial shows the
     * permission dialog.
     */
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            // Reads the pager's currentItem at result time, so it exports whatever page is visible
            // when the permission dialog closes.
            val id = inboxMenuCollectorAdapter.messagesList[inboxDetailPager.currentItem].id
            inboxViewModel.exportWorkflow(inboxDetailPagerLayout, id)
        } else {
            DialogsUtil.showPermissionDialog(mApplication, requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Precedence: a bundle position other than -1, then a retained view-model position other
        // than -1, then the navigation argument. For example, a bundle without the key returns -1
        // from getInt, so args.messagesPosition is used.
        currentPosition = if (savedInstanceState != null) {
            if (savedInstanceState.getInt(pagerPosition, -1) != -1) {
                val position = savedInstanceState.getInt(pagerPosition)
                Timber.tag("InboxDetailPagerFragment").d("position found: $position")
                position
            } else args.messagesPosition
        } else if (currentPosition != -1) currentPosition
        else args.messagesPosition

        // Only a recreated fragment restores paused-audio and notification state; a fresh one
        // takes notification data from the navigation arguments.
        if (null != savedInstanceState) {
            // getBoolean returns false when the key is absent, because onSaveInstanceState writes
            // it only when isVMPlaying is non-null.
            isVMPlaying = savedInstanceState.getBoolean("isVMPlaying")
            previousMessageId = savedInstanceState.getString("messageId")
            notificationMessageAction = savedInstanceState.getString(messageActionState)
            notificationMessageId = savedInstanceState.getString(messageIdState)

            Timber.tag("InboxDetailPagerFragment").d("savedInstanceState data",
                Jargs.string("notificationMessageAction", notificationMessageAction),
                Jargs.string("notificationMessageId", notificationMessageId))

        } else{
            notificationMessageAction = args.notificationMessageAction
            notificationMessageId = args.notificationMessageId

            Timber.tag("InboxDetailPagerFragment").d("Notification data",
                Jargs.string("notificationMessageAction", notificationMessageAction),
                Jargs.string("notificationMessageId", notificationMessageId))
        }

        Timber.tag("InboxDetailPagerFragment").d("current-position: $currentPosition")
        // The layout's data-binding variables get both view models, and viewLifecycleOwner lets
        // bound LiveData refresh the views.
        _binding = FragmentInboxDetailPagerBinding.inflate(inflater, container, false)
        with(binding){
            inboxViewModel = this@InboxDetailPagerFragment.inboxViewModel
            mediaPlayerViewModel = this@InboxDetailPagerFragment.mediaPlayerViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroy() {
        // Resetting to -1 makes the next fresh instance fall back to its navigation argument; a
        // recreated instance still restores its position from the bundle.
        currentPosition = -1
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // inboxDetailPager goes through binding, so the callback has to be unregistered before
        // _binding is cleared.
        inboxDetailPager.unregisterOnPageChangeCallback(callback)
        _binding = null
    }

    override fun onPause() {
        // Remembers which message was playing so onPageSelected can resume it when the same page
        // is selected after the pause.
        if (mediaPlayerViewModel.isAudioPlaying){
            isVMPlaying = true
            previousMessageId = currentMessage.messageId
            mediaPlayerViewModel.pauseAudio()
        }
        // The call listener is active only between onResume and onPause.
        phoneCallListener.unregisterListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Check state of contacts permission. Update accordingly.
        inboxViewModel.checkPermissionForContactsCache()

        // During a phone call the listener pauses and later resumes the media player; the third
        // argument is the value updateProximityForCall returns at registration time.
        phoneCallListener.registerListener(
            mediaPlayerViewModel.medialPlayer::pauseAudio,
            mediaPlayerViewModel.medialPlayer::resumeAudio,
            mediaPlayerViewModel.updateProximityForCall())
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.tag("InboxDetailPagerFragment").d("onSaveInstanceState")
        // isVMPlaying and messageId are written only when non-null, which is why onCreateView
        // reads a missing flag as false.
        outState.putInt(pagerPosition, currentPosition)
        outState.putString(messageActionState, null)
        outState.putString(messageIdState, null)
        isVMPlaying?.let{
            outState.putBoolean("isVMPlaying", it)
        }

        previousMessageId?.let{
            outState.putString("messageId", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the top-level destinations from the whole navigation graph for the toolbar's up
        // handling.
        val appBarConfiguration = AppBarConfiguration(findNavController().graph)

        appToolbar.setupWithNavController(findNavController(), appBarConfiguration)
        setupFragmentComponent()
        collectStateFlows()
    }

    /**
     * Each collector gets its own coroutine because collecting suspends; repeatOnLifecycle cancels
     * it below STARTED and restarts it when the view starts again.
     */
    private fun collectStateFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                collectFlagUpdateStatus()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                collectInboxSnackBarState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                collectMediaPlayerSnackBarState()
            }
        }
    }

    private fun handleNotificationActions() {
        Timber.tag("InboxDetailPagerFragment").d("Handling notification actions.",
            Jargs.string("notificationMessageAction", notificationMessageAction),
            Jargs.string("notificationMessageId", notificationMessageId))

        // A null action returns early; any other unlisted string skips both branches but is still
        // cleared below.
        when (notificationMessageAction) {
            "OPEN_ACTION" -> {
                metricOperations.incrementMetricCounter("notification.click")
                // OPEN_ACTION only prepares the player, while playNotification passes startAudio =
                // true so playback begins at once.
                mediaPlayerViewModel.prepareAudioPlayer(currentMessage.messageId)
            }
            "playNotification" -> {
                metricOperations.incrementMetricCounter("notification.listen")
                Timber.tag("PushNotificationWorkflow").d("Ready to play audio.")
                mediaPlayerViewModel.prepareAudioPlayer(currentMessage.messageId, startAudio = true)
            }
            null -> return
        }
        notificationMessageAction = null
    }

    /**
     * Listeners, including the page callback, are attached first; the adapter is created next; the
     * observers run last because they use the adapter.
     */
    private fun setupFragmentComponent() {
        setUpListeners()
        setUpComponents()
        setUpObserver()
        // The view model can turn off swiping between pages, for example while another action is
        // in progress.
        inboxViewModel.canScrollInboxDetailPager.observe(viewLifecycleOwner) {
            inboxDetailPager.isUserInputEnabled = it
        }
    }

    /**
     * set up components
     */
    private fun setUpComponents() {
        setUpToolbar()
        setUpPageAdapter()
        setUpAccessibility()
    }

    /*
    * Set up Accessibility
    * */

    private fun setUpAccessibility() {
        // The timestamp text is read as "minutes:seconds" for the spoken duration; for "1:05" this
        // gives 1 minute plus 5 seconds. A value that does not parse is logged, and the visible
        // text still updates while the old description stays.
        mediaPlayerViewModel.messagesAudioTimestamp.observe(viewLifecycleOwner) {
            binding.inboxDetailAudioTimestamp.text = it
            try {
                val duration = it.substringBefore(':').toInt().toDuration(DurationUnit.MINUTES) +
                    it.substringAfter(':', it).toInt().toDuration(DurationUnit.SECONDS)
                val readableDuration = AccessibilityUtil.getReadableDuration(mApplication, duration)
                binding.inboxDetailAudioTimestamp.contentDescription =
                    "${getString(R.string.VoicemailDuration)} $readableDuration"
            } catch (ex: NumberFormatException) {
                Timber.tag("InboxDetailPagerFragment").e(ex)
            }

        }
        mediaPlayerViewModel.messagesAudioSpeakerButton.observe(viewLifecycleOwner) {
            Timber.tag("InboxDetailPagerFragment").d("is speaker btn changing, $it")
            // The icon and its spoken label are chosen together so TalkBack matches what is shown.
            val description = if (it) {
                binding.inboxDetailAudioSpeakerButton.setImageResource(R.drawable.ic_speaker_on)
                R.string.speakerON
            } else {
                binding.inboxDetailAudioSpeakerButton.setImageResource(R.drawable.ic_speaker_off)
                R.string.speakerOFF
            }
            binding.inboxDetailAudioSpeakerButton.contentDescription = getString(description)
        }
    }

    /**
     * set up listeners
     */
    private fun setUpListeners() {

        // While audio plays, the seek bar and timestamp are hidden from accessibility services and
        // the proximity sensor is turned on; any other player state reverses both.
        mediaPlayerViewModel.messageAudioIsPlaying.observe(viewLifecycleOwner) { isPlaying ->
            if (isPlaying == MediaPlayerManager.Companion.MediaPlayerState.PLAYING) {
                binding.inboxDetailAudioButton.setImageResource(R.drawable.ic_onstate_pause)
                binding.inboxDetailAudioButton.contentDescription = getString(R.string.stopAudio)
                mediaPlayerViewModel.updateProximitySensor(true)
                binding.inboxDetailAudioSeekbar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                binding.inboxDetailAudioTimestamp.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                binding.inboxDetailAudioButton.setImageResource(R.drawable.ic_onstate_play)
                binding.inboxDetailAudioButton.contentDescription = getString(R.string.playAudio)
                mediaPlayerViewModel.updateProximitySensor(false)
                binding.inboxDetailAudioSeekbar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                binding.inboxDetailAudioTimestamp.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }

        // A back press closes an open end drawer first, and only leaves the screen when the drawer
        // is already closed.
        mainViewModel.onBackPressDetailEvent.observe(viewLifecycleOwner) {
            // is right drawer opened, if yes, close it
            if (binding.inboxDetailDrawerLayout.isDrawerOpen(Gravity.END)) {
                binding.inboxDetailDrawerLayout.closeDrawer(Gravity.END)
            } else backPressed()
        }

        binding.inboxDetailAudioButton.setOnClickListener {
            Timber.tag("PlayAudioWorflow").d("PlayStop button clicked on Details Page")
            // false means audioPlayStop is not asked to force playback, only to play or stop the
            // current message.
            audioPlayStop(false)
        }
        binding.inboxDetailAudioSpeakerButton.setOnClickListener {
            mediaPlayerViewModel.setSpeaker()
        }

        // Listener to change playback position when the seek bar complete
        binding.inboxDetailAudioSeekbar
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Maps seek-bar progress onto the vector progress segments with integer
                    // division plus one, and 0 stays 0. For a scale s, progress 1 through s-1
                    // gives segment 1 and progress s gives segment 2.
                    val progressBarCurrentPosition =
                        if (progress != 0)
                            progress/AudioProgressBarController.progressBarScale +1
                        else 0

                    val progressColor: Int = resources.getColor(R.color.colorPrimary, null)

                    AudioProgressBarController.setSeekBarProgressColor(progressBarCurrentPosition,
                        vectorMasterDetail,
                        progressColor)

                    // Only user drags move the player position; updates driven by playback just
                    // recolor the vector.
                    if(fromUser){
                        // Send Message duration position directly
                        mediaPlayerViewModel.setAudioCurrentPosition(progress)
                        AudioProgressBarController.setSeekBarProgressColorToSelectedPosition(progressBarCurrentPosition,
                            vectorMasterDetail,
                            progressColor)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Tells the view model a drag has started, and doneSeeking below tells it the
                    // drag has ended.
                    mediaPlayerViewModel.currentlySeeking()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    mediaPlayerViewModel.doneSeeking()
                }
            })
        inboxDetailPager.registerOnPageChangeCallback(callback)
        // Drawer actions apply to the page shown by the pager. Returning false leaves the item
        // unselected, and the drawer is closed after any item.
        binding.inboxDetailSwipeMenu.setNavigationItemSelectedListener {
            val message = inboxMenuCollectorAdapter.messagesList[inboxDetailPager.currentItem]
            when (it.itemId) {
                R.id.menu_detail_copy -> {
                    metricOperations.incrementMetricCounter("messages.action.copyText")
                    val clipboardManager = mApplication.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText(getString(R.string.recyclerMessageCopySuccess), message.transcription)
                    clipboardManager.setPrimaryClip(clipData)
                    // The toast is shown from a coroutine in the fragment's lifecycleScope.
                    lifecycleScope.launch {
                        Toast.makeText(mApplication, getString(R.string.recyclerMessageCopySuccess), Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.menu_detail_download -> {
                    metricOperations.incrementMetricCounter("messages.export.selected")
                    // On Android Q and above the export runs directly; older versions first
                    // request WRITE_EXTERNAL_STORAGE through exportLauncher, which exports when
                    // permission is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        inboxViewModel.exportWorkflow(inboxDetailPagerLayout, message.id)
                    } else {
                        exportLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
                R.id.menu_detail_mark_unread -> {
                    inboxViewModel.setMessageUnseen(message.id)
                    // After the message is marked unseen the screen closes, so the detail view
                    // does not stay open on a message that is now unread.
                    backPressed()
                }
                R.id.menu_detail_message -> {
                    metricOperations.incrementMetricCounter("sendMessages.counter")
                    val from = message.from
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The smsto: URI opens a messaging app addressed to the sender; when no app
                    // can handle it, the exception is logged and nothing else happens.
                    intent.data = Uri.parse("smsto:$from")
                    try {
                        startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        Timber.tag("InboxDetailPagerFragment").e(ex)
                    }
                }
                R.id.menu_detail_save_contact -> {
                    // Contact lookup uses the cache and only reads contacts when the permission
                    // check passes; the intent from MessageUtils uses the returned id and the
                    // sender's number.
                    val contactId = CacheOperations.getContactId(message.from,
                        PermissionsUtil.checkContactsPermission(mApplication))
                    val contactsIntent = MessageUtils.getContactsIntent(contactId, message.from)
                    try {
                        startActivity(contactsIntent)
                    } catch (ex: ActivityNotFoundException) {
                        // With no contacts app installed, the view model shows a message instead
                        // of crashing.
                        inboxViewModel.displayContactAppNotFoundMessage()
                    }
                }
                R.id.menu_detail_share -> {
                    metricOperations.incrementMetricCounter("sendMessage.counter")
                    // Builds a plain-text share intent holding the transcription and offers it
                    // through a chooser.
                    val intent = runBlocking {
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, message.transcription)
                        }
                    }
                    startActivity(Intent.createChooser(intent, "Share..."))
                }
                R.id.menu_detail_translate -> {
                    metricOperations.incrementMetricCounter("voicemail.translated")
                    // Runs the action built from account type and subscription state; nothing
                    // happens while it is still null.
                    onMenuDetailTranslate?.invoke(message.id)
                }
            }
            binding.inboxDetailDrawerLayout.closeDrawer(Gravity.END)
            false
        }
    }

    /**
     * Plays or stops the current message's audio, downloading its payload first when needed
     */
    private fun audioPlayStop(startPlaying:Boolean){
        Timber.tag("InboxDetailPagerFragment").d("Current Message",
            Jargs.string("messageId", currentMessage.messageId),
            Jargs.string("audio file", currentMessage.audioLocalFile),
            Jargs.int("audio status", currentMessage.audioStatus))
        // A downloaded message is played or stopped through the view model's suspend function. Any
        // other status only starts a download, and only when a payload URL exists and no download
        // is running, so the tap does not start playback.
        if (currentMessage.audioStatus == AudioStatus.Downloaded.value) {
            // Call this code inside viewModelScope
            // because audioPlayStop is a suspendable function in MediaPlayerViewModel
            mediaPlayerViewModel.viewModelScope.launch {
                mediaPlayerViewModel.audioPlayStop(currentMessage,startPlaying)
            }
        } else {
            // download audio payload
            if (currentMessage.audioPayloadUrl != null && currentMessage.audioStatus != AudioStatus.Downloading.value){
                Timber.tag("InboxDetailPagerFragment").d("Downloading Audio Payload",
                    Jargs.string("audioPayloadUrl", currentMessage.audioPayloadUrl),
                    Jargs.string("messageId", currentMessage.messageId))
                mediaPlayerViewModel.downloadAudioPayload(currentMessage)
            }
        }
    }

    private fun setUpToolbar() {
        appToolbar.inflateMenu(R.menu.toolbar_inbox_detail)
        appToolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        appToolbar.setNavigationIconTint(R.color.ic_arrow_left)
        appToolbar.navigationContentDescription(R.string.back)
        // The toolbar's navigation icon runs the same exit as a system back press, including
        // resetting audio.
        appToolbar.setNavigationOnClickListener {
            backPressed()
        }
        appToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                R.id.menu_detail_call -> {
                    metricOperations.incrementMetricCounter("call.counter")
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:${currentMessage.from}")
                    startActivity(intent)
                }
                R.id.menu_detail_delete -> {
                    // Only navigate while this fragment is the current destination
                    if (findNavControllerSafely()?.currentDestination?.id == R.id.inboxDetailPagerFragment) {
                        val directions = InboxDetailPagerFragmentDirections
                            .actionInboxDetailPagerFragmentToMessageDeleteDialog(currentMessage.id)
                        findNavControllerSafely()?.navigate(directions)
                    }
                }
                // The "more" item opens the same end drawer that holds the message actions.
                R.id.menu_detail_more -> binding.inboxDetailDrawerLayout.openDrawer(Gravity.END)
            }
            false
        }
    }

    /**
     * Inbox detail page adapter manage the fragments
     */
    private fun setUpPageAdapter() {
        Timber.tag("InboxDetailPagerFragment").d("setupPager")
        inboxMenuCollectorAdapter = InboxDetailCollectorAdapter()

        // Seeds the adapter with the list already held before it is attached, so setCurrentItem
        // below has pages to move to; the messagesFlow observer submits again on every change.
        inboxViewModel.messagesFlow.value?.let {
            inboxMenuCollectorAdapter.submitList(it.toMutableList())
        }

        inboxDetailPager.adapter = inboxMenuCollectorAdapter
        // false jumps straight to the page without animation; the resulting selection still
        // reaches the page callback.
        inboxDetailPager.setCurrentItem(currentPosition, false)

        Timber.tag("InboxDetailPagerFragment").d("setupPagerFinished, pos: $currentPosition")
    }

    private fun backPressed() {
        // Navigation happens first, and then the audio layout is dismissed and the player reset,
        // so no audio keeps playing after leaving the screen.
        findNavController().navigateUp()
        mediaPlayerViewModel.dismissAudioLayout()
        mediaPlayerViewModel.resetAudio()
    }

    /**
     * Returns null once the fragment is detached, instead of letting findNavController throw.
     */
    fun Fragment.findNavControllerSafely(): NavController? {
        return if (isAdded) findNavController() else null
    }

    private fun setUpObserver() {
        NetworkChangeReceiver.networkState
            .observe(viewLifecycleOwner) {
                // The internet error banner is shown only while the network state is false.
                binding.messagesInternetError.visibility = if(it) View.GONE else View.VISIBLE
            }

        inboxViewModel.messagesFlow
            .observe(viewLifecycleOwner) {
                // An empty list leaves the detail screen, since there is no page to show.
                if (it.isEmpty()) {
                    backPressed()
                } else {
                    Timber.tag("InboxDetailPagerFragment").d("observe new list, ${it.size}")

                    inboxMenuCollectorAdapter.submitList(it.toMutableList())
                    // Keeps the position inside the new list; with position 5 and a list that
                    // shrinks to 3 items, the position becomes 2.
                    currentPosition = if (currentPosition < it.size) currentPosition else it.size - 1
                    currentMessage = inboxMenuCollectorAdapter.getMessage(currentPosition)

                    Timber.tag("InboxDetailPagerFragment").d("curr pos when msg changed: $currentPosition")
                    Timber.tag("InboxDetailPagerFragment").d("curr pos when msgID changed: ${currentMessage.messageId}")

                    mediaPlayerViewModel.setSelectedMessageId(currentMessage.messageId)

                    // refresh current message info
                    updateCurrentMessageInfo()

                    Timber.tag("InboxDetailPagerFragment").d("notificationMessageId, $notificationMessageId")

                    // A pending notification id replaces the position with that message's index,
                    // or 0 if it is not in the list. The pager move below then triggers
                    // onPageSelected, which runs the notification action.
                    notificationMessageId?.let { messageIdFromNotification ->
                        currentPosition = inboxMenuCollectorAdapter.getNotificationMessageIdIndex(messageIdFromNotification)
                    }

                    // Move the pager to the current position if it shows another page
                    if(inboxDetailPager.currentItem != currentPosition)
                        inboxDetailPager.setCurrentItem(currentPosition, false)
                }
            }

        inboxViewModel.hasContactPermission
            .observe(viewLifecycleOwner) {
                // When contacts permission changes, the drawer header is rebuilt so the sender
                // name and photo can come from contacts.
                updateInboxDetailSwipeMenuHeader()
            }

        // Uses the first component, subscription active, and the fourth, account type, of the
        // account info.
        inboxViewModel.accountInfo
            .observe(viewLifecycleOwner) { (isSubscriptionActive,_, _, type) ->
                with(binding.inboxDetailSwipeMenu) {
                   with(menu.findItem(R.id.menu_detail_translate)){
                       // With an active subscription the subtitle is hidden and the title uses
                       // normal text color; otherwise the subtitle shows and the title looks
                       // disabled.
                       actionView?.findViewById<TextView>(R.id.buttonDrawerTranslateSubtitle)?.visibility =if (isSubscriptionActive) View.GONE else View.VISIBLE
                        actionView?.findViewById<TextView>(R.id.buttonDrawerTranslateTitle)?.setTextColor(
                            this@InboxDetailPagerFragment.resources.getColor(
                                if (isSubscriptionActive)
                                    R.color.body_text_alle
                                else R.color.disabled_and_watermark_text, null))

                       // The translate action is rebuilt on each account update, so it always
                       // reflects the current subscription state and type.
                       onMenuDetailTranslate = InboxDetailPagerObserverAction(type, this@InboxDetailPagerFragment, isSubscriptionActive)
                       }
                }
            }
        }

    /**
     * set current message with new position and update views
     */
    private fun updateCurrentMessageInfo() {
        // Runs in the fragment's lifecycleScope, not the view's, and reads currentMessage and
        // currentPosition when the coroutine runs. The title takes currentPosition + 1 and the
        // list size, so index 0 of 7 messages gives arguments 1 and 7.
        lifecycleScope.launch {
            Timber.tag("InboxDetailPagerFragment").d("updatingCurrentMessageInfo: ${currentMessage.messageId}")
            Timber.tag("InboxDetailPagerFragment").d("currentMsg=${currentMessage}")
            val title = getString(R.string.inboxDetailToolbarHeader, currentPosition + 1,
                inboxMenuCollectorAdapter.messagesList.size)
            Timber.tag("InboxDetailPagerFragment").d("currentMsg",
                Jargs.long("ID", currentMessage.id),
                Jargs.string("messageId", currentMessage.messageId),
                Jargs.int("vmSyncStatus", currentMessage.vmSyncStatus))
            Timber.tag("InboxDetailPagerFragment").d("currentMsg=${currentMessage}")
            appToolbar.setTitle(title)
            appToolbar.contentDescription = "${getString(R.string.page)} $title"
            // Calling, messaging and saving a contact all depend on a sender number, so each is
            // disabled or hidden when from is empty.
            appToolbar.menuEnable(R.id.menu_detail_call, currentMessage.from.isNotEmpty())
            appToolbar.menuVisble(R.id.menu_detail_call, currentMessage.from.isNotEmpty())
            binding.inboxDetailAudioTimestamp.contentDescription = audioDuration()
            // Mark unread is offered unless the message's sync status equals the Local value.
            binding.inboxDetailSwipeMenu.menu.findItem(R.id.menu_detail_mark_unread).isVisible = currentMessage.vmSyncStatus == null || currentMessage.vmSyncStatus != SyncStatus.Local.value

            binding.inboxDetailSwipeMenu.menu.findItem(R.id.menu_detail_save_contact).isVisible =currentMessage.from.isNotEmpty()
            binding.inboxDetailSwipeMenu.menu.findItem(R.id.menu_detail_translate).isVisible = inboxViewModel.isMenuDetailTranslateOptionVisible(currentMessage)
            binding.inboxDetailSwipeMenu.menu.findItem(R.id.menu_detail_message).isVisible = currentMessage.from.isNotEmpty()

            // Update inbox detail with data loaded from cache
            updateInboxDetailSwipeMenuHeader()

            // boolean to check whether downloading or not
            if(currentMessage.audioStatus == AudioStatus.Downloading.value){
                binding.payloadProgressbar.visibility = View.VISIBLE
                binding.inboxDetailAudioButton.isEnabled = false
            } else {
                binding.payloadProgressbar.visibility = View.GONE
                binding.inboxDetailAudioButton.isEnabled = true
            }
        }
    }

    /**
     * Update inbox detail swipe menu header
    */
    private fun updateInboxDetailSwipeMenuHeader() {
        // Get detail drawer header
        if (binding.inboxDetailSwipeMenu.headerCount > 0) {
            binding.inboxDetailSwipeMenu.getHeaderView(0)?.let { drawerHeaderView ->

                drawerHeaderView.findViewById<AppBarToolbar>(R.id.landscapeDetailMenuToolbar)?.let { toolbar ->
                    toolbar.setNavigationIcon(R.drawable.baseline_keyboard_arrow_down_24)
                    toolbar.setNavigationOnClickListener {
                        binding.inboxDetailDrawerLayout.closeDrawer(Gravity.END)
                    }
                }

                val contactsPermissionValue = PermissionsUtil.checkContactsPermission(mApplication)
                val senderName = CacheOperations.getContactName(currentMessage.from, contactsPermissionValue)

                // The header shows the highlighted sender text built from the number and any
                // cached contact name.
                val headerSenderName = HighlightInboxUtils.highlightSenderInfo(mApplication, currentMessage.from, senderName,"").toString()
                drawerHeaderView.findViewById<TextView>(R.id.inboxDetailHeaderSender).text = headerSenderName
                drawerHeaderView.findViewById<TextView>(R.id.inboxDetailHeaderTimestamp).text =
                    MessageUtils.convertFullTimestamp(mApplication, currentMessage.utcTimestamp)
                CacheOperations.loadImageFromMessage(
                    drawerHeaderView.findViewById(R.id.inboxDetailHeaderSenderProfileCircle),
                    currentMessage,
                    contactsPermissionValue
                )
            }
        }
    }

    /**
     * InboxDetail collector adapter
     */
    inner class InboxDetailCollectorAdapter :
     FragmentStateAdapter(this@InboxDetailPagerFragment) {

        /**
         * Replaced in place by submitList, so code holding this list reference sees the current
         * pages.
         */
        var messagesList: MutableList<Message> = ArrayList()

        override fun getItemCount(): Int = messagesList.size

        /**
         * Items are identified by the message's numeric id. getItemId and containsItem together
         * let FragmentStateAdapter keep each page fragment tied to its message when the list is
         * reordered or shrinks.
         */
        override fun getItemId(position: Int): Long = messagesList[position].id

        override fun containsItem(itemId: Long): Boolean =
            messagesList.any { it.id == itemId }

        override fun createFragment(position: Int): Fragment {

            // Each page fragment receives only the message's numeric id under
            // DETAIL_FRAGMENT_MESSAGE_ID.
            val f = InboxDetailFragment()
            val bundle = Bundle()
            bundle.putLong("DETAIL_FRAGMENT_MESSAGE_ID", messagesList[position].id)
            f.arguments = bundle
            return f
        }

        /**
         * Both getters index the list directly, so callers must pass a position below itemCount.
         */
        fun getMessage(currentPosition: Int):Message{
            return messagesList[currentPosition]
        }

        fun getMessageId(currentPosition: Int):String{
            return messagesList[currentPosition].messageId
        }

        /**
         * calculateDiff finishes against the old contents before the list is cleared and refilled,
         * and the updates are dispatched afterwards so the adapter already reports the new count.
         */
        fun submitList(list: List<Message>) {
            // Calculate the diff and dispatch updates
            val diffResult = DiffUtil.calculateDiff(PagerDiffUtilCallback(messagesList, list))

            // Update the messages list
            this.messagesList.clear()
            this.messagesList.addAll(list)

            // Notify the adapter of the diff
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }

        /**
         * Returns the index of the first message with this messageId, or 0 when none matches. For
         * example, in a list whose entry at index 2 matches, it returns 2.
         */
        fun getNotificationMessageIdIndex(messageIdFromNotification:String) : Int{
            val matchingMessages  = messagesList.filter {
                it.messageId == messageIdFromNotification
            }

            if (matchingMessages .isNotEmpty()) {
                Timber.tag("InboxDetailPagerFragment").d("Notification message index, ${messagesList.indexOf(matchingMessages[0])}")
                return messagesList.indexOf(matchingMessages[0])
            }

            return 0
        }
    }

    /**
     * Turns text like "1:05" into "1.05" followed by the localized minutes word, prefixed with the
     * voicemail-duration label, for the timestamp's spoken description.
     */
    private fun audioDuration(): String {
        val duration = MessageUtils.convertDurationInSecondsToString(currentMessage.duration)
            .let {
                "${it.substringBefore(':')}." + "${it.substringAfter(':', it)} ${getString(R.string.minutes)}"
            }
        return getString(R.string.VoicemailDuration) + " " + duration
    }

    /**
     * Shows a failure snackbar on the pager layout whose retry button sends the same id-to-flag
     * map back to the view model.
     */
    internal fun showSnackBar(map: Map<Long, Flag>)
    {
        binding.inboxDetailPagerLayout.let { layout ->
            DialogsUtil.showSnackbar(
                layout,
                layout.context.getString(R.string.request_failed),
                R.string.retry,
                {
                    inboxViewModel.retryFlagUpdate(map)
                }
            )
        }
    }
}
