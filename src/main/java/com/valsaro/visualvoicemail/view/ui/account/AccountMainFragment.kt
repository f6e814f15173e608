package com.valsaro.visualvoicemail.view.ui.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentMainAccountBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountMainFragment : Fragment() {
    private val viewModel: AccountViewModel by sharedViewModel()
    private var _binding: FragmentMainAccountBinding? = null
    private val binding: FragmentMainAccountBinding
        get() = _binding!!

    private val accountHeaderLayout: AppBarToolbar
        get() = binding.accountHeaderLayout
    private val accountProgressBar: FrameLayout
        get() = binding.accountProgressBar
    private val accountUpgradeButton: Button
        get() = binding.accountUpgradeButton
    private val accountLearnMoreButton: Button
        get() = binding.accountLearnMoreButton
    private val accountDowngradeButton: Button
        get() = binding.accountDowngradeButton
    private val accountStartTrialButton: Button
        get() = binding.accountStartTrialButton
    private val accountEndTrialButton: Button
        get() = binding.accountEndTrialButton
    private val accountTypeGroup: LinearLayout
        get() = binding.accountTypeGroup

    /**
     * Function sets up accessibility for progress bar
     */
    private fun setUpAccessibility() {
        AccessibilityUtil.setActionClickDescription(accountProgressBar,
            null)
        viewModel.isLoadingProgressBar.observe(viewLifecycleOwner,  {
            if (findNavController().currentDestination?.id == R.id.accountMainFragment) {
                AccessibilityUtil.setAccessibilityFocus(
                    if (it) {
                        accountProgressBar
                    } else {
                        binding.accountHeaderLayout
                    }
                )
            }

        })
    }

    /**
     * Function sets up all buttons on click listeners
     */
    private fun setUpListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(accountUpgradeButton) { view ->
            onUpgradeClicked(this, view)
        }
        InstrumentationCallbacks.setOnClickListenerCalled(accountLearnMoreButton) { view ->
            onLearnMoreClicked(this, view)
        }
        InstrumentationCallbacks.setOnClickListenerCalled(accountDowngradeButton) { view ->
            onCancelPremiumClicked(this, view)
        }
        InstrumentationCallbacks.setOnClickListenerCalled(accountStartTrialButton) { view ->
            onStartTrialClicked(this, view)
        }
        InstrumentationCallbacks.setOnClickListenerCalled(accountEndTrialButton) { view ->
            onVerifyPremiumClicked(this, view)
        }
        accountHeaderLayout.setNavigationOnClickListener {
            // Clear progress bar state before leaving the screen
            viewModel.isLoadingProgressBar.value = false
            if (findNavController().currentDestination?.id
                == R.id.accountMainFragment
            ) {
                findNavController().navigateUp()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest { viewState ->
                    DialogsUtil.showSnackbar(binding.accountLayout,
                        getString(viewState.snackbarText), viewState.actionText, viewState.action)
                }
            }
        }
    }

    /**
     * Function set up a network state observer to handle view visibility
     */
    private fun setUpObserver() {
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) { connection ->
            if (connection) {
                binding.messagesInternetError.visibility = View.GONE
            } else {
                binding.messagesInternetError.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) { // first creation, not a restore
            viewModel.getCurrentUserStatus()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMainAccountBinding.inflate(inflater, container, false)
        with(binding) {
            accountViewModel = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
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
        setUpListeners()
        setUpAccessibility()
        setUpObserver()
    }

    companion object {
        /**
         * Function opens Cancel Premium Dialog upon user click on
         * account downgrade button
         */
        @JvmStatic
        @SuppressLint("NonConstantResourceId")
        fun onCancelPremiumClicked(fragment: AccountMainFragment, view: View) {
            if (fragment.findNavController().currentDestination?.id == R.id.accountMainFragment) {
                fragment.viewModel.setButtonClicked(view.id)
                fragment.findNavController().navigate(R.id.accountCancelPremiumDialogFragment, null, null)
            }
        }

        /**
         * Function opens Upgrade Process upon user click on
         * upgrade button
         */
        @JvmStatic
        @SuppressLint("NonConstantResourceId")
        fun onUpgradeClicked(fragment: AccountMainFragment, view: View) {
            if (fragment.findNavController().currentDestination?.id == R.id.accountMainFragment) {
                fragment.viewModel.setButtonClicked(view.id)
                val isAccountStandAlone = fragment.viewModel.isStandalone

                fragment.findNavController().navigate(if (isAccountStandAlone) {
                    R.id.bannerUpgradeStandaloneFragment
                } else {
                    R.id.trialBasicExpiredBuyPremDialogFragment
                }, null, null)
            }
        }

        /**
         * Function redirects user to premium verify page upon click
         * on end trial button
         */
        @JvmStatic
        @SuppressLint("NonConstantResourceId")
        fun onVerifyPremiumClicked(fragment: AccountMainFragment, view: View) {
            if (fragment.findNavController().currentDestination?.id == R.id.accountMainFragment) {
                fragment.viewModel.setButtonClicked(view.id)
                fragment.findNavController().navigate(AccountMainFragmentDirections.actionAccountFragmentToAccountVerifyDialogFragment())
            }
        }

        /**
         * Function redirects user to learn more page upon click
         * on learn more button
         */
        @JvmStatic
        @SuppressLint("NonConstantResourceId")
        fun onLearnMoreClicked(fragment: AccountMainFragment, view: View) {
            if (fragment.findNavController().currentDestination?.id == R.id.accountMainFragment) {
                val actionId = fragment.viewModel.accountLearnMoreNavigation.value
                if (actionId != null) {
                    fragment.viewModel.setButtonClicked(view.id)
                    fragment.findNavController().navigate(actionId, null, null)
                }
            }
        }

        /**
         * Function redirects user to start trial page upon click
         * on start trial button
         */
        @JvmStatic
        @SuppressLint("NonConstantResourceId")
        fun onStartTrialClicked(fragment: AccountMainFragment, view: View) {
            if (fragment.findNavController().currentDestination?.id == R.id.accountMainFragment) {
                fragment.viewModel.setButtonClicked(view.id)
                val isAccountStandAlone = fragment.viewModel.isStandalone

                fragment.findNavController().navigate(if (!isAccountStandAlone) R.id.startTrialDialogFragment else R.id.premiumErrorDialogFragment, null, null)
            }
        }
    }
}
