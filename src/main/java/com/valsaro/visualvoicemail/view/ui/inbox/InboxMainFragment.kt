/*
 * Runs the voicemail inbox screen. It sets up a data-bound layout with a message list that takes
 * swipe gestures, two drawer menus, a search view with voice input, a media player bottom sheet
 * and an edit bar for multi-select. User actions go into the shared InboxViewModel,
 * MediaPlayerViewModel and MainViewModel, and LiveData observers and lifecycle-bound flow
 * collectors push their changes back into the views. onViewCreated builds everything in a fixed
 * order, because the bottom sheet behavior and the adapter must exist before the listeners and
 * observers that use them. The binding is only valid between onCreateView and onDestroyView, and
 * the canSwipeMessage flag links selection mode to the swipe callback.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sdsmdg.harjot.vectormaster.VectorMasterView
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.audio.AudioProgressBarController
import com.valsaro.visualvoicemail.audio.PhoneCallListener
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.data.model.MessageSortEnum
import com.valsaro.visualvoicemail.databinding.FragmentInboxMainBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.Constants.BOTTOM_SHEET_COLAPSED
import com.valsaro.visualvoicemail.utils.Constants.BOTTOM_SHEET_HEIGHT
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.utils.FormatUtil
import com.valsaro.visualvoicemail.utils.Storage
import com.valsaro.visualvoicemail.view.adapter.MessagesRecyclerAdapter
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar
import com.valsaro.visualvoicemail.view.ui.util.hideKeyboard
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import com.valsaro.visualvoicemail.viewmodel.MainViewModel
import com.valsaro.visualvoicemail.viewmodel.MediaPlayerViewModel
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Koin's sharedViewModel scopes the three view models to the host activity. Other fragments of
 * that activity therefore see the same instances, with the same playback, search and selection
 * state.
 */
class InboxMainFragment : Fragment() {

    /**
     * Holds the generated binding only while a view exists. It is set in onCreateView and cleared
     * in onDestroyView, so the fragment does not keep a destroyed view hierarchy alive.
     */
    private var _binding: FragmentInboxMainBinding? = null
    /**
     * Non-null accessor over _binding. Any read before onCreateView or after onDestroyView throws
     * NullPointerException, so listeners, observers and activity-result callbacks that touch it
     * must run while the view is alive.
     */
    internal val binding get() = _binding!!

    internal val inboxViewModel: InboxViewModel by sharedViewModel()
    internal val mediaPlayerViewModel: MediaPlayerViewModel by sharedViewModel()

    /**
     * Counters are incremented from the right drawer menu and from the edit bar buttons.
     */
    private val metricOperations: MetricOperations by inject()
    private val mainViewModel: MainViewModel by sharedViewModel()
    /**
     * Registered in onResume and unregistered in onPause, so call events only reach the player
     * while this fragment is resumed.
     */
    private val phoneCallListener by inject<PhoneCallListener>()

    /**
     * Resolved from the bottom sheet's layout params in onViewCreated. Until then every null-safe
     * call on it does nothing, which is why it is resolved before setUpListeners and setUpObserver
     * run.
     */
    private var mediaBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Created in setUpComponent. The swipe callback and several observers use it, so they must not
     * run before setUpComponent, or the lateinit read throws UninitializedPropertyAccessException.
     */
    private lateinit var messagesAdapter: MessagesRecyclerAdapter
    /**
     * Replaced on every search text change, and the previous job is cancelled first, so at most
     * one such job is pending at a time.
     */
    private var queryTextChangedJob: Job? = null

    /**
     * Application instance from Koin. It is used for colors, dp conversion and accessibility
     * helpers, so those calls work even when the fragment has no attached context.
     */
    internal val mApplication: Application by inject()

    /**
     * Work observation is set up here, not in onCreateView, so it runs once per fragment instance
     * rather than again every time the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inboxViewModel.setUpVmSyncWorkInfoObserver(mApplication)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentInboxMainBinding.inflate(inflater, container, false)

        // bind the viewModels
        binding.inboxViewModel = inboxViewModel
        binding.mediaPlayerViewModel = mediaPlayerViewModel

        // Data binding expressions only observe LiveData when a lifecycle owner is set. The view
        // lifecycle owner makes those updates stop when the view is destroyed, even if the
        // fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected. From here on, binding must
        // not be read until the next onCreateView.
        _binding = null
    }

    override fun onPause() {
        // Mirrors the registration in onResume, so call-state callbacks cannot reach the player
        // while the fragment is paused.
        phoneCallListener.unregisterListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logs the data saver state on every resume for diagnostics. It does not change behavior.
        Timber.tag("InboxMainFragment").d("onResume",
                Jargs.bool("isDataSaverModeOn",
                        CellularConnectivity(mApplication).isDataSaverModeOn()))
        // pauseAudio and resumeAudio are passed as values without being invoked.
        // updateProximityForCall, by contrast, is called right here, and its result is what gets
        // passed.
        phoneCallListener.registerListener(mediaPlayerViewModel.pauseAudio,
                mediaPlayerViewModel.resumeAudio, mediaPlayerViewModel.updateProximityForCall())
        // Runs on every resume, so the contacts cache check is repeated each time the screen comes
        // back to the foreground.
        inboxViewModel.checkPermissionForContactsCache()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewStateRestored exactly, including its spelling,
        // or a restored screen will never resume playback.
        outState.putBoolean("isVoiceMailPLaying", mediaPlayerViewModel.isAudioPlaying)

        // pausing the audio and resuming onViewStateRestored
        if (mediaPlayerViewModel.isAudioPlaying) {
            // Playback is paused while state is saved, and onViewStateRestored resumes it only if
            // the saved flag was true.
            mediaPlayerViewModel.pauseAudio()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom Sheet
        val bottomSheet = binding.messagesAudioLayout
        // The bottom sheet must be a direct child of a CoordinatorLayout to carry a behavior, so a
        // wrong layout fails here at startup instead of later.
        val layoutParams = bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")

        // Unchecked cast to the ConstraintLayout behavior. If no BottomSheetBehavior is attached,
        // this throws rather than leaving the player unusable.
        mediaBottomSheetBehavior = layoutParams.behavior as? BottomSheetBehavior<ConstraintLayout>
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        // The sheet starts at the collapsed peek height. The state callback added in
        // setUpListeners switches it between this value and the expanded height.
        mediaBottomSheetBehavior?.peekHeight = BOTTOM_SHEET_COLAPSED

        // Order matters: setUpComponent creates the adapter that later observers use, and
        // setUpListeners needs mediaBottomSheetBehavior, which is already resolved above.
        setUpToolbar()
        setupEmailLogsVisibility()
        setUpComponent()
        setUpListeners()
        checkContactAccess()
        setUpObserver()
        setUpAccessibility()

        // Flow collection starts last, after every view it updates has been configured.
        collectStateFlows()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // checking with saved state now
        if (savedInstanceState != null && savedInstanceState.getBoolean("isVoiceMailPLaying")) {
            mediaPlayerViewModel.resumeAudio()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun checkContactAccess() {
        // Launched on the IO dispatcher in the fragment's scope, not the view's, so the contact
        // access check is not cancelled when only the view is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            inboxViewModel.checkContactsAccess()
        }
    }


    /**
     * sets up the app toolbar
     */
    private fun setUpToolbar() {
        // The main toolbar gets its navigation icon and the app's short name as its accessibility
        // label.
        binding.messagesToolbar.setNavigationIcon()
        binding.messagesToolbar.setContentDescription(R.string.app_name_short)

        // Get the Toolbar used as action bar for right menu
        val toolbar = binding.messagesMainRightMenu.getHeaderView(0) as AppBarToolbar
        // The right drawer header contains its own toolbar, and its close icon shuts that drawer.
        toolbar.setNavigationIcon(R.drawable.ic_close)

        toolbar.setNavigationOnClickListener {
            binding.messagesMainDrawerLayout.closeDrawer(GravityCompat.END)
        }
    }


