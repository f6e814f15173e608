/*
 * Drives a screen for recording, playing back, saving, renaming and deleting a name or personal
 * voicemail greeting. The fragment reads the greeting type, and for an existing greeting its id,
 * from its arguments, then binds the layout to a fragment-scoped RecordNewGreetingViewModel and
 * reacts to its LiveData. Audio status changes swap the record, play, trash and save controls, the
 * selected greeting starts payload downloads and playback, and upload, rename and delete results
 * become snackbars. Dialog outcomes come back as fragment results keyed by the companion
 * constants, while the view model drives back navigation and the chronometer through callbacks
 * registered here and cleared when the view is destroyed.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.sdsmdg.harjot.vectormaster.VectorMasterView
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.AudioType
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.audio.AudioProgressBarController
import com.valsaro.visualvoicemail.audio.BluetoothAndAudioController
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.databinding.FragmentRecordNewGreetingBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import com.valsaro.visualvoicemail.observer.Event
import com.valsaro.visualvoicemail.observer.EventObserver
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar
import com.valsaro.visualvoicemail.viewmodel.BackActionEnum
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel
import com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Owns only view wiring and navigation; recording, playback, upload and file state live in the
 * view models, so the fragment can be recreated on rotation while recording or playback state
 * survives.
 */
class RecordNewGreetingFragment : Fragment() {

    enum class GreetingFlag(val value: String) {
        Default("CNS-Greeting-On"),
        Seen("Seen");
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FragmentRecordNewGreetingBinding? = null
    /**
     * Throws outside the view's lifetime, and every view property below goes through it, so none
     * of them may be touched before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!
    /**
     * Name of the selected greeting; it becomes the toolbar title and the prefilled text when the
     * rename dialog opens.
     */
    private var greetingFileName: String = ""
    /**
     * Stays null until the view model emits a selected greeting; savePersonalGreeting renames when
     * it is set and uploads a new greeting when it is null.
     */
    private var selectedGreetingObject: Greetings? = null
    private var isChronometerRunning: Boolean = false
    /**
     * When showing, updateGreetingSaveButton toggles its controls while a save or rename runs, and
     * a successful upload dismisses it.
     */
    var dialog: Dialog? = null
    /**
     * Scoped to this fragment, so it is kept across configuration changes but not shared with
     * other screens.
     */
    internal val viewModel: RecordNewGreetingViewModel by viewModel()

    /**
     * Pending delayed stop scheduled in onPause; onResume and the next onPause cancel it if it has
     * not yet run.
     */
    private var stopMediaJob: Job? = null

    /**
     * Scoped to the activity, which lets delete dialogs hand their results to this fragment
     * through it.
     */
    internal val greetingViewModel: GreetingsViewModel by sharedViewModel()
    private val bluetoothAndAudioController: BluetoothAndAudioController by inject()

    /**
     * Application context used for permission checks, colours, strings and Glide, so these calls
     * do not depend on the fragment still being attached.
     */
    internal val mApplication: Application by inject()

    /**
     * Each view property below is a thin alias for a binding field and therefore shares the
     * binding's lifetime rule.
     */
    private val audioRecordView: ImageView
        get() = binding.audioRecordView
    private val audioRecorderBackground: ImageView
        get() = binding.audioRecorderBackground
    private val changeGreetingName: Button
        get() = binding.changeGreetingName
    private val chronometer: Chronometer
        get() = binding.chronometer
    private val greetingPlayAudioSeekbar: SeekBar
        get() = binding.greetingPlayAudioSeekbar
    private val greetingVectorMaster: VectorMasterView
        get() = binding.greetingVectorMaster
    private val imagePlayPauseRecording: ImageView
        get() = binding.imagePlayPauseRecording
    internal val imageStartStopRecording: ImageView
        get() = binding.imageStartStopRecording
    private val imageTrash: ImageView
        get() = binding.imageTrash
    private val microphonePermissionAlertLayout: RelativeLayout
        get() = binding.microphonePermissionAlertLayout
    private val microphonePermissionSettingsText: TextView
        get() = binding.microphonePermissionSettingsText
    private val recordGreetingAppBar: AppBarToolbar
        get() = binding.recordGreetingAppBar
    private val recordingCountDesc: TextView
        get() = binding.recordingCountDesc
    private val rootView: CoordinatorLayout
        get() = binding.recordGreetingsCoordinatorRootView
    private val textRecording: TextView
        get() = binding.textRecording

