/*
 * Shows a trial-expired banner as a dialog that offers a premium upgrade and hands the work to an
 * AccountViewModel shared with the host activity through Koin. Clicks and upgrade results act only
 * while the nav controller's current destination is still banner_Trial_Expired, so a late tap or
 * emission after leaving does nothing. An upgrade result pops this banner and then opens a success
 * or error dialog. A network-status LiveData shows or hides a progress spinner, and snackbar state
 * is collected while the view is started. Listeners and observers are attached in onViewCreated,
 * after onCreateView has inflated the binding.
 */
package com.valsaro.visualvoicemail.view.ui.account.banner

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
import com.valsaro.visualvoicemail.databinding.FragmentBannerTrialExpiredBinding
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BannerTrialExpiredFragment : BoundedDialogFragment() {
    /**
     * Non-null accessor that throws if read while _binding is null, i.e. before onCreateView
     * assigns it.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentBannerTrialExpiredBinding? = null

    private val viewModel by sharedViewModel<AccountViewModel>()
    /**
     * Holds the spinner currently on screen, so a later false status or onDestroyView can dismiss
     * it.
     */
    var pd: ProgressDialog? = null

    private fun setUpListener() {
        binding.goPremium.setOnClickListener {
            // Acts only while this banner is the current destination, so a tap arriving after
            // navigation has moved on does not start a second upgrade.
            if (findNavController().currentDestination?.id == R.id.banner_Trial_Expired)
                viewModel.upgradeAccount()
        }

        binding.cancelButton.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.banner_Trial_Expired)
                findNavController().popBackStack()
        }
    }

    private fun setUpObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the view is at least STARTED and restarts each time
                // it returns to that state.
                viewModel.snackBarState.collect { snackBarState ->
                    DialogsUtil.showSnackbar(
                        binding.trialLayout,
                        getString(snackBarState.snackbarText),
                        snackBarState.actionText,
                        snackBarState.action
                    )
                }
            }
        }

        viewModel.accountUpgradeStatus.observe(viewLifecycleOwner) {
            if (findNavController().currentDestination?.id == R.id.banner_Trial_Expired) {
                // Popping first makes the result dialog replace the banner instead of stacking on
                // it; true leads to the success dialog, false to the error dialog.
                findNavController().popBackStack()
                if (it) {
                    findNavController().navigate(R.id.premiumSuccessfulDialogFragment)
                } else
                    findNavController().navigate(R.id.premiumErrorDialogFragment)
            }
        }

        viewModel.networkCallStatus.observe(viewLifecycleOwner) {
            if (it) {
                // Dismisses any spinner already showing, so repeated true values do not stack
                // several dialogs.
                pd?.dismiss()
                pd = ProgressDialog.show(activity, null, null, true)
                pd?.setContentView(R.layout.progress_dialog_layout)
                pd?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                if (pd != null && pd?.isShowing == true) pd?.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBannerTrialExpiredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpListener()
        setUpObserver()
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the spinner does not outlive this fragment's
        // window.
        pd?.dismiss()
        pd = null
        super.onDestroyView()
    }
}