    private fun setupEmailLogsVisibility() {
        // The email logs item starts hidden, although onRightMenuItemSelected still handles it if
        // it is ever shown.
        binding.messagesMainRightMenu.menu.findItem(R.id.menu_main_email_logs).isVisible = false
    }

    /**
     * sets up
     * * the message delete swipe animation
     * * messages adapter and reclycler view
     * * the storage full alert (if needed)
     */
    private fun setUpComponent() {
        // set up the view
        binding.messagesRecyclerView.layoutManager = LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false)
        // The adapter receives both view models and the metrics object, so rows can act on
        // selection and playback directly.
        messagesAdapter =
                MessagesRecyclerAdapter(requireActivity(), inboxViewModel, mediaPlayerViewModel, metricOperations)
        binding.messagesRecyclerView.adapter = messagesAdapter
        // A change duration of 0 makes notifyItemChanged calls, such as after a swipe or
        // select-all, redraw rows in place without the default cross-fade.
        binding.messagesRecyclerView.itemAnimator?.changeDuration = 0
        // Returning true tells SwipeRefreshLayout that the child can still scroll up, which blocks
        // pull-to-refresh. Refresh can therefore start only when the list is at its top and the
        // motion layout is not in its end state.
        binding.messagesRefreshLayout.setOnChildScrollUpCallback { _: SwipeRefreshLayout, _: View? ->
            binding.messagesRecyclerView.canScrollVertically(-1)
                    || binding.motionLayout.currentState == R.id.end
        }

