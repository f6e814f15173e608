package com.valsaro.visualvoicemail.view.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSetupMainBinding
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.oobe.BombOutChance
import com.valsaro.visualvoicemail.oobe.Finished
import com.valsaro.visualvoicemail.oobe.GetStarted
import com.valsaro.visualvoicemail.oobe.Initial
import com.valsaro.visualvoicemail.oobe.PhonePermissions
import com.valsaro.visualvoicemail.oobe.SecondPhoneInfo
import com.valsaro.visualvoicemail.oobe.SecondPhonePermission
import com.valsaro.visualvoicemail.oobe.SecondRun
import com.valsaro.visualvoicemail.oobe.ServiceActivate
import com.valsaro.visualvoicemail.oobe.ServiceAuthentication
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationInternetError
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationMobileDataError
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationServerError
import com.valsaro.visualvoicemail.oobe.TranslateInfo
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SetupMainFragment : Fragment() {
    private var _binding: FragmentSetupMainBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!
    private lateinit var navController: NavController
    private val navDestinationListener =
        NavController.OnDestinationChangedListener(::onNavDestinationChanged)

    private val viewModel by activityViewModel<SetupViewModel>()
    private val prefs: Prefs by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupMainBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::navController.isInitialized) {
            navController.removeOnDestinationChangedListener(navDestinationListener)
        }
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Constants.IS_MVNO_FLAVOR) {
            binding.setupSubtitle.setVisibility(View.INVISIBLE)
        }

        val navHostFragment =
            activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_setup_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(navDestinationListener)

        setupLanguage()

        setUpListeners()
        setUpObserver()
    }

    // Lifecycle event codes: 0 = start, 1 = stop, 2 = pause, 3 = resume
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

    private fun resetComponents() {
        binding.setupLayoutChild1.visibility = View.VISIBLE
        binding.setupBackground.visibility = View.VISIBLE
        binding.setupButton.visibility = View.GONE
        binding.setupSemiGrayLayout.visibility = View.GONE
        binding.setupActivatingLayout.visibility = View.GONE
        binding.setupTitleLayout.visibility = View.GONE
        binding.setupLoadingLayout.visibility = View.INVISIBLE
        binding.setupPermissionText.text = getString(R.string.blankText)
        binding.setupPermissionText.visibility = View.GONE
        binding.setupDesc.visibility = View.GONE
        binding.setupSubDesc.visibility = View.GONE
    }

    private fun setUpListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.setupButton, ::onSetupButtonClick)
    }

    private fun setUpObserver() {
        viewModel.setupState.observe(viewLifecycleOwner) { oobeState ->
            resetComponents()
            Timber.tag("SetupMainFragment").d("oobeState=$oobeState")
            when (oobeState) {
                Initial -> {
                    binding.setupLoadingLayout.visibility = View.VISIBLE
                }
                GetStarted -> {
                    viewModel.checkValidSimOrWifiState()
                    if (viewModel.invalidWifiState || viewModel.invalidSim) {
                        AccessibilityUtil.setAccessibilityFocus(binding.setupPermissionText)
                    }
                    if (viewModel.invalidSim) {
                        // if invalid Sim, then hide the get started button.
                        binding.setupButton.visibility = View.GONE
                    } else {
                        binding.setupButton.visibility = View.VISIBLE
                    }
                    binding.setupTitleLayout.visibility = View.VISIBLE
                    binding.setupButton.text = getString(R.string.setupStartButton)
                    binding.setupButton.contentDescription = getString(R.string.setupStartButton)
                    AccessibilityUtil.setAccessibilityFocus(binding.setupTitleLayout)
                }
                PhonePermissions -> {
                    binding.setupTitleLayout.visibility = View.VISIBLE
                }
                TranslateInfo -> {
                    binding.setupTitleLayout.visibility = View.VISIBLE
                    binding.setupTitle1.visibility = View.GONE
                    binding.setupTitle2.visibility = View.GONE
                    binding.setupSubtitle.visibility = View.VISIBLE
                    binding.setupSubtitle.text = getString(R.string.setupSubtitleTranslate)
                    binding.setupButton.visibility = View.VISIBLE
                    binding.setupButton.text = getString(R.string.setupContinueContactsButton)
                    binding.setupButton.contentDescription =
                        getString(R.string.setupContinueContactsButton)
                    binding.setupDesc.visibility = View.VISIBLE
                    binding.setupDesc.text = getString(R.string.setupTranslateDescription)
                    binding.setupSubDesc.visibility = View.VISIBLE
                    binding.setupSubDesc.text = getString(R.string.setupTranslateCondition)
                    AccessibilityUtil.setAccessibilityFocus(binding.setupTitleLayout)
                }
                SecondRun -> {
                    binding.setupLoadingLayout.visibility = View.VISIBLE
                }
                SecondPhoneInfo -> {
                    binding.setupButton.visibility = View.VISIBLE
                    binding.setupButton.text = getString(R.string.setupContinuePhoneButton)
                    binding.setupButton.contentDescription =
                        getString(R.string.setupContinuePhoneButton)
                    binding.setupPermissionText.text = getString(R.string.setupPhonePermission)
                    binding.setupPermissionText.visibility = View.VISIBLE
                    AccessibilityUtil.setAccessibilityFocus(binding.setupPermissionText)
                }
                SecondPhonePermission -> {
                    binding.setupPermissionText.text = getString(R.string.setupPhonePermission)
                    binding.setupPermissionText.visibility = View.VISIBLE
                    AccessibilityUtil.setAccessibilityFocus(binding.setupPermissionText)
                }
                ServiceAuthentication,
                ServiceActivate ->
                {
                    binding.setupSemiGrayLayout.visibility = View.VISIBLE
                    binding.setupActivatingLayout.visibility = View.VISIBLE
                }
                ServiceAuthenticationInternetError,
                ServiceAuthenticationMobileDataError -> {
                    // Nothing to update for these states
                }
                is ServiceAuthenticationServerError -> {
                    // Nothing to update for this state
                }

                Finished -> {
                    binding.setupLoadingLayout.visibility = View.VISIBLE
                }
                is BombOutChance -> {
                    binding.setupTitleLayout.visibility = View.VISIBLE
                }
                else -> {
                    // No need for extra UI updates in this current OOBE state
                    Timber.tag("SetupMainFragment")
                        .d("No need for extra UI updates in this current OOBE state", Jargs.string("oobe", oobeState.toString()))
                }
            }
        }
    }

    private fun onSetupButtonClick(view: View) {
        viewModel.nextState()
    }

    private fun setupLanguage() {
        lifecycleScope.launch {
            val currentLanguage = AppCompatDelegate.getApplicationLocales().toLanguageTags()
            if (currentLanguage.isEmpty()) {
                val lanSelected = prefs.languageInAppSelected.first()
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(lanSelected.locale.language)
                )
            }
        }
    }

    private fun onNavDestinationChanged(
        controller: NavController,
        dest: NavDestination,
        args: Bundle?
    ) {
        Timber.tag("SetupMainFragment").d("onDestinationChanged", Jargs.type("frag_dest", dest.toString()))
    }
}