    /**
     * Reads the required arguments first, because later setup such as setUpRecordScreen and
     * changeDeleteIconState depends on the greeting type and the exists flag already being in the
     * view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument key is itself a string resource, so the resource text must match the key
        // the caller used.
        viewModel.setGreetingExist(requireArguments().getBoolean(getString(R.string.isGreetingExist)))
        Timber.tag("RecordNewGreetingFragment").d("isGreetingExist - ${viewModel.isGreetingExist()}")
        // A missing greeting type argument makes the not-null assertion throw here, during
        // creation.
        viewModel.setGreetingType(requireArguments().getString(getString(R.string.greeting_type))!!)
        // Only an existing greeting carries an id; a new recording leaves the view model's id
        // untouched.
        if (viewModel.isGreetingExist()) {
            val greetingID = requireArguments().getLong("greetingId")
            Timber.tag("RecordNewGreetingFragment").d("greeting id - $greetingID")
            viewModel.setGreetingId(greetingID)
        }
        // Enabled from the start, so this callback always intercepts the system back press and
        // hands it to the view model instead of popping the stack directly.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While a delete or save is in progress the user is told which one, but
                    // customBackPressExec still runs afterwards; the view model decides the
                    // outcome and reports it through getBackPopStackInvoke.
                    if (viewModel.getShowProgress().value == true) {
                        if (viewModel.isDeleteInProgress()) {
                            viewModel.showSnackBar(R.string.delete_in_progress)
                        } else {
                            viewModel.showSnackBar(R.string.save_in_progress)
                        }
                    }
                    viewModel.customBackPressExec()
                }
            },
        )

        // A true flag under ACTION_DISCARD deletes the temporary recording; a false or missing
        // flag keeps it.
        setFragmentResultListener(ACTION_DISCARD) { _, bundle ->
            if (bundle.getBoolean(ACTION_DISCARD)) {
                viewModel.deleteTempGreetingFile()
            }
        }

        // Result from the save flow: a name greeting is uploaded with the view model's current
        // file path and name, while a personal greeting needs the name entered in the dialog.
        setFragmentResultListener(GREETING_REQ_KEY) { _, bundle ->
            val saveGreetingType = bundle.getString(SAVE_GREETING)
            Timber.tag("RecordNewGreetingFragment").d("fragmentResultListener bundle args", Jargs.string("saveGreetingType", saveGreetingType))
            if (saveGreetingType == GreetingType.Name.value) {
                viewModel.uploadGreetingAsync(viewModel.getFilePath(), GreetingType.Name.value, viewModel.getFileName())
            } else if (saveGreetingType == GreetingType.Personal.value) {
                // The personal branch requires GREETING_NAME in the bundle; without it the
                // assertion throws.
                val newGreetingName = bundle.getString(GREETING_NAME)!!
                savePersonalGreeting(newGreetingName)
            }
        }
        // Only the exact option SAVE_DIALOG reopens the save dialog in save mode; any other value
        // is ignored.
        setFragmentResultListener(GREETING_PERSONAL_SAVE_REQ) { _, bundle ->
            val saveDialogOption = bundle.getString(DIALOG_NAME)
            Timber.tag("RecordNewGreetingFragment").d("fragmentResultListener bundle args", Jargs.string(DIALOG_NAME, saveDialogOption))
            if (saveDialogOption == "SAVE_DIALOG") {
                dialogSavePersonalGreeting(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        _binding = FragmentRecordNewGreetingBinding.inflate(
            inflater,
            container,
            false,
        )
        // Data binding reads the view model directly, and the view lifecycle owner lets bound
        // LiveData stop updating once the view is destroyed.
        binding.recordNewGreetingViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Restores the playing-on-rotation flag saved in onSaveInstanceState; onResume uses it to
        // resume playback after the view is recreated.
        savedInstanceState?.run {
            viewModel.isVMPlayingOnRotation = getBoolean(PLAYING_ON_ROTATION)
        }
        return binding.root
    }

    /**
     * Stores the flag only when the view model has a value, so a null flag leaves the bundle
     * without the key and restore yields false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.isVMPlayingOnRotation?.let { outState.putBoolean(PLAYING_ON_ROTATION, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpComponents runs before setUpObserver, so the listeners and chronometer callbacks
        // are in place before the first LiveData values arrive.
        setUpComponents()
        setUpObserver()
        setUpAccessibility()
    }

    private fun setUpComponents() {
        // Must run before observers fire, because it registers the chronometer callbacks the view
        // model uses to start and stop the display.
        setupChronometer()
        setUpRecordScreen()
        // Repeats the system back press logic so the toolbar arrow and the hardware back button
        // behave the same.
        recordGreetingAppBar.setNavigationOnClickListener {
            if (viewModel.getShowProgress().value == true) {
                if (viewModel.isDeleteInProgress()) {
                    viewModel.showSnackBar(R.string.delete_in_progress)
                } else {
                    viewModel.showSnackBar(R.string.save_in_progress)
                }
            }
            viewModel.customBackPressExec()
        }
        changeGreetingName.setOnClickListener { dialogSavePersonalGreeting(false) }
        // Saving first stops any running recording and pauses playback, so the uploaded file is
        // complete and not in use by the player.
        recordGreetingAppBar.toolbar.setOnMenuItemClickListener { item ->
            var consumed = false
            if (viewModel.getAudioStatus().value != null && viewModel.getAudioStatus().value == AudioStatus.Recording.value) {
                viewModel.stopRecording()
            }
            viewModel.pauseStopMediaPlayer()
            // Name greetings are uploaded straight away, while personal greetings open the naming
            // dialog, whose result comes back through GREETING_REQ_KEY.
            if (viewModel.getGreetingType() == GreetingType.Name.value) {
                // We do not ask about the name if the greeting is of type of a name.
                viewModel.uploadGreetingAsync(viewModel.getFilePath(), GreetingType.Name.value, viewModel.getFileName())
                consumed = true
            } else if (viewModel.getGreetingType() == GreetingType.Personal.value) {
                dialogSavePersonalGreeting(true)
                consumed = true
            }
            // For any greeting type other than Name or Personal the click is reported as not
            // consumed.
            consumed
        }
        greetingPlayAudioSeekbar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Maps the raw seek bar position onto the waveform's bar count by integer
                    // division; with a scale of 10, progress 25 gives 25 / 10 + 1 = 3, progress 10
                    // gives 2, and only progress 0 stays 0.
                    var roundedProgress = if (progress != 0) progress / viewModel.getProgressBarScale() + 1 else 0
                    if (roundedProgress > 0) {
                        greetingVectorMaster.contentDescription = this@RecordNewGreetingFragment.getString(R.string.recording_progress)
                    }
                    // Colours the waveform up to the current bar on every change, whether it comes
                    // from playback or from the user.
                    var color = resources.getColor(R.color.colorPrimary, null)
                    AudioProgressBarController.setSeekBarProgressColor(roundedProgress, greetingVectorMaster, color)
                    // Only user drags move the player; changes from playback just repaint the
                    // waveform.
                    if (fromUser) {
                        viewModel.setAudioCurrentPosition(progress)
                        AudioProgressBarController.setSeekBarProgressColorToSelectedPosition(
                            roundedProgress,
                            greetingVectorMaster,
                            color,
                        )
                    }
                }

                // The view model is told when a drag starts and ends, bracketing the user's seek.
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    viewModel.currentlySeeking()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    viewModel.doneSeeking()
                }
            },
        )
        // Playback is paused before the delete dialog opens; the dialog's answer comes back
        // through greetingViewModel.deleteGreetingFromDialog.
        imageTrash.setOnClickListener {
            viewModel.pauseStopMediaPlayer()
            val navController = this.findNavController()
            // Navigating only from this destination keeps a second tap, made after the dialog is
            // already on top, from navigating with an action the current destination does not
            // have.
            navController.currentDestination?.let { curr ->
                if (curr.id == R.id.recordNewGreetingFragment) {
                    val action = RecordNewGreetingFragmentDirections.actionRecordNewGreetingFragmentToGreetingDeleteDialogFragment(-1L, -1, false)
                    navController.navigate(action)
                }
            }
        }
        // Each tick refreshes the spoken description and copies the elapsed milliseconds into the
        // view model, which setupChronometer reads back to resume the display when the view is
        // recreated.
        chronometer.setOnChronometerTickListener { chronometer ->
            val elapsedMillis = (SystemClock.elapsedRealtime() - chronometer.base)
            val currentTimeString = chronometer.text
            AccessibilityUtil.setContentDescription(chronometer, getAccessibilityDescription(currentTimeString))
            viewModel.setChronometerTimer(elapsedMillis)
        }
        // Opens the system details screen for this app's package, where the microphone permission
        // can be granted manually.
        microphonePermissionSettingsText.setOnClickListener {
            Intent().also { intent ->
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val appPackage = requireActivity().packageName
                val uri = Uri.fromParts("package", appPackage, null)
                intent.data = uri
                startActivity(intent)
            }
        }
        // Passing true still leaves the trash disabled for a new recording, because
        // changeDeleteIconState also requires an existing greeting.
        changeDeleteIconState(true)
    }

    /**
     * Parses the chronometer text shaped as current/maximum, each part as two colon-separated
     * numbers; for the text 01:05/03:00 the four values are 1, 5, 3 and 0, which are passed to the
     * description string in that order.
     */
    private fun getAccessibilityDescription(currentTimeString: CharSequence): String {
        // The part before the slash is the elapsed time; the number before the colon and the
        // number after it are taken separately.
        val currH = currentTimeString.split('/')[0].substringBefore(':').toInt()
        val currM = currentTimeString.split('/')[0].substringAfter(':').toInt()

        // The part after the slash is the fixed maximum that startChronometer writes into the
        // format.
        val maxH = currentTimeString.split('/')[1].substringBefore(':').toInt()
        val maxM = currentTimeString.split('/')[1].substringAfter(':').toInt()

        return getString(R.string.greeting_timestamp_description, currH, currM, maxH, maxM)
    }

