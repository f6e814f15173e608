/*
 * A dialog fragment showing a banner that offers the user an upgrade, backed by the
 * AccountViewModel. onCreateView inflates the data-bound layout and onViewCreated wires the
 * buttons and the observers, so binding must exist before either runs. Pressing go premium either
 * starts an upgrade through the view model or swaps the banner for a trial or error dialog. The
 * upgrade result comes back through accountUpgradeStatus, which replaces the banner with a success
 * or error dialog. Network activity toggles a progress dialog, and snackbar events are shown over
 * the layout.
 */
package com.valsaro.visualvoicemail.view.ui.account.banner

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentBannerUpgradeStandaloneBinding
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment to show banner for upgrade user to premium standalone plan
 */

class BannerUpgradeStandaloneFragment : BoundedDialogFragment() {

    /**
     * Obtained via sharedViewModel, so other fragments of the same activity work on the same
     * instance and its state.
     */
    internal val viewModel: AccountViewModel by sharedViewModel()
    private var _binding: FragmentBannerUpgradeStandaloneBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!
    /**
     * Progress dialog driven by networkCallStatus; at most one is kept, and it is dismissed when
     * the view goes away.
     */
    var pd: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBannerUpgradeStandaloneBinding.inflate(inflater, container, false)
        binding.accountViewModel = viewModel
        // Lets the layout's data binding expressions observe LiveData on the view model with the
        // view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so the dialog window does not outlive the
        // fragment's view.
        pd?.dismiss()
        pd = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
        setUpObserver()
    }

    /**
     * Listener
     */
    private fun setUpListener() {
        cancelButton.setOnClickListener {
            // Pops only while this banner is the current destination, so a repeated or late click
            // cannot pop another screen.
            if (findNavController().currentDestination?.id == R.id.bannerUpgradeStandaloneFragment) {
                findNavController().popBackStack()
            }
        }
    }

    private fun setUpObserver() {
        val message = viewModel.accountUpgradeAction
        message.observe(viewLifecycleOwner) { action ->
            goPremium.setOnClickListener {
                if (findNavController().currentDestination?.id == R.id.bannerUpgradeStandaloneFragment) {
                    // Any action other than the trial action, including null, starts the upgrade;
                    // its outcome arrives via accountUpgradeStatus below.
                    if (action == null || action != R.string.banner_trial_action) {
                        viewModel.upgradeAccount()
                    } else {
                        // The banner is removed first; then a non-standalone user goes to the
                        // trial dialog and a standalone user to the error dialog.
                        findNavController().navigateUp()
                        val isStandalone = viewModel.isStandalone
                        findNavController().navigate(
                            if (!isStandalone) R.id.startTrialDialogFragment else R.id.premiumErrorDialogFragment,
                            null,
                            null
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is STARTED and restarts on each start;
            // collectLatest drops a pending item when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest { data ->
                    DialogsUtil.showSnackbar(
                        binding.trialLayout,
                        getString(data.snackbarText),
                        data.actionText,
                        data.action
                    )
                }
            }
        }

        val upgradeStatus = viewModel.accountUpgradeStatus
        upgradeStatus.observe(viewLifecycleOwner) { status ->
            if (findNavController().currentDestination?.id == R.id.bannerUpgradeStandaloneFragment) {
                // The banner is popped before navigating: true opens the success dialog, false the
                // error dialog.
                findNavController().popBackStack()
                findNavController().navigate(
                    if (status!!) R.id.premiumSuccessfulDialogFragment else R.id.premiumErrorDialogFragment,
                    null,
                    null
                )
            }
        }

        val networkStatus = viewModel.networkCallStatus
        networkStatus.observe(viewLifecycleOwner) { update ->
            if (update!!) {
                // Any earlier dialog is dismissed first so repeated true values never stack
                // dialogs.
                pd?.dismiss()
                pd = ProgressDialog.show(activity, null, null, true)
                pd?.apply {
                    // The default indeterminate content is swapped for a custom layout on a
                    // transparent window.
                    setContentView(R.layout.progress_dialog_layout)
                }
                pd?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                pd?.apply {
                    if (isShowing) dismiss()
                }
            }
        }
    }

    /**
     * Read through binding on each access, so these are only usable while the view exists.
     */
    private val cancelButton: Button
        get() = binding.cancelButton

    private val goPremium: Button
        get() = binding.goPremium
}
