/*
 * Shows a confirmation dialog for upgrading the account to premium, with its layout data-bound to
 * an AccountViewModel. The confirm button asks the view model to upgrade. The view model's
 * networkCallStatus then shows or hides a progress dialog, and accountUpgradeStatus picks the
 * result dialog that replaces this one. While the fragment is started, snackBarState messages
 * appear as snackbars. Clicks and navigation first check that this dialog is still the current
 * destination, so events that arrive after it has left the top of the back stack do nothing.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.app.ProgressDialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentConfirmBuyPremiumDialogBinding
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BuyPremiumConfirmDialogFragment : BoundedDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; the binding accessor throws if it is read
     * while this is null.
     */
    private var _binding: FragmentConfirmBuyPremiumDialogBinding? = null

    // This property is only valid between onCreateView and onDestroy.
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this to the activity, so upgrade state is shared with other
     * fragments of that activity.
     */
    private val viewModel: AccountViewModel by sharedViewModel()

    /**
     * Recreated on each true networkCallStatus and dismissed in navigateUp, on false, and in
     * onDestroy.
     */
    var pd: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConfirmBuyPremiumDialogBinding.inflate(inflater, container, false)
        // Passing viewLifecycleOwner lets the layout's LiveData expressions update only while the
        // view exists.
        binding.accountViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        // Dismissed here so the progress dialog is not left showing after this fragment is
        // destroyed.
        pd?.dismiss()
        pd = null
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // In landscape the dialog window is stretched to fill the screen; in portrait its size is
        // left unchanged.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
        setupObservers()
    }

    private fun navigateUp() {
        pd?.dismiss()
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.buyPremiumConfirmDialogFragment) {
            navController.popBackStack()
        }
    }

    private fun setUpListener() {
        binding.confirmPremiumDialogButton.setOnClickListener {
            val navController = findNavController()
            // A click that lands after navigation has moved on does not start an upgrade.
            if (navController.currentDestination?.id == R.id.buyPremiumConfirmDialogFragment) {
                viewModel.upgradeAccount()
            }
        }

        binding.confirmPremiumDialogCancelButton.setOnClickListener {
            navigateUp()
        }
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // Collection runs only while STARTED and restarts on each return; collectLatest
            // cancels a snackbar still being handled when a newer state arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest { snackBarState ->
                    DialogsUtil.showSnackbar(
                        binding.acceptedTrialLayout,
                        getString(snackBarState.snackbarText),
                        snackBarState.actionText,
                        snackBarState.action
                    )
                }
            }
        }

        viewModel.accountUpgradeStatus.observe(viewLifecycleOwner) {
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.buyPremiumConfirmDialogFragment) {
                // Popping first means the result dialog replaces this one rather than stacking
                // above it; true goes to the success dialog, false to the error dialog.
                navController.popBackStack()
                if (it) navController.navigate(R.id.premiumSuccessfulDialogFragment, null)
                else navController.navigate(R.id.premiumErrorDialogFragment, null)
            }
        }

        viewModel.networkCallStatus.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Any earlier progress dialog is dismissed first, so repeated true emissions leave
                // only one on screen.
                pd?.dismiss()
                pd = ProgressDialog.show(activity, null, null, true)
                // The custom layout and transparent background replace the default progress dialog
                // look.
                pd?.setContentView(R.layout.progress_dialog_layout)
                pd?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                if (pd != null && pd?.isShowing == true) {
                    pd?.dismiss()
                }
            }
        })
    }
}