    /**
     * The retry action downloads the same greeting's payload again, and the new audio status then
     * flows back through getSelectedGreetingLiveData.
     */
    private fun showPayloadErrorSnackbar(greetingsObject: Greetings) {
        val snackbarAction: () -> Unit = {
            viewModel.downloadAudioPayload(greetingsObject)
        }
        DialogsUtil.showSnackbar(
            binding.vmGreetingsContentLayout,
            getString(R.string.audiopayload_download_error),
            R.string.retry,
            snackbarAction,
            binding.bottomView,
        )
    }

    /**
     * Any type other than Name gets the personal greeting texts and title.
     */
    private fun setUpRecordScreen() {
        if (viewModel.getGreetingType() == GreetingType.Name.value) {
            recordingCountDesc.text =
                resources.getString(R.string.record_your_name_to_add_to_the_system_voicemail_greeting)
            recordGreetingAppBar.setTitle(resources.getString(R.string.nameGreeting))
            recordGreetingAppBar.setContentDescription(R.string.nameGreeting)
        } else {
            recordingCountDesc.text =
                resources.getString(R.string.record_your_personal_greeting_greeting_can_be_up_to_3_minutes_in_length)
            recordGreetingAppBar.setTitle(resources.getString(R.string.personalGreeting))
            recordGreetingAppBar.setContentDescription(R.string.personalGreeting)
        }
    }

    /**
     * Sets the initial spoken click actions; the start/stop button's action is later replaced
     * whenever the audio status changes.
     */
    private fun setUpAccessibility() {
        AccessibilityUtil.setActionClickDescription(imageStartStopRecording, getString(R.string.start_recording))
        AccessibilityUtil.setActionClickDescription(binding.greetingsDetailsProgressBar, null)
    }

