package com.valsaro.visualvoicemail.view.ui.settings

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentVmTranscriptionsBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.viewmodel.EmailSettingsViewModel
import com.valsaro.visualvoicemail.viewmodel.VmTranscriptionsViewModel
import kotlinx.coroutines.launch
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VmTranscriptionsFragment : Fragment() {
    private val viewModel: VmTranscriptionsViewModel by sharedViewModel()
    internal val emailViewModel by sharedViewModel<EmailSettingsViewModel>()
    private val mApplication by inject<Application>()
    private lateinit var emailCheckedChangeListener: CompoundButton.OnCheckedChangeListener
    private lateinit var smsCheckedChangeListener: CompoundButton.OnCheckedChangeListener
    private var _binding: FragmentVmTranscriptionsBinding? = null


    internal val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVmTranscriptionsBinding.inflate(inflater, container, false)
        binding.vmTranscriptionsViewModel = viewModel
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
        Timber.tag(TAG).d("setting up switches 0")
        if (!viewModel.transcriptionsFeatureCheck) {
            viewModel.setUpCheckUncheckToggles()
            viewModel.transcriptionsFeatureCheck = true
        }
        setUpToggleStateChangeListener()
        setUpListener()
        setUpObserver()
        setUpAccessibility()
    }

    private fun setUpAccessibility() {
        AccessibilityUtil.setActionClickDescription(binding.transcriptionsProgressBar, null)
        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading: Boolean ->
            if (!isLoading && binding.transcriptionsProgressBar.isAccessibilityFocused) {
                AccessibilityUtil.setAccessibilityFocus(
                    if (viewModel.bannerVisibility.value == true) binding.transcriptBannerHeader
                    else binding.vmTranscriptionsDeliveryOptionTitle
                )
            }
        }

        viewModel.accessibilityCustomDescription.observe(viewLifecycleOwner) { it: String? ->
            it?.let {
                AccessibilityUtil.setContentDescription(
                    binding.vmTranscriptionEmailToggle,
                    it
                )
            }
        }

        AccessibilityUtil.setContentDescription(
            binding.vmTranscriptionSmsToggle,
            "${(binding.vmTranscriptionSmsInputTitle.text)}, " +
                    binding.vmTranscriptionSmsToggle.text
        )
    }

    private fun setUpListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.emailBladeLayout) {
            onEmailBladeClick(this, it)

        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.bannerDismiss) {
            onBannerDismissClick(this, it)
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.bannerUpdate) {
            onBannerUpdateClick(this, it)
        }
        binding.vmTranscriptionsAppBar.setNavigationOnClickListener {
            if (findNavController().currentDestination?.id == R.id.vmTranscriptionsFragment)
                findNavController().navigateUp()
        }
    }

    private fun setUpObserver() {
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) {
            if (it)
                binding.messagesInternetError.visibility = View.GONE
            else
                binding.messagesInternetError.visibility = View.VISIBLE
        }
        // The listener is detached while the switch is set so the programmatic change is not reported back.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.smsSwitchToggleProgrammatically.collect {
                binding.vmTranscriptionSmsToggle.setOnCheckedChangeListener(null)
                binding.vmTranscriptionSmsToggle.isChecked = it
                binding.vmTranscriptionSmsToggle.setOnCheckedChangeListener(
                    smsCheckedChangeListener
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.emailSwitchToggleProgrammatically.collect {
                binding.vmTranscriptionEmailToggle.setOnCheckedChangeListener(null)
                binding.vmTranscriptionEmailToggle.isChecked = it
                binding.vmTranscriptionEmailToggle.setOnCheckedChangeListener(
                    emailCheckedChangeListener
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.snackBarState.collect {
                Snackbar.make(
                    binding.vmTranscriptionsLayout, getString(it.snackbarText),
                    -1
                ).show()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                emailViewModel.snackBarState.collect {
                    DialogsUtil.showSnackbar(
                        binding.vmTranscriptionsLayout,
                        getString(it.snackbarText),
                        it.actionText,
                        it.action
                    )
                }
            }
        }
    }

    private fun setUpToggleStateChangeListener() {
        smsCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, checked ->
            onSmsToggleChanged(this, button, checked)
        }
        emailCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, checked ->
            onEmailToggleChanged(this, button, checked)
        }
    }

    companion object {
        private const val TAG = "VmTranscriptionsFragment"

        @JvmStatic
        fun onBannerDismissClick(fragment: VmTranscriptionsFragment, v: View) =
            fragment.apply {
                if (findNavController().currentDestination?.id == R.id.vmTranscriptionsFragment)
                    viewModel.dismissBanner()
            }

        @JvmStatic
        fun onEmailBladeClick(fragment: VmTranscriptionsFragment, v: View) = fragment.apply {
            if (findNavController().currentDestination?.id == R.id.vmTranscriptionsFragment)
                findNavController().navigate(R.id.emailSettingsFragment)
        }

        @JvmStatic
        fun onBannerUpdateClick(fragment: VmTranscriptionsFragment, v: View) = fragment.apply {
            if (findNavController().currentDestination?.id == R.id.vmTranscriptionsFragment)
                findNavController().navigate(R.id.accountMainFragment)
        }

        @JvmStatic
        fun onEmailToggleChanged(
            fragment: VmTranscriptionsFragment,
            compoundButton: CompoundButton,
            b: Boolean
        ) = fragment.apply {
            viewModel.setEmail(b)
        }

        @JvmStatic
        fun onSmsToggleChanged(
            fragment: VmTranscriptionsFragment,
            compoundButton: CompoundButton,
            b: Boolean
        ) = fragment.apply {
            viewModel.setSms(b)
        }
    }
}
