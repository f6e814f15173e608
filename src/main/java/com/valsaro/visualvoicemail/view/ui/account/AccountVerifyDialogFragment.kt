/*
 * Shows an account-verification dialog where the user can cancel, downgrade, end a trial or dial
 * customer care, with each action going through an AccountViewModel shared with the host activity.
 * onCreateView prepares the view model and binds it to the layout, then onViewCreated registers
 * observers before click listeners. The observers show a progress dialog during network calls and
 * snackbars while started. They also react to the end-trial result. The binding and progress
 * dialog exist only between onCreateView and onDestroyView.
 */
package com.valsaro.visualvoicemail.view.ui.account

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentAccountVerifyDialogBinding
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import com.valsaro.visualvoicemail.viewmodel.EmailSettingsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountVerifyDialogFragment : BoundedDialogFragment() {
    private var progressDialog: ProgressDialog? = null
    private var _binding: FragmentAccountVerifyDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifetime code may
     * use it.
     */
    private val binding get() = _binding!!
    internal val viewModel by sharedViewModel<AccountViewModel>()
    private val vmViewModel by sharedViewModel<EmailSettingsViewModel>()
    private val prefs : Prefs by inject()
    private fun setUpListeners() {
        binding.accountVerifyCancelButton.setOnClickListener {
            // Acting only while this dialog is the current destination stops a fast double tap
            // from popping a second screen.
            if (findNavController().currentDestination?.id == R.id.accountVerifyDialogFragment) {
                findNavController().navigateUp()
            }
        }
        binding.accountVerifyDowngradeButton.setOnClickListener {
            lifecycleScope.launch {
                 if (findNavController().currentDestination?.id == R.id.accountVerifyDialogFragment) {
                // The dialog is popped before the downgrade is requested, so its result is not
                // shown here.
                findNavController().navigateUp()
                        viewModel.downgradeAccount()
            }
        }
        }
        binding.accountVerifyEndTrialButton.setOnClickListener {
            if(findNavController().currentDestination?.id == R.id.accountVerifyDialogFragment) {
                // Does not navigate itself; closing happens in the endTrailStatus observer once a
                // result arrives.
                viewModel.endTrial()
            }
        }
    }

    private fun setUpObserver() {
        viewModel.networkCallStatus.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Dismissing first means repeated true values replace the dialog rather than
                // stacking several.
                progressDialog?.dismiss()
                progressDialog = ProgressDialog.show(activity, null, null, true)
                progressDialog?.setContentView(R.layout.progress_dialog_end_trial)
                progressDialog?.setTitle(R.string.endingTrial)
            } else {
                // Null until a first true value, so a leading false does nothing.
                progressDialog?.let {
                    if (it.isShowing) it.dismiss()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // snackbars are not shown while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest { snackBarState ->
                    DialogsUtil.showSnackbar(
                        binding.accountVerifyLayout,
                        getString(snackBarState.snackbarText),
                        snackBarState.actionText,
                        snackBarState.action
                    )
                }
            }
        }
        viewModel.endTrailStatus.observe(viewLifecycleOwner) {
            if (it) {
                // On success both the sms and email flags are cleared before the dialog closes.
                vmViewModel.performSetV2TFlag("sms", false)
                vmViewModel.performSetV2TFlag("email", false)
                findNavController().navigateUp()
            } else {
                // Popping first makes the error dialog replace this one instead of stacking on it.
                findNavController().navigateUp()
                findNavController().navigate(R.id.premiumErrorDialogFragment)
            }
        }
        viewModel.customerCareNumber.observe(viewLifecycleOwner) { number ->
            binding.accountVerifyCustomerCareButton.setOnClickListener {
                if(findNavController().currentDestination?.id == R.id.accountVerifyDialogFragment) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call.
                    intent.data = Uri.parse("tel:$number")
                    startActivity(intent)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the layout is inflated and bound.
        viewModel.setAccountVerifyComponents()

        _binding = FragmentAccountVerifyDialogBinding.inflate(inflater, container, false)
        binding.accountViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so the dialog window does not outlive it.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered first, so values the view model already holds reach them before
        // any tap.
        setUpObserver()
        setUpListeners()
    }
}
