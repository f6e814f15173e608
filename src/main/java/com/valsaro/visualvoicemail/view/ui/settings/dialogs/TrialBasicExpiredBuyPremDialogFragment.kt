/*
 * Offers an upgrade once a trial or basic plan has expired, using the activity-shared
 * AccountViewModel. onCreateView binds the view model to the layout, and onViewCreated then wires
 * the cancel button and the observers. The premium button only gets its click handler after
 * accountUpgradeAction emits, and that value chooses between opening the trial flow and calling
 * upgradeAccount. Upgrade results replace this dialog with a success or error dialog, snackbar
 * states show while the fragment is started, and networkCallStatus shows or hides the single
 * progress dialog held in pd.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentTrialExpiredBuyPremDialogBinding
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TrialBasicExpiredBuyPremDialogFragment : BoundedDialogFragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so other screens see the same account
     * state.
     */
    private val viewModel: AccountViewModel by sharedViewModel()
    private var _binding: FragmentTrialExpiredBuyPremDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Holds at most one progress dialog at a time.
     */
    var pd: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentTrialExpiredBuyPremDialogBinding.inflate(inflater, container, false)
        binding.accountViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // Dismissed here so a showing progress dialog does not stay up after this view is gone.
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
    private fun setUpListener() {
        binding.cancelButton.setOnClickListener {
            // Acting only while this dialog is the current destination makes a repeated tap after
            // navigation has begun do nothing.
            if (findNavController().currentDestination?.id == R.id.trialBasicExpiredBuyPremDialogFragment) {
                findNavController().navigateUp()
            }
        }
    }

    private fun setUpObserver() {
        viewModel.accountUpgradeAction.observe(viewLifecycleOwner) {
            // The listener is replaced on each emission, so a click always uses the latest action
            // value.
            binding.goPremium.setOnClickListener { view ->
                if (findNavController().currentDestination?.id == R.id.trialBasicExpiredBuyPremDialogFragment) {
                    // The trial banner action pops this dialog and opens the premium error dialog
                    // for standalone users or the start-trial dialog for others; any other action
                    // starts the upgrade.
                    if (it == R.string.banner_trial_action) {
                        findNavController().popBackStack()
                        val isStandaloneUser = viewModel.isStandalone
                        findNavController()
                            .navigate(
                                if (isStandaloneUser) R.id.premiumErrorDialogFragment
                                else R.id.startTrialDialogFragment
                            )
                    } else {
                        viewModel.upgradeAccount()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Collection pauses when the fragment drops below STARTED and resumes when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest { value ->
                    DialogsUtil.showSnackbar(
                        binding.trialLayout,
                        getString(value.snackbarText),
                        value.actionText,
                        value.action
                    )
                }
            }
        }
        viewModel.accountUpgradeStatus.observe(viewLifecycleOwner) {
            if (findNavController().currentDestination?.id == R.id.trialBasicExpiredBuyPremDialogFragment) {
                // navigateUp removes this dialog first, so true opens the success dialog in its
                // place and false opens the error dialog.
                findNavController().navigateUp()
                findNavController().navigate(if (it) R.id.premiumSuccessfulDialogFragment else R.id.premiumErrorDialogFragment)
            }
        }
        viewModel.networkCallStatus.observe(viewLifecycleOwner) {
            if (it) {
                // Dismissing any earlier dialog first means repeated true values leave only one on
                // screen.
                pd?.dismiss()
                pd = ProgressDialog.show(activity, null, null, true)
                pd?.setContentView(R.layout.progress_dialog_layout)
                // A transparent window leaves only the custom progress layout visible.
                pd?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else
                pd?.let { pd ->
                    if (pd.isShowing) {
                        pd.dismiss()
                    }
                }
        }
    }
}
