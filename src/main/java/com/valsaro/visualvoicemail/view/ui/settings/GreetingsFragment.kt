/*
 * Builds a settings screen where the user picks which of two greeting kinds, a name greeting or a
 * personal greeting, is active, and opens screens to record or choose one. After onCreateView
 * inflates the binding, onViewCreated wires the click listeners and then registers observers on
 * the shared GreetingsViewModel. Whenever the view model's greetings list changes, the observer
 * derives both check boxes and the detail texts from it. Check-box clicks ask the view model to
 * set or remove a default flag. Snackbars, the refresh spinner, the network banner and the audio
 * permission status all arrive as view model LiveData, or as a flow collected while the view is
 * started.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.databinding.FragmentGreetingsBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import com.valsaro.visualvoicemail.model.permissions.PermStatus
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.AccessibilityUtil.Companion.setDurationText
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.utils.GreetingFlagEnum
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GreetingsFragment : Fragment() {

    /**
     * Set by the greetings observer to whether the latest list holds a Name-type greeting;
     * onRecordNameGreetingClicked reads it to decide whether to pass an existing greeting id.
     */
    private var isNameGreetingExist: Boolean = false
    private var audioLocalFile: String = ""
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentGreetingsBinding
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the hosting activity and shared
     * with other fragments of that activity.
     */
    private val viewModel: GreetingsViewModel by sharedViewModel()
    private val mApplication: Application by inject()
    private val navigation: NavController by lazy { findNavController() }
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED.
     */
    private val requestAudioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> onAudioPermissionResult(isGranted) }


    /**
     * The granted flag is ignored; the view model re-reads the permission itself, and the
     * recordAudioPermStatus observer reacts to the status it publishes.
     */
    private fun onAudioPermissionResult(isGranted: Boolean) {
        viewModel.checkAudioPermission()
    }

    private fun setUpAccessibility() {
        AccessibilityUtil.setActionClickDescription(binding.greetingsSelectionProgressBarLayout, null)
    }

    /**
     * Needs the binding, so it may run only after onCreateView; onViewCreated calls it first.
     */
    private fun setUpComponents() {

        AccessibilityUtil.setActionClickDescription(binding.checkNameGreeting, getString(R.string.activate_action))
        AccessibilityUtil.setActionClickDescription(binding.checkPersonalGreeting, getString(R.string.activate_action))

        binding.layoutNameGreeting.setOnClickListener {
            onRecordNameGreetingClicked(it)
        }
        binding.layoutPersonalGreeting.setOnClickListener {
            onPersonalGreetingClicked(it)
        }
        binding.topbarGreetings.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.checkNameGreeting.setOnClickListener { onNameGreetingCheckClicked(it) }
        binding.checkPersonalGreeting.setOnClickListener { onPersonalGreetingCheckClicked(it) }
        binding.swipeRefreshGreetings.setOnRefreshListener { onSwipeRefresh() }
    }

    /**
     * Keeps the two boxes exclusive: a ticked name box is unticked first, and isChanged records
     * this so the tick can be restored on failure. If a personal greeting already carries the CNS
     * on flag and the view model reports the box as checked, that flag is removed. Otherwise the
     * personal greeting with localDefault 1 is made default.
     */
    private fun onPersonalGreetingCheckClicked(view: View) {
        Timber.tag("GreetingsFragment").d("Personal Greeting check clicked.")
        var isChanged = false
        if (binding.checkNameGreeting.isChecked) {
            isChanged = true
            binding.checkNameGreeting.isChecked = false
        }

        val selectedPersonalGreeting = viewModel.allGreetingsLiveData.value?.find {
            it.type == GreetingType.Personal.value && it.flag == GreetingFlagEnum.CNS_GREETING_ON.value
        }
        if (selectedPersonalGreeting != null && viewModel.isPersonalGreetingChecked.value == true) {
            viewModel.removeDefaultGreetingFlag(selectedPersonalGreeting, isPersonalGreeting = true)
        } else {
            val personalGreeting = viewModel.allGreetingsLiveData.value?.find {
                it.type == GreetingType.Personal.value && it.localDefault == 1
            }
            if (personalGreeting != null) {
                viewModel.setDefaultGreeting(personalGreeting, isPersonalGreeting = true)
            } else {
                // Example: the name box was ticked and no personal greeting has localDefault 1. A
                // snackbar shows, personal is unticked and name is re-ticked, leaving the screen
                // as it was.
                viewModel.showSnackbar(R.string.personal_greeting_not_available)
                viewModel.setPersonalGreetingCheck(false)
                if (isChanged) {
                    viewModel.setNameGreetingCheck(true)
                }
            }

        }
    }
    /**
     * The spinner itself is driven by the refreshIndicatorOn observer, not here.
     */
    private fun onSwipeRefresh() {
        Timber.tag("GreetingsFragment").d("greetings swipe refresh")
        viewModel.doRefreshGreetings(mApplication, viewLifecycleOwner)
    }

    /**
     * The greeting type is always passed. The id and the exists flag are added only when the last
     * list held a name greeting; if viewModel.nameGreeting is null, only the flag is added.
     */
    private fun onRecordNameGreetingClicked(view: View) {
        val bundle = Bundle()
        bundle.putString(getString(R.string.greeting_type), GreetingType.Name.value)

        if (isNameGreetingExist) {
            viewModel.nameGreeting?.let { bundle.putLong("greetingId", it.id) }
            bundle.putBoolean(getString(R.string.isGreetingExist), true)
        }
        findNavController().navigate(
            R.id.action_greetingsFragment_to_recordNewGreetingFragment,
            bundle
        )
    }

    private fun onPersonalGreetingClicked(view: View) {
        val action = GreetingsFragmentDirections.actionGreetingsFragmentToPersonalGreetingFragment()
        findNavController().navigate(action)
    }

    /**
     * Mirrors the personal handler with two differences. Any Name greeting with a non-null flag
     * counts as the current selection, and the fallback is the first Name greeting whatever its
     * localDefault.
     */
    private fun onNameGreetingCheckClicked(view: View) {
        Timber.tag("GreetingsFragment").d("Name Greeting check clicked.")
        var isChanged = false
        if (binding.checkPersonalGreeting.isChecked) {
            isChanged = true
            binding.checkPersonalGreeting.isChecked = false
        }

        val selectedNameGreeting = viewModel.allGreetingsLiveData.value?.find {
            it.type == GreetingType.Name.value && it.flag != null
        }
        if (selectedNameGreeting != null && viewModel.isNameGreetingChecked.value == true) {
            viewModel.removeDefaultGreetingFlag(selectedNameGreeting, isPersonalGreeting = false)
        } else {
            val nameGreeting = viewModel.allGreetingsLiveData.value?.find {
                it.type == GreetingType.Name.value
            }
            if (nameGreeting != null) {
                viewModel.setDefaultGreeting(nameGreeting, isPersonalGreeting = false)
            } else {
                viewModel.showSnackbar(R.string.name_greeting_not_available)
                viewModel.setNameGreetingCheck(false)
                if (isChanged) {
                    viewModel.setPersonalGreetingCheck(true)
                }
            }
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so each stops when the view is destroyed and is
     * registered again when the view is recreated.
     */
    private fun setUpObserver() {
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) { isNetworkAvailable ->
            binding.messagesInternetError.visibility =
                if (isNetworkAvailable) View.GONE else View.VISIBLE
        }
        // On each emission, caches the first greeting of each type in the view model and refreshes
        // the local fields before updateSelectionState re-derives the checks and texts.
        viewModel.allGreetingsLiveData.observe(viewLifecycleOwner) { greeting ->

            val nameGreeting = greeting.find { it.type == GreetingType.Name.value }
            val personalGreeting = greeting.find { it.type == GreetingType.Personal.value }

            viewModel.nameGreeting = nameGreeting
            viewModel.personalGreeting = personalGreeting
            if (nameGreeting != null) {
                isNameGreetingExist = true
                audioLocalFile = nameGreeting.audioLocalFile
            } else {
                isNameGreetingExist = false
                audioLocalFile = ""
            }

            updateSelectionState(greeting)

        }

        // A non-zero value is a string resource id shown as a snackbar; 0 means no deletion
        // message is pending.
        viewModel.deletionStatus.observe(viewLifecycleOwner) {
            it?.let {
                if (it != 0)
                    viewModel.showSnackbar(it)
            }
        }

        // NEED_CHECK starts the system permission dialog, whose result comes back through
        // onAudioPermissionResult. GRANTED and OPTIONAL_DENIED both open the record screen, the
        // latter with an extra snackbar. Any other status does nothing.
        viewModel.recordAudioPermStatus.observe(viewLifecycleOwner) {
            if (it == PermStatus.NEED_CHECK) {
                requestAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            } else if (it == PermStatus.GRANTED || it == PermStatus.OPTIONAL_DENIED) {
                findNavController().navigate(GreetingsFragmentDirections.actionGreetingsFragmentToRecordNewGreetingFragment())
                if (it == PermStatus.OPTIONAL_DENIED) {
                    viewModel.showSnackbar(R.string.permissionAudioRecordToast)
                }
            }
        }

        // The value is applied only when getContentIfNotHandled returns non-null; it sets the
        // spinner and announces loading when it turns on.
        viewModel.refreshIndicatorOn.observe(viewLifecycleOwner) { refreshIndicatorOn ->
            refreshIndicatorOn.getContentIfNotHandled()?.let {
                Timber.tag("GreetingsFragment").d("Refresh indicator changed.",
                    Jargs.bool("refreshIndicatorOn", it))
                binding.swipeRefreshGreetings.isRefreshing = it
                if (it) {
                    binding.swipeRefreshGreetings.announceForAccessibility(getString(R.string.loading))
                }
            }
        }
        // repeatOnLifecycle(STARTED) collects only while the view is started, cancels on stop and
        // restarts on the next start. Before each snackbar, a pending deletion message is reset to
        // 0, so the deletionStatus observer, which skips 0, does not show it again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collect {
                    val rootView = binding.greetingsLayout
                    if (viewModel.deletionStatus.value == R.string.personal_greeting_deleted) {
                        viewModel.setDeletionStatus(0)
                    } else if (viewModel.deletionStatus.value == R.string.name_greeting_deleted) {
                        viewModel.setDeletionStatus(0)
                    }
                    DialogsUtil.showSnackbar(
                        rootView, getString(it.snackbarText), R.string.dismiss, null)
                }
            }
        }

        // Only a null sync state triggers a refresh; any other value leaves the list untouched.
        viewModel.greetingsSyncState.observe(viewLifecycleOwner) {
            if (it == null) {
                viewModel.doRefreshGreetings(mApplication, viewLifecycleOwner)
            }
        }
    }

    /**
     * The name greeting takes priority. If both a Name and a Personal greeting carry GREETING_ON,
     * only the name box is ticked; with neither, both are cleared.
     */
    private fun updateSelectionState(greetings: List<Greetings>) {
        val name = greetings.any {
            it.type == GreetingType.Name.value && it.flag == Flag.GREETING_ON.displayName
        }
        val personal = greetings.any {
            it.type == GreetingType.Personal.value && it.flag == Flag.GREETING_ON.displayName
        }
        when {
            name -> {
                viewModel.setNameGreetingCheck(true)
                viewModel.setPersonalGreetingCheck(false)
            }

            personal -> {
                viewModel.setNameGreetingCheck(false)
                viewModel.setPersonalGreetingCheck(true)
            }

            else -> {   // both disabled
                viewModel.setNameGreetingCheck(false)
                viewModel.setPersonalGreetingCheck(false)
            }
        }

        // Fills the detail texts. The name line shows the name greeting's duration, or the record
        // prompt and a matching content description when there is none.
        lifecycleScope.launch {

            val nameGreeting = greetings.find { it.type == GreetingType.Name.value }
            if (nameGreeting != null) {
                binding.nameGreetingDetail.setDurationText(
                    MessageUtils.convertDurationInSecondsToString(nameGreeting.duration), nameGreeting.duration)
            }
            else {
                binding.nameGreetingDetail.text = getString(R.string.recordYourName)
                AccessibilityUtil.setContentDescription(binding.nameGreetingDetail, getString(R.string.recordYourName))
            }

            val personalGreetings = greetings.filter { it.type == GreetingType.Personal.value }
            // Example: personal A has no flag and localDefault 0, and personal B has localDefault
            // 1. B comes first among matches, so B's name is shown.
            val personal =
                personalGreetings.firstOrNull { it.flag == Flag.GREETING_ON.displayName || it.localDefault == 1 }
            if (personal != null) {
                binding.personalGreetingDetail.text = personal.name
            } else
                binding.personalGreetingDetail.text = getString(R.string.recordPersonalGreeting)
        }
    }

    /**
     * Setting lifecycleOwner and greetingsViewModel lets the layout's binding expressions read the
     * view model's LiveData and update with the view lifecycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentGreetingsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.greetingsViewModel = viewModel
        return binding.root
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.resetPermBundles()
    }

    /**
     * The order matters: listeners are attached before observers, so the first LiveData values
     * land on fully wired views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpComponents()
        setUpObserver()
        setUpAccessibility()
    }

}