        // init swipe decoration and callback
        val swipeCallback = createSwipeAnimations()
        // and then attach to recycler view
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.messagesRecyclerView)

        // set storage full banner action
        binding.storageBannerDismiss.setOnClickListener {
            // Dismissing only hides the banner for this view. The storage check below runs again
            // the next time the view is created.
            binding.storageFullBanner.visibility = View.GONE
        }
        binding.storageBannerUpdate.setOnClickListener {
            // FLAG_ACTIVITY_NEW_TASK is added because the intent may be started from a context
            // that is not an Activity.
            val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }

        // storage full banner visibility
        if (Storage.checkIfFullStorage()) {
            binding.storageFullBanner.visibility = View.VISIBLE
        } else {
            binding.storageFullBanner.visibility = View.GONE
        }
    }

    /**
     * sets up messages swipe animation which shows red Delete animation on left
     * swiped and green call animation on right swiped (to call the message sender)
     */
    private fun createSwipeAnimations(): ItemTouchHelper.SimpleCallback {
        // No drag directions and swipes in both directions. These are the defaults that the
        // overrides below narrow per row and per mode.
        return object : ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean {
                // Reordering is not supported, so a move is always rejected.
                return false
            }

            override fun getMovementFlags(recyclerView: RecyclerView,
                                          viewHolder: RecyclerView.ViewHolder): Int {
                // swipe to call is not available without a sender number
                val adapterItem = viewHolder as MessagesRecyclerAdapter.MessagesViewHolder
                // With no sender number, only a left (delete) swipe is offered, and only while
                // canSwipeMessage is true. Rows with a sender fall back to super, which asks
                // getSwipeDirs below. For example, a row without a sender in selection mode gets
                // no swipe at all, and one with a sender outside selection mode gets left and
                // right.
                if (adapterItem.messageFrom.isEmpty()) {
                    return makeMovementFlags(0, if (canSwipeMessage) ItemTouchHelper.LEFT else 0)
                }
                return super.getMovementFlags(recyclerView, viewHolder)
            }

            // disable swipe to call if in messagesSelectionMode
            override fun getSwipeDirs(recyclerView: RecyclerView,
                                      viewHolder: RecyclerView.ViewHolder): Int {
                // In selection mode canSwipeMessage is false, so no swipe direction is offered.
                // Otherwise the constructor's left and right directions apply.
                return if (!canSwipeMessage) {
                    0
                } else super.getSwipeDirs(recyclerView, viewHolder)
                // keeping other conditions default
            }

            /**
             * draws the two possible swipe animation for a message based on the
             * direction -- 1. red Delete animation, 2. green call animation
             */
            override fun onChildDraw(canvas: Canvas,
                                     recyclerView: RecyclerView,
                                     viewHolder: RecyclerView.ViewHolder,
                                     dX: Float,
                                     dY: Float,
                                     actionState: Int,
                                     isCurrentlyActive: Boolean) {
                // The red delete background and label are configured for every row, because left
                // swipes are allowed whenever swiping is.
                val messageViewHolder = viewHolder as MessagesRecyclerAdapter.MessagesViewHolder

                val decoratorBuilder = RecyclerViewSwipeDecorator.Builder(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                    .addSwipeLeftBackgroundColor(getColor(mApplication, R.color.red))
                    .addSwipeLeftLabel(getString(R.string.delete))
                    .setSwipeLeftLabelTypeface(Typeface.DEFAULT_BOLD)
                    .setSwipeLeftLabelColor(getColor(mApplication, R.color.white))

                // The green call decoration is only added when a sender number exists, matching
                // getMovementFlags, which allows a right swipe only in that case.
                if (messageViewHolder.messageFrom.isNotEmpty()) {
                    decoratorBuilder
                        .addSwipeRightBackgroundColor(getColor(mApplication, R.color.green))
                        .addSwipeRightLabel(getString(R.string.recyclerMessageCallSwipe))
                        .setSwipeRightLabelTypeface(Typeface.DEFAULT_BOLD)
                        .setSwipeRightLabelColor(getColor(mApplication, R.color.white))
                }
                // The background is drawn before super translates the row, so the colored label
                // shows in the gap the row leaves behind.
                decoratorBuilder.create().decorate()

                // super moves the row by dX and dY. Without this call the row would not follow the
                // finger.
                super.onChildDraw(canvas,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY, actionState, isCurrentlyActive)
            }

            /**
             * swipe animated
             * if swiped left - delete the voicemail
             * if swiped right - fire a call to the sender
             */
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val messageViewHolder = viewHolder as MessagesRecyclerAdapter.MessagesViewHolder
                // ItemTouchHelper leaves a swiped row off-screen, so rebinding it makes it return
                // to place. Deletion only happens after the dialog confirms it, and a right swipe
                // only opens the dialer.
                messagesAdapter.notifyItemChanged(messageViewHolder.bindingAdapterPosition)

                // navigate throws if the action does not start from the current destination, for
                // example when a dialog is already showing. A left swipe then only restores the
                // row.
                if (direction == ItemTouchHelper.LEFT &&
                    findNavController().currentDestination?.id == R.id.inboxMainFragment) {
                    // The player sheet is collapsed before the delete dialog opens over the list.
                    inboxViewModel.setShouldCollapseBottomSheet(true)
                    findNavController().navigate(
                        InboxMainFragmentDirections.actionInboxMainFragmentToMessageDeleteDialog(
                            messageViewHolder.messageId
                        )
                    )
                } else if (direction == ItemTouchHelper.RIGHT) {
                    // if there is audio playing pause it
                    mediaPlayerViewModel.pauseAudio()

                    //  otherwise fire a call to sender
                    val dialIntent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call, so no call permission is needed.
                    dialIntent.data = Uri.parse("tel:" + messageViewHolder.messageFrom)
                    startActivity(dialIntent)
                }

            }
        }
    }


    /**
     * sets up the app audioProgressBar and clicks listeners
     */
    private fun setUpListeners() {

        // The peek height follows the sheet state: it is the expanded player height while expanded
        // and the collapsed constant once collapsed.
        mediaBottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        context?.let {
                            // context is null after the fragment detaches, in which case the peek
                            // height is left unchanged.
                            mediaBottomSheetBehavior?.peekHeight =
                                FormatUtil.dpToPx(BOTTOM_SHEET_HEIGHT, it)
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Collapsing also hides the player UI through the view model, so sliding
                        // the sheet down closes the player.
                        mediaBottomSheetBehavior?.peekHeight = BOTTOM_SHEET_COLAPSED
                        mediaPlayerViewModel.hideVMPlayUI()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        })

        // navigating according to the banner action text
        binding.bannerAction.setOnClickListener {

            // The destination is chosen by comparing the button's current text with localized
            // strings. Whatever text the binding set therefore decides where a tap goes. For
            // example, the trial action text leads to the account screen.
            val btnText = binding.bannerAction.text

            // Each matching branch assigns the destination. Text that matches none of them returns
            // from the listener without navigating.
            val destinationId: Int
            when (btnText) {
                getString(R.string.banner_trial_expired_action),
                getString(R.string.banner_trial_action) -> {
                    destinationId = R.id.accountMainFragment
                }

                getString(R.string.banner_trial_days_action) -> {
                    destinationId = R.id.NPAHBasicLearnMoreFragment
                }

                else -> {
                    // Only reached when the banner shows text the listener does not know. It is
                    // logged as an error, and nothing else happens.
                    Timber.tag("InboxMainFragment")
                        .e("Error Initializing Inbox Banner")
                    return@setOnClickListener
                }
            }
            findNavController().navigate(destinationId)
        }

        binding.bannerDismiss.setOnClickListener {
            // The dismissal is only forwarded while the inbox is the current destination, so taps
            // during a navigation transition are ignored.
            if (findNavController().currentDestination?.id == R.id.inboxMainFragment) {
                inboxViewModel.dismissTranscriptBanner()
            }
        }

        binding.bannerUpdate.setOnClickListener {

            val btnText = binding.bannerUpdate.text
            // Same text-based routing as bannerAction. The expired-trial text goes to the account
            // screen, and the translate confirmation text goes to the transcription language
            // screen.
            val destinationId = when (btnText) {

                getString(R.string.banner_trial_expired_action) -> {
                    R.id.accountMainFragment
                }

                getString(R.string.translateConfirmAction) -> {
                    R.id.transcriptionLanguageFragment
                }

                else -> {
                    Timber.tag("InboxMainFragment")
                        .e("Error Initializing Inbox transcript Banner")
                    return@setOnClickListener
                }
            }
            findNavController().navigate(destinationId)
        }

        binding.bannerDismissAction.setOnClickListener {
            // Records in the view model when the banner was dismissed.
            inboxViewModel.setBannerVisibilityTime()
        }

        // handling keyboard action search button
        binding.messagesSearchButton.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && binding.messagesSearchButton.isIconified) {
                binding.messagesSearchButton.isIconified = false
                return@setOnKeyListener true
            }
            false
        }

        // hiding the keyboard when the search query loses focus
        binding.messagesSearchButton.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The keyboard is hidden whenever the query field loses focus, including when the
                // search view collapses.
                hideKeyboard()
            }
        }

        binding.messagesSearchButton.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Announces that results follow. Returning false lets the SearchView also do its
                // default submit handling.
                announceSearchResults()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // The previous job is cancelled before a new one is started in the view model's
                // scope.
                queryTextChangedJob?.cancel()
                queryTextChangedJob = inboxViewModel.viewModelScope.launch {
                    Timber.tag("InboxMainFragment").d("Search query changed.")
                }
                // Filtering runs on every keystroke, with the current playback LiveData passed
                // along with the text.
                inboxViewModel.filterMessages(newText, mediaPlayerViewModel.messageAudioIsPlaying)
                // The announcement fires only when the query is exactly one character long, so
                // typing "abc" announces once, at "a", rather than on each key. Deleting back down
                // to one character announces again.
                if (binding.messagesSearchButton.query.length == 1) {
                    announceSearchResults()
                }
                return false
            }
        })

        // set search view properties as soon as it gets expanded
        binding.messagesSearchButton.setOnSearchClickListener {
            // Expanding search puts the toolbar's accessibility label on search and shows the
            // voice search button through the view model.
            binding.messagesToolbar.setContentDescription(R.string.search)
            // set search key
            inboxViewModel.setSearchIconifiedByDefault(false)

            // set up the voice search visibility
            inboxViewModel.setVoiceSearchVisibility(true)
            // disabling the drawers
            binding.messagesMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    binding.messagesMainLeftMenu)
            // Both drawers are locked shut while searching, so edge swipes cannot open them. The
            // search back icon unlocks them again.
            binding.messagesMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    binding.messagesMainRightMenu)
        }

        // Reverses everything set when search was opened: the filter is cleared with an empty
        // query, the view collapses, voice search is hidden and both drawers are unlocked.
        binding.messageSearchBackIcon.setOnClickListener {
            binding.messagesSearchButton.announceForAccessibility(getString(R.string.search_closed))
            binding.messagesToolbar.setContentDescription(R.string.app_name_short)
            // clearing the search query if back icon clicked
            inboxViewModel.filterMessages("", mediaPlayerViewModel.messageAudioIsPlaying)

            inboxViewModel.setSearchIconifiedByDefault(true)

            // closing the search view
            binding.messagesSearchButton.isIconified = true

            // hiding the voice search
            inboxViewModel.setVoiceSearchVisibility(false)

            // enabling the drawer swipe again
            binding.messagesMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                    binding.messagesMainLeftMenu)
            binding.messagesMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                    binding.messagesMainRightMenu)
        }

        // setting up menu items click
        binding.messagesMainLeftMenu.setNavigationItemSelectedListener {
            // Both drawer menus delegate to handlers that always return false, so no item is left
            // marked as selected.
            onLeftMenuItemSelected(it)
        }
        binding.messagesMainRightMenu.setNavigationItemSelectedListener {
            onRightMenuItemSelected(it)
        }

        // setting up the swipe refresh
        binding.messagesRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh asks the view model to fetch messages. The spinner is driven by
            // the refresh indicator observer.
            inboxViewModel.doManualMessagesRefresh()
        }

        // audio buttons
        binding.messagesAudioButton.setOnClickListener {
            // audioPlayStop suspends, so it is launched in the player view model's scope. It
            // therefore keeps running even if this view is destroyed partway through.
            mediaPlayerViewModel.viewModelScope.launch {
                mediaPlayerViewModel.audioPlayStop()
            }
        }
        binding.messagesAudioSpeakerButton.setOnClickListener {
            // Toggles the speaker in the view model. The button icon follows through the
            // messagesAudioSpeakerButton observer.
            mediaPlayerViewModel.setSpeaker()
        }

        // seek bar
        binding.messagesAudioSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress and whether the user caused it go to the inbox view model. The
                // seekBarAudioProgress observer then recolors the waveform and, for user changes,
                // seeks.
                inboxViewModel.setAudioProgressChanged(progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Start and stop of touch tracking bracket a user drag, so the player knows when a
                // seek is in progress.
                mediaPlayerViewModel.currentlySeeking()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mediaPlayerViewModel.doneSeeking()
            }
        })

        // toolbar
        binding.messagesMenuButton.setOnClickListener {
            // Opening the left drawer also collapses the player sheet so it does not overlap the
            // menu.
            binding.messagesMainDrawerLayout.openDrawer(GravityCompat.START)
            inboxViewModel.setShouldCollapseBottomSheet(true)
        }

        binding.messagesMoreButton.setOnClickListener {
            binding.messagesMainDrawerLayout.openDrawer(GravityCompat.END)
        }

        // selection mode
        binding.messagesSelectAllButton.setOnClickListener {
            // The toggle flips first and then the selected list is rebuilt. The toggle observer
            // rebinds every row, and the selected-list observer updates the header count.
            inboxViewModel.setMessagesMultiselectToggle()
            inboxViewModel.setAllMessagesSelectedList()
        }
        binding.messagesCancelButton.setOnClickListener {
            // Leaving selection mode restores the toolbar's accessibility label, which selection
            // mode may have replaced.
            inboxViewModel.setMessagesSelectionMode(false)
            binding.messagesToolbar.contentDescription = getString(R.string.app_name_short)
        }

        binding.messagesVoiceSearch.setOnClickListener {
            displaySpeechRecognizer()
        }

        // getting the close icon on left drawer menu
        val toolbar = binding.messagesMainLeftMenu.getHeaderView(0) as AppBarToolbar
        // The left drawer header holds its own toolbar, and its close icon shuts that drawer.
        toolbar.setNavigationOnClickListener {
            binding.messagesMainDrawerLayout.closeDrawer(GravityCompat.START)
        }

        binding.audioLayoutDismissButton.setOnClickListener {
            // Dismissing the player hides it in the view model. The layout visibility observer in
            // setUpAccessibility then moves focus back to the list and collapses the sheet.
            mediaPlayerViewModel.hideVMPlayUI()
        }

    }

    //region VoiceSearch

    /************* Voice Search ********************/
    /**
     * Declarations and Registrations for the Speech To Text
     */
    private val voiceSearchLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only the first recognition candidate is used. A missing result list yields
                    // an empty string, which is ignored.
                    val data = result.data
                    val spokenText: String =
                            data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
                                    ?: ""
                    if (spokenText.isNotEmpty()) {
                        var results = spokenText
                        // Dashes are removed only when what remains is an Int. For example,
                        // "555-1234" becomes "5551234", while "co-op" stays as spoken because
                        // "coop" is not a number. A digit string beyond Int range, such as
                        // "555-123-4567", also keeps its dashes, because toIntOrNull returns null
                        // for it.
                        if (spokenText.contains("-")) {
                            results = spokenText.replace("-", "")
                            if (!isInteger(results)) {
                                results = spokenText
                            }
                        }

                        // With submit set to true, the search view runs both the text change and
                        // submit handlers, so results are filtered and announced.
                        binding.messagesSearchButton.setQuery(results, true)
                    }
                }
            }


    // Create an intent that can start the Speech Recognizer activity
    private fun displaySpeechRecognizer() {
        // The free-form language model is used because search queries are not limited to short
        // commands.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        }
        // The result comes back in voiceSearchLauncher's callback, which is registered as a
        // property so it exists before the fragment is created.
        voiceSearchLauncher.launch(intent)
    }

    //endregion

    internal val contactsPermissionLauncher =
            registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                // Handle Permission granted/rejected
                if (permissions[Manifest.permission.READ_CONTACTS] == true) {
                    // A missing entry or false for READ_CONTACTS counts as denied. On grant, the
                    // contacts cache is initialized before the permission is marked as granted.
                    inboxViewModel.initializeContactsCache()
                    inboxViewModel.setContactPermissionGranted(true)
                } else {
                    // A denial is recorded in the view model rather than ignored.
                    inboxViewModel.setContactsDeniedOnce()
                }
            }

    /**
     * collecting stateFlows from the viewModel
     */
    private fun collectStateFlows() {

        // Each collector runs in its own launch, so one that keeps suspending cannot hold back the
        // others. repeatOnLifecycle cancels them when the view stops and restarts them when it
        // starts again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SnackbarTextSubscription(this@InboxMainFragment).collect()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SnackbarStateSubscription(this@InboxMainFragment).collect()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                FlagUpdateStatusSubscription(this@InboxMainFragment).collect()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeContactAccess(this@InboxMainFragment)
            }
        }

    }

    /**
     * Used only by the download button below Android Q. It is registered as a property because
     * activity-result launchers must exist before the fragment reaches CREATED.
     */
    private val exportLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // A grant runs the export with the messages layout as its view. A denial shows
                    // a permission dialog instead.
                    inboxViewModel.exportWorkflow(binding.messagesLayout)
                } else {
                    DialogsUtil.showPermissionDialog(mApplication, requireActivity())
                }
            }

    /**
     * Every observer here is bound to viewLifecycleOwner, so it is removed with the view and added
     * again each time onViewCreated runs.
     */
    private fun setUpObserver() {

        Timber.tag("InboxMainFragment").d("set up observers")

        // network state
        NetworkChangeReceiver.networkState
                .observe(viewLifecycleOwner) { hasNetwork ->
                    binding.messagesInternetError.visibility =
                            if (hasNetwork) View.GONE else View.VISIBLE
                }

        //inline progress bar
        inboxViewModel.isVoicemailLoading.observe(viewLifecycleOwner) { isLoadingVisible ->
            if (isLoadingVisible) {
                // Accessibility focus moves to the sync progress bar only when loading starts. A
                // false value does nothing.
                AccessibilityUtil.setAccessibilityFocus(binding.inboxVmSyncProgressBarLayout)
            }
        }


        // The adapter receives the emitted playback state, but the branch below reads
        // isAudioPlaying from the view model instead of that value.
        mediaPlayerViewModel.messageAudioIsPlaying.observe(viewLifecycleOwner) { playbackState ->
            messagesAdapter.setAudioButton(playbackState)
            if (mediaPlayerViewModel.isAudioPlaying) {
                // set pause button
                binding.messagesAudioButton.setImageResource(R.drawable.ic_onstate_pause)
                binding.messagesAudioButton.contentDescription =
                        getString(R.string.stopAudio)

                // expand the player if it is not expanded yet
                if (mediaBottomSheetBehavior == null || mediaBottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
                    // The expanded peek height is set before the state changes, so the sheet opens
                    // at the player's full height.
                    mediaBottomSheetBehavior?.peekHeight =
                        FormatUtil.dpToPx(BOTTOM_SHEET_HEIGHT, mApplication)
                    mediaBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
                // The proximity sensor is enabled only while audio plays, and it is switched off
                // again in the else branch.
                mediaPlayerViewModel.updateProximitySensor(true)
                // While playing, the seek bar is hidden from accessibility services and focus
                // moves to the pause button. Once paused, the seek bar is exposed again.
                binding.messagesAudioSeekbar.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                AccessibilityUtil.setAccessibilityFocus(binding.messagesAudioButton)
            } else {
                binding.messagesAudioButton.setImageResource(R.drawable.ic_onstate_play)
                binding.messagesAudioButton.contentDescription =
                        getString(R.string.playAudio)

                // disable proximitySensor when audio pause
                mediaPlayerViewModel.updateProximitySensor(false)
                // The seek bar becomes reachable by accessibility services again once audio is not
                // playing.
                binding.messagesAudioSeekbar.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }

        }

        inboxViewModel.messagesFlow.observe(viewLifecycleOwner) { messages ->
            Timber.tag("InboxMainFragment")
                    .d("Live messageList updated.", Jargs.int("messagesList.size", messages.size))
            // A snapshot of the messages is handed to the adapter through toList, together with
            // the current search query.
            updateMessageList(messages.toList())
        }

        inboxViewModel.emptyVoicemailsAndNoSearchResultViewVisibility
                .observe(viewLifecycleOwner) { visibilityInfo ->
                    val emptyVoicemailViewVisibility = visibilityInfo.first
                    val noSearchResultsVisibility = visibilityInfo.second
                    // (empty, no results) shows child 1, (empty, has results) shows child 2, and
                    // every other pair shows child 0, the list. For example, (true, false) selects
                    // child 2.
                    binding.vvmListFlipView.displayedChild =
                            if (emptyVoicemailViewVisibility &&
                                    noSearchResultsVisibility
                            )

                                1
                            else if (emptyVoicemailViewVisibility &&
                                    !noSearchResultsVisibility
                            )
                                2
                            else 0
                }

        // Selection mode has two observers. This one updates the header, drawers, refresh and the
        // canSwipeMessage flag, and the one below enables or disables the edit bar.
        inboxViewModel.getMessagesSelectionMode().observe(viewLifecycleOwner) { isSelection ->
            setUiAccordingToMessageSelectionMode(isSelection)
        }

        inboxViewModel.getMessagesMultiselectToggle().observe(viewLifecycleOwner) { toggleAll ->
            //trigger select all
            binding.messagesSelectAllButton.isChecked = toggleAll
            // Every row is rebound so each one redraws its checked state after a select-all
            // toggle.
            messagesAdapter.notifyItemRangeChanged(0, messagesAdapter.itemCount)
        }

        inboxViewModel.getMessagesSelectionMode().observe(viewLifecycleOwner) { isSelection ->
            enableEditItems(!isSelection)
        }

        // Outside selection mode the header shows the app name. Inside, it prompts when nothing is
        // selected and otherwise shows the count; for example, 3 selected fills
        // messagesNumberSelected with "3".
        inboxViewModel.getMessagesSelectedList().observe(viewLifecycleOwner) { selectedList ->
            val selectedSize = selectedList.size

            // if in Non selection mode, you can't have any MessagesSelectedList
            if (inboxViewModel.getMessagesSelectionMode().value == false) {
                binding.messagesHeader.text = getString(R.string.app_name_short)
                binding.messagesHeader.setTextColor(getColor(mApplication,
                        R.color.colorPrimary))
                binding.messagesRefreshLayout.isEnabled = true
            } else {
                // With zero selected, the select-all box is also unchecked and the edit actions
                // are disabled, so they cannot run on an empty selection.
                if (selectedSize == 0) {
                    binding.messagesHeader.text = getString(R.string.messagesSelectPrompt)
                    binding.messagesSelectAllButton.isChecked = false
                    binding.messagesHeader.setTextColor(getColor(mApplication,
                            R.color.body_text_alle))
                    enableEditItems(false)
                } else {
                    binding.messagesHeader.text =
                            getString(R.string.messagesNumberSelected, selectedSize.toString())
                    binding.messagesHeader.setTextColor(getColor(mApplication,
                            R.color.body_text_alle))
                    enableEditItems(true)
                }

                // selections -> disable refresh layout
                binding.messagesRefreshLayout.isEnabled = false
            }
        }


        // The two sort items always offer the two orders that are not active. For example, with
        // DATE active they offer alphabetical and unread, and getSortType maps the tapped item's
        // description back to the order.
        inboxViewModel.getSortMessagesByLiveData().observe(viewLifecycleOwner) { sortType ->
            val menu = binding.messagesMainRightMenu.menu
            when (sortType) {
                MessageSortEnum.DATE -> {
                    menu.findItem(R.id.menu_main_sort_option1).apply {
                        setActionView(R.layout.kebab_menu_sort_by_alphabet)
                        contentDescription = resources.getString(R.string.sortByAlphabet)
                    }
                    menu.findItem(R.id.menu_main_sort_option2).apply {
                        setActionView(R.layout.kebab_menu_sort_by_unread)
                        contentDescription = resources.getString(R.string.sortByUnread)
                    }
                }

                MessageSortEnum.VIEWED -> {
                    menu.findItem(R.id.menu_main_sort_option1).apply {
                        setActionView(R.layout.kebab_menu_sort_by_alphabet)
                        contentDescription = resources.getString(R.string.sortByAlphabet)
                    }
                    menu.findItem(R.id.menu_main_sort_option2).apply {
                        setActionView(R.layout.kebab_menu_sort_by_date)
                        contentDescription = resources.getString(R.string.sortByDate)
                    }
                }

                MessageSortEnum.ALPHABET -> {
                    menu.findItem(R.id.menu_main_sort_option1).apply {
                        setActionView(R.layout.kebab_menu_sort_by_date)
                        contentDescription = resources.getString(R.string.sortByDate)
                    }
                    menu.findItem(R.id.menu_main_sort_option2).apply {
                        setActionView(R.layout.kebab_menu_sort_by_unread)
                        contentDescription = resources.getString(R.string.sortByUnread)
                    }
                }

                else -> {}
            }
        }

        // The spinner follows the view model, and it is announced to accessibility services only
        // when it turns on.
        inboxViewModel.getRefreshIndicatorOn().observe(viewLifecycleOwner) { refreshIndicatorOn ->
            Timber.tag("InboxMainFragment")
                    .d("Refresh indicator changed.", Jargs.bool("refreshIndicatorOn", refreshIndicatorOn))
            setRefreshingLayout(refreshIndicatorOn)
            if (refreshIndicatorOn)
                binding.messagesRefreshLayout.announceForAccessibility(
                    getText(R.string.loading_voicemails)
                )
        }

        // listens on any back press from Activity
        mainViewModel.onBackPressMainEvent.observe(viewLifecycleOwner) {
            // A back press is handled in a fixed order: leave selection mode, close the left
            // drawer, close the right drawer, close search, and only if none apply, go home.
            val isMessagesSelectMode = inboxViewModel.getMessagesSelectionMode().value == true
            if (isMessagesSelectMode) {
                // disable messages selection mode
                inboxViewModel.setMessagesSelectionMode(false)
            } else {
                // if left or right menu open, close them
                if (binding.messagesMainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    // start menu open, close it
                    binding.messagesMainDrawerLayout.closeDrawer(GravityCompat.START)
                } else if (binding.messagesMainDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    // end menu open, close it
                    binding.messagesMainDrawerLayout.closeDrawer(GravityCompat.END)
                } else if (binding.messageSearchBackIcon.visibility == View.VISIBLE) {
                    // close back icon if it is visible
                    binding.messageSearchBackIcon.performClick()
                } else {
                    // No menu open, no search visible, taking user to home
                    mainViewModel.goHome()
                }
            }
        }

        // collectLatest drops the handling of an older query once a newer one arrives. setQuery
        // with submit false still fires onQueryTextChange, so the list is filtered, but no submit
        // happens. Blank queries are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                inboxViewModel.searchQueryTextFlow.collectLatest { query ->
                    if (query.isNotBlank()) {
                        binding.messagesSearchButton.setQuery(query, false)
                        announceSearchResults()
                    }
                }
            }
        }

        inboxViewModel.messagesClientError.observe(viewLifecycleOwner) { code ->
            Timber.tag("InboxMainFragment")
                    .e("Messages fetch client error occurred.", Jargs.int("code", code))
            // Only code 404 opens the error dialog. Every other code is logged above and otherwise
            // ignored.
            when (code) {
                404 -> {
                    showErrorDialog()
                }

                else -> { /* Unhandled error codes - No action*/
                }
            }
        }

        // Only true collapses the sheet. A false value leaves the sheet where it is.
        inboxViewModel.getShouldCollapseBottomSheet().observe(viewLifecycleOwner) { shouldCollapse ->
            if (shouldCollapse) {
                collapseBottomSheet()
            }
        }

        // Nothing happens on a denial. A grant rebinds every row so they are drawn again with the
        // permission in place.
        inboxViewModel.hasContactPermission.observe(viewLifecycleOwner) { grantedPermission ->
            if (!grantedPermission) {
                return@observe
            }

            messagesAdapter.notifyItemRangeChanged(0, messagesAdapter.itemCount)
        }

        mediaPlayerViewModel.selectedMessage.observe(viewLifecycleOwner) { playerSelectedMsg ->
            Timber.tag("InboxMainFragment")
                    .d("inboxPlayerSelectedMessage audio status",
                            Jargs.int("code", playerSelectedMsg?.audioStatus))
            // While the selected message's audio is downloading, the progress bar shows and the
            // play button is disabled. A null message, or any other status, re-enables the button.
            if (playerSelectedMsg != null && playerSelectedMsg.audioStatus == AudioStatus.Downloading.value) {
                binding.payloadProgressbar.visibility = View.VISIBLE
                binding.messagesAudioButton.isEnabled = false

            } else {
                binding.payloadProgressbar.visibility = View.GONE
                binding.messagesAudioButton.isEnabled = true
            }
        }

        inboxViewModel.seekBarAudioProgress.observe(viewLifecycleOwner) { seekbarAudioProgress ->
            seekbarAudioProgress?.let {

                val seekBarPosition = it.first
                val userUpdate = it.second

                // Maps the seek position to a waveform step by integer division plus one, and 0
                // stays 0. For example, with a scale of 10, position 25 gives 25 / 10 + 1 = 3.
                val progressPos: Int =
                        if (seekBarPosition != 0) {
                            (seekBarPosition / AudioProgressBarController.progressBarScale) + 1
                        } else {
                            0
                        }

                // The primary color is read once per update and used for both the progress
                // coloring and the selected-position coloring.
                val primaryColor = resources.getColor(R.color.colorPrimary, null)
                AudioProgressBarController.setSeekBarProgressColor(progressPos,
                        binding.messagesAudioLayout
                                .findViewById<VectorMasterView>(R.id.vector_master),
                        primaryColor)
                // Only user drags seek the player and mark the selected position. Progress from
                // playback just recolors the waveform.
                if (userUpdate) {
                    mediaPlayerViewModel.setAudioCurrentPosition(seekBarPosition)
                    AudioProgressBarController.setSeekBarProgressColorToSelectedPosition(
                            progressPos,
                            binding.messagesAudioLayout
                                    .findViewById<VectorMasterView>(R.id.vector_master),
                            primaryColor)
                }
            }

        }

        // The icon and accessibility text follow the speaker state from the view model, not the
        // button's own click.
        mediaPlayerViewModel.messagesAudioSpeakerButton.observe(viewLifecycleOwner) { isSpeakerEnabled ->
            Timber.tag("InboxMainFragment").d("is speaker btn changing, $isSpeakerEnabled")
            if (isSpeakerEnabled) {
                binding.messagesAudioSpeakerButton.setImageResource(R.drawable.ic_speaker_on)
                binding.messagesAudioSpeakerButton.contentDescription =
                        getString(R.string.speakerON)
            } else {
                binding.messagesAudioSpeakerButton.setImageResource(R.drawable.ic_speaker_off)
                binding.messagesAudioSpeakerButton.contentDescription =
                        getString(R.string.speakerOFF)
            }
        }

        // Volume keys control the music stream only when the pair's first value is false and its
        // second is true. Every other combination, including null-free pairs with both true, maps
        // them to the voice call stream. A null pair leaves the stream unchanged.
        mediaPlayerViewModel.audioDeviceInfo.observe(viewLifecycleOwner) { speakerAndBluetoothOrNull ->
            speakerAndBluetoothOrNull?.let { speakerAndBluetooth ->
                activity?.volumeControlStream =
                        if (!speakerAndBluetooth.first && speakerAndBluetooth.second) {
                            AudioManager.STREAM_MUSIC
                        } else {
                            AudioManager.STREAM_VOICE_CALL
                        }
            }
        }
    }

    /**
     * sets up accessibility descriptions and focus for the audio player
     */
    private fun setUpAccessibility() {
        //set the content description
        AccessibilityUtil.setActionClickDescription(binding.audioLayoutDismissButton,
                getString(R.string.double_top_to_dismiss))
        // The timestamp must be digits around a colon, since toInt throws NumberFormatException
        // otherwise. For example, "1:05" gives 1 minute plus 5 seconds, which is read out as a
        // spoken duration.
        mediaPlayerViewModel.messagesAudioTimestamp.observe(viewLifecycleOwner) { audioTimestamp ->
            Timber.tag("InboxMainFragment").d("audioTimestamp: $audioTimestamp")
            val minutesString = audioTimestamp.substringBefore(':')
            val seconds = audioTimestamp.substringAfter(':', audioTimestamp)
            val duration = minutesString.toInt().toDuration(DurationUnit.MINUTES) +
                    seconds.toInt().toDuration(DurationUnit.SECONDS)
            val durationStringForAcc = AccessibilityUtil.getReadableDuration(mApplication, duration)
            binding.messagesAudioTimestamp.contentDescription = durationStringForAcc

        }
        // The player container gets an empty description, so accessibility services read its child
        // views rather than the container.
        AccessibilityUtil.setContentDescription(binding.messagesAudioLayout, "")
        // checking when messageAudioLayout visibility changes so that we will set accessibility focus on updated views
        mediaPlayerViewModel.messagesAudioLayoutVisibility.observe(viewLifecycleOwner) { messageAudioLayoutVisibility ->
            if (messageAudioLayoutVisibility) {
                // When the player shows, the sender name is set with large-font support, and an
                // empty string is used if no sender is known.
                AccessibilityUtil.setTextWithLargeFontSupport(mApplication,
                        binding.messagesAudioSender,
                        mediaPlayerViewModel.messagesAudioSender.value ?: "",
                        R.dimen.playbar_sender_text_size_default)
            } else {
                // set focus on sender back because player layout visibility changed
                val target = messagesAdapter.lastItemFocused
                // When the player hides, focus returns to the last row focused in the adapter, if
                // there is one. The sheet collapses either way through the view model.
                if (target != null) {
                    mediaBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    AccessibilityUtil.setButtonAccessibilityFocus(target)
                }
                inboxViewModel.setShouldCollapseBottomSheet(true)
            }
        }
    }

    // handles left menu item selection
    private fun onLeftMenuItemSelected(menuItem: MenuItem): Boolean {
        // directions is assigned by each navigating branch. Branches that do not navigate return
        // early.
        val directions: NavDirections
        when (menuItem.itemId) {
            R.id.menu_main_about -> {
                // Each navigating item checks the current destination first, because navigate
                // throws if the action does not start from the current destination.
                if (findNavController().currentDestination?.id != R.id.inboxMainFragment) {
                    return false
                }
                directions = InboxMainFragmentDirections.actionInboxMainFragmentToAboutFragment()
            }

            R.id.menu_main_account -> {
                if (findNavController().currentDestination?.id != R.id.inboxMainFragment) {
                    return false
                }
                directions = InboxMainFragmentDirections.actionInboxMainFragmentToAccountMainFragment()
            }

            R.id.menu_main_help -> {
                // Help opens a URL from a string resource in an external viewer instead of
                // navigating in the app.
                val helpIntent = Intent(Intent.ACTION_VIEW)
                helpIntent.data = Uri.parse(getString(R.string.url_help_information))
                startActivity(helpIntent)
                return false
            }

            R.id.menu_main_import -> {
                if (findNavController().currentDestination?.id != R.id.inboxMainFragment) {
                    return false
                }
                directions = InboxMainFragmentDirections.actionInboxMainFragmentToImportFragment()
            }

            R.id.menu_main_settings -> {
                if (findNavController().currentDestination?.id != R.id.inboxMainFragment) {
                    return false
                }
                directions = InboxMainFragmentDirections.actionInboxMainFragmentToSettingsFragment()
            }

            else -> return false
        }
        // Every branch returns false, so the tapped item is not shown as selected in the drawer.
        findNavController().navigate(directions)
        return false
    }

    private fun onRightMenuItemSelected(menuItem: MenuItem): Boolean {
        // close drawer when an item is selected
        binding.messagesMainDrawerLayout.closeDrawer(GravityCompat.END)
        // Only the delete, download and share branches assign selectionMode and reach the final
        // call. Every other branch returns early.
        val selectionMode: InboxViewModel.SelectionMode
        when (menuItem.itemId) {
            R.id.menu_main_call -> {
                // Opens the dialer with the number from the tel URI. ACTION_DIAL does not place
                // the call itself.
                metricOperations.incrementMetricCounter("call.counter")
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:123")
                Timber.tag("RightMenuDrawer").d("call",
                        Jargs.string("intent.data", dialIntent.data.toString()))
                startActivity(dialIntent)
                return false
            }

            R.id.menu_main_delete -> {
                Timber.tag("RightMenuDrawer").d("SelectionMode.DELETE")
                selectionMode = InboxViewModel.SelectionMode.DELETE
            }

            R.id.menu_main_download -> {
                metricOperations.incrementMetricCounter("messages.export.selected")
                Timber.tag("RightMenuDrawer").d("SelectionMode.DOWNLOAD")
                selectionMode = InboxViewModel.SelectionMode.DOWNLOAD
            }

            R.id.menu_main_email_logs -> {
                // Without a context, the logs email is skipped.
                context?.let {
                    inboxViewModel.emailLogs(it)
                }
                return false
            }

            R.id.menu_main_mark_read -> {
                // setAllMessagesSeen suspends, so it is launched in the fragment's scope and the
                // menu handler can return immediately.
                lifecycleScope.launch {
                    inboxViewModel.setAllMessagesSeen()
                }
                return false
            }

            R.id.menu_main_share -> {
                metricOperations.incrementMetricCounter("sendMessage.counter")
                Timber.tag("RightMenuDrawer").d("SelectionMode.SHARE")
                selectionMode = InboxViewModel.SelectionMode.SHARE
            }

            // Both sort items go through the same handler, which derives the order from the item's
            // content description.
            R.id.menu_main_sort_option1,
            R.id.menu_main_sort_option2,
            -> {
                setMessageSortOption(menuItem)
                return false
            }

            else -> return false
        }
        // Enters selection mode tagged with the chosen action, so the edit bar and selected list
        // apply to that action.
        inboxViewModel.setMessagesSelectionMode(true, selectionMode)
        return false
    }


    private fun announceSearchResults() {
        binding.messagesSearchButton.announceForAccessibility(getString(R.string.search_results_below))
    }

    //region RemoveBottomSheet
    private fun collapseBottomSheet() {
        // The state is only set when the sheet is not already collapsed, which avoids firing the
        // collapse callback again for no change.
        mediaBottomSheetBehavior?.let { behavior ->
            if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
    //endregion

    //region ContentDescription
    private fun getSortType(description: CharSequence?): MessageSortEnum =
            when (description) {
                // Reverses the descriptions set by the sort menu observer. A null or unknown
                // description falls back to DATE.
                resources.getString(R.string.sortByAlphabet) -> {
                    MessageSortEnum.ALPHABET
                }

                resources.getString(R.string.sortByDate) -> {
                    MessageSortEnum.DATE
                }

                resources.getString(R.string.sortByUnread) -> {
                    MessageSortEnum.VIEWED
                }

                else -> MessageSortEnum.DATE
            }

    private fun isInteger(input: String?): Boolean {
        // True only for text that fits in an Int, so a longer digit string returns false.
        return input?.toIntOrNull() != null
    }

    //endregion

    private fun setMessageSortOption(menuItem: MenuItem) {
        // Reads the order from the description rather than the item id, because each id shows
        // different orders depending on the active sort.
        val selectedSortBy = getSortType(menuItem.contentDescription)
        Timber.tag("RightMenuDrawer").d("Sort Option",
                Jargs.string("MessagesSortListType", selectedSortBy.name))
        inboxViewModel.setMessagesSortListType(selectedSortBy)
    }

    // setting up the UI properties as per selection mode
    private fun setUiAccordingToMessageSelectionMode(isSelectionMode: Boolean) {
        // Outside selection mode, swiping, both drawers and pull-to-refresh are enabled again.
        // Selection mode turns all three off.
        if (!isSelectionMode) {
            binding.messagesHeader.text = getString(R.string.app_name_short)
            binding.messagesHeader.setTextColor(getColor(mApplication, R.color.colorPrimary))
            canSwipeMessage = true
            binding.messagesMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                    binding.messagesMainLeftMenu)
            binding.messagesMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                    binding.messagesMainRightMenu)
            binding.messagesRefreshLayout.isEnabled = true
        } else {
            binding.messagesHeader.text = getString(R.string.messagesSelectPrompt)


            // Whether the header is announced and whether the toolbar description changes both
            // depend on the edit layout weight sum held in the view model.
            if (inboxViewModel.getMessagesEditLayoutWeightSum().value == 4) {
                binding.messagesHeader.announceForAccessibility(binding.messagesHeader.text)
            }

            val messagesToolbarSelect: Boolean =
                    inboxViewModel.getMessagesEditLayoutWeightSum().value == 1
            if (messagesToolbarSelect) {
                binding.messagesToolbar.contentDescription =
                        getString(R.string.messagesSelectPrompt)
            }
            binding.messagesHeader.setTextColor(getColor(mApplication, R.color.body_text_alle))
            // Read by the swipe callback, so no row can be swiped while messages are being
            // selected.
            canSwipeMessage = false
            binding.messagesMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    binding.messagesMainLeftMenu)
            binding.messagesMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    binding.messagesMainRightMenu)
            binding.messagesRefreshLayout.isEnabled = false
        }
    }


    // setting a boolean flag to manage swipes while selection mode is active
    private var canSwipeMessage = true
    /**
     * Registered as a property so the launcher exists before the fragment is created. A grant
     * opens the multi-delete dialog if the inbox is current, and a denial shows a snackbar.
     */
    private val writeStorageLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    if (findNavController().currentDestination?.id == R.id.inboxMainFragment) {
                        findNavController().navigate(InboxMainFragmentDirections.actionInboxMainFragmentToMultipleMessageDeleteDialog())
                    }
                } else {
                    DialogsUtil.showSnackbar(binding.messagesLayout,
                            getString(R.string.storage_permission_required_to_delete_voicemails),
                            R.string.dismiss,
                            null)
                }
            }

    private fun showMultipleMessageDeleteDialog() {
        // Navigating only from the inbox destination avoids the exception navigate throws when a
        // dialog is already on top.
        if (findNavController().currentDestination?.id == R.id.inboxMainFragment) {
            findNavController().navigate(InboxMainFragmentDirections.actionInboxMainFragmentToMultipleMessageDeleteDialog())
        }
        // Resets the toolbar's accessibility label after selection mode may have replaced it.
        binding.messagesToolbar.contentDescription = getString(R.string.app_name_short)
    }

    private fun deleteVMsWithPermission() {
        // The result arrives in writeStorageLauncher's callback.
        writeStorageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Enabling sets dark icons, enabled descriptions and click listeners. Disabling swaps in gray
     * icons and removes every listener, so taps do nothing until the edit bar is enabled again.
     */
    private fun enableEditItems(enable: Boolean) {
        if (enable) {
            // download
            binding.messagesEditDownloadImage.setImageResource(R.drawable.ic_download_black)
            binding.messagesEditDownloadText.setTextColor(getColor(mApplication,
                    R.color.body_text_alle))
            binding.messagesEditDownloadButton.setOnClickListener {
                metricOperations.incrementMetricCounter("messages.export.selected")
                // On Android 10 and later the export runs directly. Earlier versions first ask for
                // WRITE_EXTERNAL_STORAGE through exportLauncher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    inboxViewModel.exportWorkflow(it)
                } else {
                    exportLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                binding.messagesToolbar.contentDescription = getString(R.string.app_name_short)
            }
            binding.messagesEditDownloadButton.contentDescription =
                    getString(R.string.download_enabled)

            // share
            binding.messagesEditShareImage.setImageResource(R.drawable.ic_share_black)
            binding.messagesEditShareText.setTextColor(getColor(mApplication,
                    R.color.body_text_alle))
            binding.messagesEditShareButton.contentDescription =
                    getString(R.string.share_enabled)
            binding.messagesEditShareButton.setOnClickListener {
                metricOperations.incrementMetricCounter("sendMessage.counter")
                // runBlocking waits for the suspending shareMessages to return the intent before
                // the chooser can be started.
                val shareIntent = runBlocking {
                    inboxViewModel.shareMessages()
                }
                // The chooser lets the user pick the target app every time, instead of using a
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share..."))
            }

            // delete
            binding.messagesEditDeleteImage.setImageResource(R.drawable.ic_trash)
            binding.messagesEditDeleteText.setTextColor(getColor(mApplication,
                    R.color.body_text_alle))
            binding.messagesEditDeleteButton.contentDescription =
                    getString(R.string.delete_enabled)
            binding.messagesEditDeleteButton.setOnClickListener {
                Timber.tag("InboxMainFragment").d("multi delete")
                showMultipleMessageDeleteDialog()
            }

            // more menu
            binding.messagesEditKebabImage.setImageResource(R.drawable.ic_kabob)
            binding.messagesEditKebabText.setTextColor(getColor(mApplication,
                    R.color.body_text_alle))
            binding.messagesEditKebabButton.contentDescription =
                    getString(R.string.more_menu_enabled)
            binding.messagesEditKebabButton.setOnClickListener {
                // The more menu opens anchored to the tapped button.
                showEditKebabMenu(it)
            }
        } else {
            // download
            binding.messagesEditDownloadImage.setImageResource(R.drawable.ic_download_gray)
            binding.messagesEditDownloadText.setTextColor(getColor(mApplication, R.color.darkGray))
            binding.messagesEditDownloadButton.contentDescription =
                    getString(R.string.download_disabled)
            binding.messagesEditDownloadButton.setOnClickListener(null)

            //share
            binding.messagesEditShareImage.setImageResource(R.drawable.ic_share_gray)
            binding.messagesEditShareText.setTextColor(getColor(mApplication, R.color.darkGray))
            binding.messagesEditShareButton.contentDescription =
                    getString(R.string.share_disabled)
            binding.messagesEditShareButton.setOnClickListener(null)

            // delete
            binding.messagesEditDeleteImage.setImageResource(R.drawable.ic_trash_gray)
            binding.messagesEditDeleteText.setTextColor(getColor(mApplication, R.color.darkGray))
            binding.messagesEditDeleteButton.contentDescription =
                    getString(R.string.delete_disabled)
            binding.messagesEditDeleteButton.setOnClickListener(null)

            // more menu
            binding.messagesEditKebabImage.setImageResource(R.drawable.ic_kabob_gray)
            binding.messagesEditKebabText.setTextColor(getColor(mApplication,
                    R.color.darkGray))
            binding.messagesEditKebabButton.contentDescription =
                    getString(R.string.more_menu_disabled)
            binding.messagesEditKebabButton.setOnClickListener(null)
        }
    }

    private fun showEditKebabMenu(v: View) {
        // Without a context the popup cannot be built, so nothing is shown.
        val context = context ?: return
        val popupMenu = PopupMenu(context, v)
        popupMenu.menuInflater.inflate(R.menu.bottom_inbox_main, popupMenu.menu)
        // Read and unread apply to the current selection. Any other item does nothing, and false
        // is returned for every item.
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.bottom_inbox_main_read -> {
                    inboxViewModel.setMultipleMessagesSeen()
                }

                R.id.bottom_inbox_main_unread -> {
                    inboxViewModel.setMultipleMessagesUnseen()
                }
            }
            false
        }
        popupMenu.show()
    }

    private fun updateMessageList(list: List<Message>) {
        // The current search query goes along with every list update, together with the list
        // itself.
        messagesAdapter.updateList(list,
                inboxViewModel.getSearchQueryText(),
                null)
    }

    internal fun setRefreshingLayout(shown: Boolean) {
        // Drives the pull-to-refresh spinner directly. It is called from the refresh indicator
        // observer.
        binding.messagesRefreshLayout.isRefreshing = shown
    }

    private fun showErrorDialog() {
        // The dialog cannot be cancelled with back or an outside tap, so only its two buttons
        // close it, and both only dismiss it.
        val errorDialog = Dialog(requireActivity(), R.style.Theme_MaterialAlertDialog_default)
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        errorDialog.setCancelable(false)
        errorDialog.setContentView(R.layout.dialog_not_found_error)
        errorDialog.findViewById<Button>(R.id.notFoundCancelButton).setOnClickListener {
            errorDialog.dismiss()
        }
        errorDialog.findViewById<Button>(R.id.notFoundRetryButton).setOnClickListener {
            errorDialog.dismiss()
        }
        errorDialog.show()
    }

    fun showRetryFlagUpdateSnackBar(messageIdsMap: Map<Long, Flag>) {
        // Shows a failure snackbar whose retry action sends the same message id to flag map back
        // to the view model.
        DialogsUtil.showSnackbar(binding.messagesLayout,
                binding.messagesLayout.context.getString(R.string.request_failed),
                R.string.retry,
                {
                    inboxViewModel.retryFlagUpdate(messageIdsMap)
                })
    }
}
