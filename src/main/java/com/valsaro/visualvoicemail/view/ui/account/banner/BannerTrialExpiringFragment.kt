/*
 * Shows the trial-expiring banner as a dialog with a go-premium button and a cancel button.
 * Go-premium asks the activity-shared AccountViewModel to upgrade. The fragment then reacts to
 * three view model streams: snackbar states, the upgrade result (which closes the banner and opens
 * a success or error dialog), and a network-busy flag that shows or hides a progress dialog.
 * Listeners and observers are set up in onViewCreated, after the binding has been inflated.
 */
package com.valsaro.visualvoicemail.view.ui.account.banner

import android.app.ProgressDialog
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
import com.valsaro.visualvoicemail.databinding.FragmentBannerTrialExpiringBinding
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BannerTrialExpiringFragment:BoundedDialogFragment() {

    private var _binding: FragmentBannerTrialExpiringBinding? = null
    /**
     * Throws if it is read while _binding is null, which is the case before onCreateView runs.
     */
    private val binding get() = _binding!!

    /**
     * This view model is scoped to the activity through Koin, so its state is shared with other
     * screens that use it.
     */
    private val viewModel: AccountViewModel by sharedViewModel()
    /**
     * Holds the progress dialog currently on screen, or null when none has been created.
     */
    var pd: ProgressDialog? = null

    private fun setUpListener() {
        binding.goPremiumTrialExpiring.setOnClickListener { onGoPremiumClick(it) }
        binding.cancelButtonTrialExpiring.setOnClickListener { onCancelClick(it) }
    }

    /**
     * The destination check drops clicks that arrive after navigation has already left this
     * banner, such as a second quick tap. The result comes back through accountUpgradeStatus, not
     * as a return value.
     */
    fun onGoPremiumClick(view: View) {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        val currentId = currentDestination?.id
        //THIS CODE RUNS THE COMMANDS ONLY IF THIS FRAGMENT IS IN THE FOCUS
        if (currentId == R.id.banner_Trial_Expiring) {
            viewModel.upgradeAccount()
        }
    }

    fun onCancelClick(view: View) {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        val currentId = currentDestination?.id
        //THIS CODE RUNS THE COMMANDS ONLY IF THIS FRAGMENT IS IN THE FOCUS
        if (currentId == R.id.banner_Trial_Expiring) {
            // Pops this banner off the back stack.
            navController.navigateUp()
        }
    }

    private fun setUpObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled on STOPPED.
            // collectLatest drops a snackbar call that is still running if a newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest {
                    DialogsUtil.showSnackbar(
                        binding.trialLayout,
                        getString(it.snackbarText),
                        it.actionText,
                        it.action
                    )
                }
            }
        }
        // The banner is popped first, so the result dialog replaces it instead of stacking on top
        // of it.
        viewModel.accountUpgradeStatus.observe(viewLifecycleOwner) {
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            val currentId = currentDestination?.id
            //THIS CODE RUNS THE COMMANDS ONLY IF THIS FRAGMENT IS IN THE FOCUS
            if (currentId == R.id.banner_Trial_Expiring) {
                navController.navigateUp()
                if (it)
                    navController.navigate(R.id.premiumSuccessfulDialogFragment)
                else
                    navController.navigate(R.id.premiumErrorDialogFragment)
            }
        }
        viewModel.networkCallStatus.observe(viewLifecycleOwner){
            if (it) {
                // Any earlier dialog is dismissed before a new one is created, so pd never loses
                // track of a dialog that is still visible.
                pd?.dismiss()
                pd = ProgressDialog.show(activity, null, null, true)
                pd?.setContentView(R.layout.progress_dialog_layout)
                // A colour value of 0 is fully transparent, so only the custom layout shows.
                pd?.window?.setBackgroundDrawable(ColorDrawable(0))
            } else {
                if (pd?.isShowing == true)
                    pd?.dismiss()
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBannerTrialExpiringBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
        setUpObserver()
    }

    override fun onDestroyView() {
        // Dismissing here keeps the progress dialog from outliving the fragment's view.
        if (pd?.isShowing == true)
            pd?.dismiss()
        pd = null
        super.onDestroyView()
    }


}