    /**
     * Every observer here uses the view lifecycle owner, so they are removed with the view and
     * attached again when the view is recreated.
     */
    private fun setUpObserver() {
        // Shows the offline banner whenever the shared network state reports no connection.
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) { isNetworkAvailable ->
            binding.messagesInternetError.visibility = if (isNetworkAvailable) View.GONE else View.VISIBLE
        }
        // Turns the proximity sensor off on every status change; only the Playing branch turns it
        // back on.
        viewModel.getAudioStatus().observe(
            viewLifecycleOwner,
        ) { status ->
            bluetoothAndAudioController.updateProximitySensor(false)
            // Idle state: only the record button and its background show, and trash, save and
            // rename are disabled or hidden until there is audio.
            if (status != null && status == AudioStatus.NotRecording.value) {
                Timber.tag("RecordNewGreetingFragment").d("audioStatus - Not Recording")
                textRecording.text = ""
                imageStartStopRecording.setImageResource(R.drawable.ic_record_enbled)
                imageStartStopRecording.setContentDescription(getString(R.string.record))
                showHideRecordingViews(false, false, false, true)
                imageTrash.setColorFilter(resources.getColor(R.color.gray_disabled, null))
                imageTrash.isEnabled = false
                changeSaveIconState(false)
                changeGreetingName.visibility = View.GONE
                viewModel.setCanStopStartRecording(true)
                AccessibilityUtil.setActionClickDescription(imageStartStopRecording, getString(R.string.start_recording))
            } else if (status != null && status == AudioStatus.Recording.value) {
                Timber.tag("RecordNewGreetingFragment").d("audioStatus - Recording")
                textRecording.text = resources.getString(R.string.recording)
                bluetoothAndAudioController.activateScreenLock()
                showHideRecordingViews(false, false, true, false)
                imageStartStopRecording.setImageResource(R.drawable.ic_onstate_stop)
                imageStartStopRecording.setContentDescription(getString(R.string.stopAudio))
                viewModel.setCanStopStartRecording(false)
                AccessibilityUtil.setActionClickDescription(imageStartStopRecording, null)
            } else if (status != null && status == AudioStatus.RecordingStopped.value) {
                Timber.tag("RecordNewGreetingFragment").d("audioStatus - Recording Stopped")
                // Focus is read before the button is hidden, so that focus can move to the play
                // button instead of being lost.
                val setFocusOnPlay = imageStartStopRecording.hasFocus()
                imageStartStopRecording.visibility = View.GONE
                imagePlayPauseRecording.visibility = View.VISIBLE
                textRecording.text = getString(R.string.stopped)
                showHideRecordingViews(false, true, false, false)
                if (viewModel.isGreetingExist()) {
                    changeSaveIconState(false)
                } else {
                    changeSaveIconState(true)
                    Timber.tag("RecordNewGreetingFragment").v("playRecording-duration", Jargs.int("duration", viewModel.mediaPlayer.duration))
                }
                imagePlayPauseRecording.setImageResource(R.drawable.ic_onstate_play)
                imagePlayPauseRecording.setContentDescription(getString(R.string.playAudio))
                imageTrash.isEnabled = true
                imageTrash.setColorFilter(resources.getColor(R.color.iconColorPrimary, null))
                if (setFocusOnPlay) {
                    imagePlayPauseRecording.requestFocus()
                }
                Timber.tag("RecordNewGreetingFragment").d("audioStatus - Recording Stopped Finished")
            } else if (status != null && status == AudioStatus.Playing.value) {
                Timber.tag("RecordNewGreetingFragment").d("audioStatus - Playing")
                isChronometerRunning = true
                textRecording.text = resources.getString(R.string.playing)
                imagePlayPauseRecording.setImageResource(R.drawable.ic_onstate_pause)
                imagePlayPauseRecording.setContentDescription(getString(R.string.pauseAudio))
                showHideRecordingViews(false, true, false, false)
                bluetoothAndAudioController.updateProximitySensor(true)
            } else if (status != null && status == AudioStatus.AudioStopped.value) {
                Timber.tag("RecordNewGreetingFragment").d("audioStatus - Pause")
                textRecording.text = resources.getString(R.string.paused)
                imagePlayPauseRecording.setImageResource(R.drawable.ic_onstate_play)
                imagePlayPauseRecording.setContentDescription(getString(R.string.playAudio))
            }
            // Refreshes the chronometer's spoken description whenever the view model's timer value
            // changes.
            viewModel.getChronometerTimer().observe(
                viewLifecycleOwner,
            ) {
                AccessibilityUtil.setContentDescription(chronometer, getAccessibilityDescription(chronometer.text))
            }
        }
        viewModel.getUploadResult().observe(
            viewLifecycleOwner,
        ) { uploadResult ->
            if (uploadResult != null && uploadResult == 1) {
                // Result 1 is treated as a saved greeting; the message depends on the greeting
                // type.
                val successMessage = if (viewModel.getGreetingType() == GreetingType.Name.value) {
                    R.string.name_greeting_saved
                } else {
                    R.string.personal_greeting_saved
                }
                Timber.tag("RecordNewGreetingFragment").d("isUploadSuccessMessage", Jargs.string("successMessage", getString(successMessage)))
                changeGreetingName.isEnabled = false
                changeSaveIconState(false)
                DialogsUtil.showSnackbar(
                    rootView,
                    getString(successMessage),
                    R.string.dismiss,
                    { dialog?.dismiss() },
                    null,
                    true,
                )
                // The dialog is dismissed immediately as well as from the snackbar action, so a
                // successful save does not leave it open.
                dialog?.dismiss()
            } else if (uploadResult != null && uploadResult == 2) {
                // Retry the save the same way the save menu does.
                val snackbarAction: () -> Unit = {
                    if (viewModel.getGreetingType() == GreetingType.Name.value) {
                        viewModel.uploadGreetingAsync(viewModel.getFilePath(), GreetingType.Name.value, viewModel.getFileName())
                    } else {
                        dialogSavePersonalGreeting(true)
                    }
                }
                // Result 2 shows a not-saved snackbar with a retry; any other result value is
                // ignored.
                DialogsUtil.showSnackbar(
                    rootView,
                    getString(R.string.greeting_not_saved),
                    R.string.try_again,
                    snackbarAction,
                    binding.bottomView,
                )
            }
        }
        // Reacts to the greeting loaded for an existing item; a null value is ignored.
        viewModel.getSelectedGreetingLiveData().observe(viewLifecycleOwner) { greetingsObject ->
            greetingsObject?.let {
                // Records whether the payload is already on disk before any branch below starts a
                // download or playback.
                viewModel.setGreetingDownloaded(
                    greetingsObject.audioStatus == com.valsaro.visualvoicemail.data.AudioStatus.Downloaded.value)

                Timber.tag("RecordNewGreetingFragment").d("Greeting changing?", Jargs.string("object id", greetingsObject.greetingId))
                selectedGreetingObject = greetingsObject
                Timber.tag("RecordNewGreetingFragment").d("Greeting file name", Jargs.string("greetingFileName", selectedGreetingObject?.greetingId))
                // The greeting's name must be non-null here, otherwise the assertion throws.
                greetingFileName = selectedGreetingObject?.name!!
                if (viewModel.getGreetingType() == GreetingType.Personal.value) {
                    changeGreetingName.visibility = View.VISIBLE
                    recordGreetingAppBar.setTitle(greetingFileName)
                    recordGreetingAppBar.contentDescription = greetingFileName
                }
                textRecording.text = resources.getString(R.string.blankText)
                // Pending and downloading payloads disable play and show the progress bar; only a
                // pending one starts a download, because a download is already running for the
                // other.
                when (greetingsObject.audioStatus) {
                    com.valsaro.visualvoicemail.data.AudioStatus.PendingDownload.value -> {
                        binding.payloadProgressbar.visibility = View.VISIBLE
                        imagePlayPauseRecording.isEnabled = false
                        viewModel.downloadAudioPayload(greetingsObject)
                    }
                    com.valsaro.visualvoicemail.data.AudioStatus.Downloading.value -> {
                        binding.payloadProgressbar.visibility = View.VISIBLE
                        imagePlayPauseRecording.isEnabled = false
                    }
                    // A failed download offers a retry through a snackbar.
                    com.valsaro.visualvoicemail.data.AudioStatus.Error.value -> {
                        showPayloadErrorSnackbar(greetingsObject)
                    }
                    // A greeting marked downloaded is played only if its local file still exists;
                    // a missing file is downloaded again, just like a pending payload.
                    com.valsaro.visualvoicemail.data.AudioStatus.Downloaded.value -> {
                        val localFile = File(greetingsObject.audioLocalFile)
                        if (localFile.exists()) {
                            viewModel.setFilePath(greetingsObject.audioLocalFile)
                            Timber.tag("RecordNewGreetingFragment").d("Greeting file", Jargs.string("greetingFile Path", viewModel.getFilePath()))
                            viewModel.playDownloadedAudio()
                            binding.payloadProgressbar.visibility = View.GONE
                            imagePlayPauseRecording.isEnabled = true
                        } else {
                            binding.payloadProgressbar.visibility = View.VISIBLE
                            imagePlayPauseRecording.isEnabled = false
                            viewModel.downloadAudioPayload(greetingsObject)
                        }
                    }
                    else -> {}
                }
            }
        }

        // Fires after a rename finishes: it clears the progress state and puts the new name on the
        // title and into the fields used by the next rename.
        viewModel.getGreetingItemRenamed().observe(viewLifecycleOwner) { greetingObject ->
            viewModel.setShowProgress(false)
            selectedGreetingObject = greetingObject
            greetingFileName = greetingObject.name
            recordGreetingAppBar.setTitle(greetingFileName)
            recordGreetingAppBar.contentDescription = greetingFileName
            viewModel.showSnackBar(R.string.personal_greeting_saved)
        }

        // Observer live data from the greeting viewmodel.
        greetingViewModel.showDeletionProgress.observe(viewLifecycleOwner) { progress ->
            viewModel.setShowProgress(progress)
        }

        // Live data from the greeting viewmodel.
        greetingViewModel.deletionStatus.observe(viewLifecycleOwner) {
            // The value is a string resource id; null and 0 are ignored, and a successful name or
            // personal delete also disables the trash.
            it?.let {
                if (it != 0) {
                    if (it == R.string.name_greeting_deleted || it == R.string.personal_greeting_deleted) {
                        imageTrash.isEnabled = false
                        imageTrash.setColorFilter(resources.getColor(R.color.gray_disabled, null))
                    }
                    viewModel.showSnackBar(it)
                }
            }
        }

        // A one-shot event: the storage-full screen opens once per event and only while this
        // fragment is the current destination.
        viewModel.navigateToStorageError.observe(
            viewLifecycleOwner,
            EventObserver {
                if (it) {
                    val navController = findNavController()
                    navController.currentDestination?.let { curr ->
                        if (curr.id == R.id.recordNewGreetingFragment) {
                            val action =
                                MainNavigationDirections.actionGlobalStorageFullFragment()
                            navController.navigate(action)
                        }
                    }
                }
            },
        )

        // While the view model is processing a greeting request, the save dialog's controls are
        // disabled.
        viewModel.getProcessingGreetingRequest().observe(viewLifecycleOwner) { currentState ->
            updateGreetingSaveButton(!currentState)
        }

        // Carries the view model's decision for a back press: pop the screen, ask to confirm
        // discarding through a dialog for the current type, or open the save dialog.
        viewModel.getBackPopStackInvoke().observe(
            viewLifecycleOwner,
            EventObserver {
                Timber.tag("RecordNewGreetingFragment").d("back action ", Jargs.string("value", it.name))
                when (it) {
                    BackActionEnum.POP_BACK_STACK -> {
                        findNavController().popBackStack()
                    }
                    BackActionEnum.DISMISS_DIALOG -> {
                        val action =
                            RecordNewGreetingFragmentDirections.actionRecordNewGreetingFragmentToGreetingConfirmAlertDialogFragment(viewModel.getGreetingType())
                        findNavController().navigate(action)
                    }
                    BackActionEnum.SAVE_DIALOG -> {
                        dialogSavePersonalGreeting(true)
                    }
                    else -> {}
                }
            },
        )
        // Start/stop button either starts a new recording or stops the running one.
        viewModel.getCanStopStartRecording().observe(viewLifecycleOwner) { canStopStart ->
            imageStartStopRecording.setOnClickListener {
                // Each new value replaces the click listener, so the listener always uses the
                // latest flag: true requests permission and starts recording, anything else stops
                // the recording.
                if (canStopStart == true) {
                    recordGreetingsWithPermission()
                } else {
                    viewModel.stopRecording()
                }
            }
        }

        // Collected only while the view is at least STARTED; collection stops on stop and
        // restarts on start.
        viewLifecycleOwner.lifecycleScope.launch {
            // The show-progress state also toggles the save dialog's controls, the same way the
            // processing state does.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getShowProgress().asFlow().collect { currentState ->
                    updateGreetingSaveButton(!currentState)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector receives this fragment and is restarted together with the STARTED
                // state.
                SnackBarStateCollector(this@RecordNewGreetingFragment).collectSnackBarState()
            }
        }

        // The delete event is consumed only once, so a recreated view does not repeat a delete
        // that was already handled.
        greetingViewModel.deleteGreetingFromDialog.observe(viewLifecycleOwner) { event: Event<Boolean> ->
            event.getContentIfNotHandled()?.let { shouldDelete ->
                if (shouldDelete) {
                    deleteGreetingFromDialog()
                }
            }
        }
    }

    /**
     * Deletes either the server copy of an existing greeting or the local file of a new recording.
     */
    private fun deleteGreetingFromDialog() {
        // Runs in the fragment's lifecycle scope, not the view's, and sets the progress bar
        // description through the binding first.
        lifecycleScope.launch {
            binding.greetingsDetailsProgressBar.contentDescription = getString(R.string.deleting_greeting)
            viewModel.setDeleteInProgress(true)
            // The server delete needs both a selected greeting and its resource URI; if either is
            // missing only the in-progress flag is set. Its result arrives through
            // greetingViewModel.deletionStatus.
            if (viewModel.isGreetingExist()) {
                if (selectedGreetingObject != null) {
                    selectedGreetingObject!!.resourceUri?.let { resourceUri ->
                        greetingViewModel.deleteGreetingFromServer(
                            resourceUri,
                            viewModel.getGreetingType(),
                        )
                    }
                }
            } else {
                // A recording that was never uploaded exists only as a local file, so its result
                // is shown here at once.
                val fileToBeDeleted = viewModel.getFilePath()
                val isDeleted = viewModel.deleteGreetingLocal(fileToBeDeleted)
                val respMessage = if (isDeleted) {
                    if (viewModel.getGreetingType() == GreetingType.Personal.value) {
                        R.string.personal_greeting_deleted
                    } else {
                        R.string.name_greeting_deleted
                    }
                } else {
                    R.string.greeting_delete_error
                }
                viewModel.showSnackBar(respMessage)
            }
        }
    }

    /**
     * Restores the display from the view model, so after the view is recreated the chronometer
     * continues from the stored elapsed time, or stays frozen if it was not running.
     */
    private fun setupChronometer() {
        val greetingDuration = viewModel.getGreetingMaxDuration()
        // The running flag must already hold a value; the view model has to initialise it before
        // this runs.
        val initiate = viewModel.getChronometerRunning().value!!.not()
        val startTime = viewModel.getChronometerTimer().value ?: 0L
        startChronometer(startTime, greetingDuration, initiate)

        // Hands the view model callbacks for starting and stopping the display; a null start time
        // falls back to startChronometer's default of 0.
        viewModel.setChronometerControls({ startTime, duration, stop ->
            if (startTime == null) {
                startChronometer(duration = duration, initiate = stop)
            } else {
                startChronometer(startTime, duration, stop)
            }
        }, { reset ->
            stopChronometer(reset)
        })
    }

    /**
     * Shows startTimerInMillis as already elapsed and, when initiate is true, stops at once so the
     * display stays frozen at that time.
     */
    private fun startChronometer(startTimerInMillis: Long = 0L, duration: Int, initiate: Boolean) {
        // The duration is in milliseconds and is converted to whole seconds for the maximum text,
        // e.g. 180000 becomes 180.
        val maxDurationText = MessageUtils.convertDurationInSecondsToString(duration / 1000)
        chronometer.format = "%s/$maxDurationText"
        // Shifting the base back by the start time makes the chronometer count from that point; a
        // start time of 5000 shows five seconds elapsed.
        chronometer.base = SystemClock.elapsedRealtime() - startTimerInMillis
        val currentTimeString = chronometer.text
        AccessibilityUtil.setContentDescription(chronometer, getAccessibilityDescription(currentTimeString))
        chronometer.start()
        viewModel.startChronometer()
        // The view model is told about the start and then the stop, so its running flag ends as
        // not running.
        if (initiate) {
            val currentTimeString = chronometer.text
            AccessibilityUtil.setContentDescription(chronometer, getAccessibilityDescription(currentTimeString))
            chronometer.stop()
            viewModel.stopChronometer()
        }
    }

    /**
     * Stops the display; with reset true the base moves to now and a quick start and stop leaves
     * the display at zero.
     */
    private fun stopChronometer(reset: Boolean) {
        val currentTimeString = chronometer.text
        AccessibilityUtil.setContentDescription(chronometer, getAccessibilityDescription(currentTimeString))
        chronometer.stop()
        viewModel.stopChronometer()
        if (reset) {
            chronometer.base = SystemClock.elapsedRealtime()
            chronometer.start()
            chronometer.stop()
            viewModel.stopChronometer()
        }
    }

    /**
     * Each flag shows or hides one view: the seek bar, the waveform, the recording animation and
     * the recorder background.
     */
    private fun showHideRecordingViews(
        showSeekBar: Boolean,
        showWaveform: Boolean,
        showRecordingAnimation: Boolean,
        showRecorderBackground: Boolean,
    ) {
        if (showSeekBar) {
            greetingPlayAudioSeekbar.visibility = View.VISIBLE
        } else {
            greetingPlayAudioSeekbar.visibility = View.GONE
        }
        if (showWaveform) {
            greetingVectorMaster.visibility = View.VISIBLE
        } else {
            greetingVectorMaster.visibility = View.GONE
        }
        if (showRecordingAnimation) {
            audioRecordView.visibility = View.VISIBLE
            // The animation is loaded with the application context, and a grey colour is shown if
            // the image cannot be loaded.
            Glide.with(mApplication)
                .asGif()
                .load(R.raw.vm_equalizer)
                .error(R.color.object_gray_light)
                .into(audioRecordView)
        } else {
            audioRecordView.visibility = View.GONE
        }
        if (showRecorderBackground) {
            audioRecorderBackground.visibility = View.VISIBLE
        } else {
            audioRecorderBackground.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Cancels a delayed stop left by onPause, resumes playback if it was active before rotation,
     * and refreshes the record button from the current microphone permission.
     */
    override fun onResume() {
        Timber.tag("RecordNewGreetingFragment").d("onResume")
        super.onResume()
        // Only a job that has not run yet is cancelled; a finished job needs nothing.
        stopMediaJob?.run {
            if (isActive) cancel()
        }
        viewModel.isVMPlayingOnRotation?.let {
            if (it) {
                viewModel.playRecordedAudioAfterRotation()
            }
        }
        // The permission is checked on every resume because the user may grant or revoke it in
        // settings while this screen is in the background.
        if (ContextCompat.checkSelfPermission(
                mApplication,
                Manifest.permission.RECORD_AUDIO,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            imageStartStopRecording.setImageResource(R.drawable.ic_record_enbled)
            microphonePermissionAlertLayout.visibility = View.GONE
        } else {
            setRecordDisabledIcon()
        }
    }

    /**
     * Saves the audio status for a possible rotation, then schedules the media stop after
     * MIN_WAIT_TIME_TO_FINISH_MEDIA_PLAYER_START.
     */
    override fun onPause() {
        super.onPause()
        Timber.tag("RecordNewGreetingFragment").d("onPause")
        stopMediaJob?.run {
            if (isActive) {
                cancel()
            }
        }
        // Must run before the delayed stop, so the state saved for rotation is the one from before
        // stopMedia.
        viewModel.saveAudioStatusForRotation()
        // The delay gives the media player time to finish starting, and the job belongs to the
        // fragment's lifecycle scope.
        stopMediaJob = lifecycleScope.launch {
            delay(MIN_WAIT_TIME_TO_FINISH_MEDIA_PLAYER_START)
            viewModel.stopMedia()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Releases everything that holds the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the chronometer callbacks, so the view model can no longer reach views from this
        // destroyed binding.
        viewModel.setChronometerControls(null, null)

        /** Consider not storing the binding instance in a field
         * if not needed after [onDestroyView] */
        _binding = null
    }

    /**
     * The trash is enabled only for an existing greeting and when enable is true; otherwise it is
     * disabled and greyed.
     */
    private fun changeDeleteIconState(enable: Boolean) {
        if (viewModel.isGreetingExist() && enable) {
            imageTrash.isEnabled = true
            imageTrash.setColorFilter(resources.getColor(R.color.iconColorPrimary, null))
        } else {
            imageTrash.isEnabled = false
            imageTrash.setColorFilter(resources.getColor(R.color.gray_disabled, null))
        }
    }

    /**
     * Enables or disables the toolbar's save item and swaps its checkmark icon; the menu must
     * contain saveMenu.
     */
    private fun changeSaveIconState(enable: Boolean) {
        if (enable) {
            recordGreetingAppBar.toolbar.menu.findItem(R.id.saveMenu).isEnabled = true
            recordGreetingAppBar.toolbar.menu.findItem(R.id.saveMenu).setIcon(R.drawable.ic_checkmark)
        } else {
            recordGreetingAppBar.toolbar.menu.findItem(R.id.saveMenu).isEnabled = false
            recordGreetingAppBar.toolbar.menu.findItem(R.id.saveMenu).setIcon(R.drawable.ic_checkmark_gray)
        }
    }

    /**
     * Clears the microphone alert because recording is only started once the permission is
     * granted.
     */
    private fun startRecord() {
        viewModel.setRecordingStatus()
        microphonePermissionAlertLayout.visibility = View.GONE
    }

    /**
     * Renames an existing greeting, or uploads the recording as a new personal greeting with the
     * entered name.
     */
    private fun savePersonalGreeting(greetingName: String) {
        // For an existing greeting the rename is launched and a DIALOG_REQ_KEY result asks the
        // dialog to dismiss.
        selectedGreetingObject?.run {
            Timber.tag("RecordNewGreetingFragment").d("RenamingGreeting", Jargs.string("greetingId", greetingId))
            renamePersonalGreeting(this, greetingName)
            setFragmentResult("DIALOG_REQ_KEY", bundleOf("IS_DIALOG_DISMISS" to true))
        } ?: run { // saving for the first time, so the recording is uploaded as a new greeting
            // The first save moves the recording to a fixed path under the app's external files
            // directory before uploading it.
            val originalFile = File(viewModel.getFilePath())
            // For an external files directory D the file becomes D/Greetings/RecordInProgress
            // followed by the AMR extension.
            val dirPath = "${this.context?.getExternalFilesDir(null)?.absolutePath}/Greetings/RecordInProgress"
            val fileName = dirPath + AudioType.AMR.extension
            val newFile = File(fileName)
            // The upload uses the new path whatever renameTo returns.
            originalFile.renameTo(newFile)
            viewModel.uploadGreetingAsync(fileName, GreetingType.Personal.value, greetingName)
        }
    }

    /**
     * Pauses playback and freezes the chronometer without resetting it, then opens the naming
     * dialog.
     */
    private fun dialogSavePersonalGreeting(isSaveOption: Boolean) {
        viewModel.pauseStopMediaPlayer()
        stopChronometer(false)
        // Save mode starts with an empty name; rename mode prefills the current greeting name and
        // flags the dialog as a rename.
        val initValue = if (isSaveOption) "" else greetingFileName
        val action = RecordNewGreetingFragmentDirections.actionRecordNewGreetingFragmentToSavePersonalGreetingDialogFragment(currentGreetingName = initValue, isGreetingRename = !isSaveOption)
        findNavController().navigate(action)
    }

    /**
     * The rename runs in the fragment's lifecycle scope, and its result returns through
     * getGreetingItemRenamed.
     */
    private fun renamePersonalGreeting(greetingsObject: Greetings, newGreetingName: String) {
        lifecycleScope.launch {
            viewModel.renameGreetingByID(greetingsObject, newGreetingName)
        }
    }

    // Toggles progressbar and button state on save/rename.
    private fun updateGreetingSaveButton(shouldEnable: Boolean) {
        // Works on a local copy and does nothing unless the dialog is showing.
        val dialog = this.dialog
        if (dialog != null && dialog.isShowing) {
            // The dialog must contain the save, cancel, name and progress views with these ids,
            // otherwise the casts fail.
            val saveButton = dialog.findViewById<View>(R.id.buttonSave) as Button
            val cancelButton = dialog.findViewById<View>(R.id.buttonCancel) as Button
            val greetingName = dialog.findViewById<View>(R.id.editGreetingName) as EditText
            val progressBar = dialog.findViewById<View>(R.id.saveGreetingProgressBar) as ProgressBar

            // Toggles dialog button state.
            saveButton.isEnabled = shouldEnable
            cancelButton.isEnabled = shouldEnable
            greetingName.isEnabled = shouldEnable

            // Enabled controls use the primary colours and hide the progress bar; disabled ones
            // turn grey and show it.
            val progressState = if (shouldEnable) {
                saveButton.setBackgroundColor(ContextCompat.getColor(mApplication, R.color.colorPrimary))
                saveButton.setTextColor(ContextCompat.getColor(mApplication, R.color.white))
                View.GONE
            } else {
                saveButton.setBackgroundColor(ContextCompat.getColor(mApplication, R.color.gray))
                saveButton.setTextColor(ContextCompat.getColor(mApplication, R.color.darkGray))

                View.VISIBLE
            }

            progressBar.visibility = progressState
        }
    }

    /**
     * Registered while the fragment is being constructed, as the activity result API requires
     * registration before the fragment is started.
     */
    private val recordAudioPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(),
            { isGranted ->
                if (isGranted) {
                    // A granted permission starts recording at once; a denial shows the alert, a
                    // snackbar and the permissions dialog, and disables the record icon.
                    startRecord()
                } else {
                    viewModel.showSnackBar(R.string.microphone_permission)
                    microphonePermissionAlertLayout.visibility = View.VISIBLE
                    // The permissions dialog opens only when this fragment is still the current
                    // destination.
                    val navController = this.findNavController()
                    navController.currentDestination?.let { curr ->
                        if (curr.id == R.id.recordNewGreetingFragment) {
                            val action =
                                R.id.action_recordNewGreetingFragment_to_microphonePermissionsDialogFragment
                            navController.navigate(action, null, null)
                        }
                    }
                    setRecordDisabledIcon()
                }
            },
        )

    /**
     * Shows the record button as disabled and removes its spoken click action; it stays clickable,
     * so a tap goes through the permission check again.
     */
    private fun setRecordDisabledIcon() {
        imageStartStopRecording.setImageResource(R.drawable.ic_record_disabled)
        val contentDescription = mApplication.getString(R.string.record) + " " + mApplication.getString(R.string.disabled)
        imageStartStopRecording.setContentDescription(contentDescription)
        AccessibilityUtil.setActionClickDescription(imageStartStopRecording, null)
    }

    /**
     * With the permission recording starts; if the system suggests a rationale the alert is shown
     * instead of asking; otherwise the permission is requested.
     */
    internal fun recordGreetingsWithPermission() {
        if (ContextCompat.checkSelfPermission(
                mApplication,
                Manifest.permission.RECORD_AUDIO,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startRecord()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            Timber.tag("RecordNewGreetingFragment").d("requestPermissionRationale: RECORD_AUDIO")
            viewModel.showSnackBar(R.string.microphone_permission)
            microphonePermissionAlertLayout.visibility = View.VISIBLE
            setRecordDisabledIcon()
        } else {
            recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Keys for fragment results, bundles and saved state shared with the dialogs and with rotation
     * handling.
     */
    companion object {
        const val ACTION_DISCARD = "ACTION_DISCARD"
        const val DIALOG_NAME = "DIALOG_NAME"
        const val GREETING_NAME = "GREETING_NAME"
        const val GREETING_PERSONAL_SAVE_REQ = "GREETING_PERSONAL_SAVE_REQ"
        const val GREETING_REQ_KEY = "GREETING_REQ_KEY"
        const val MINIMAL_RECORDING_DURATION = 1000L // 1 second
        /**
         * Delay in milliseconds before onPause stops the media.
         */
        const val MIN_WAIT_TIME_TO_FINISH_MEDIA_PLAYER_START = 1000L // 1 second
        /**
         * Saved state key for whether audio was playing when the view was torn down.
         */
        const val PLAYING_ON_ROTATION = "PLAYING_ON_ROTATION"
        const val SAVE_GREETING = "SAVE_GREETING"
    }
}
