/*
 * Runs an account downgrade as soon as this dialog's view is created and reports the result. Both
 * the request and its outcome go through the activity-shared AccountViewModel. The view starts
 * downgradeAccount unless a network call is already running, then observes accountDowngradeStatus.
 * On a status it pops this dialog and either shows a success snackbar or opens the premium error
 * dialog. While the fragment is at least STARTED it also shows each item emitted by snackBarState.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentAccountSubscriptionUpdatingDialogBinding
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountSubscriptionUpdatingDialogFragment : BoundedDialogFragment() {

    private var _binding: FragmentAccountSubscriptionUpdatingDialogBinding? = null

    /**
     * Throws IllegalStateException if read before onCreateView has set the binding.
     */
    private val binding get() = checkNotNull(_binding)

    private val viewModel: AccountViewModel by sharedViewModel()

    var pd: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountSubscriptionUpdatingDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        super.onViewCreated(view, savedInstanceState).also {
            setUpListener()
            setUpObserver()
        }

    private fun setUpListener() {
        // Skips a second downgrade request while one is already in flight, for example when the
        // view is created again.
        if (!viewModel.isNetworkCallIsInProgress())
            viewModel.downgradeAccount()
    }

    private fun setUpObserver() {
        viewModel.accountDowngradeStatus.observe(viewLifecycleOwner) {
            // The layout is read before navigateUp pops this dialog, and the success snackbar is
            // anchored to it.
            val accountSuccessLayout = binding.accountSuccessLayout
            navigateUp()
            if (it) {
                val msg = getString(R.string.subscription_updated)
                DialogsUtil.showSnackbar(accountSuccessLayout, msg, R.string.dismiss)
            } else
                findNavController().navigate(R.id.premiumErrorDialogFragment)
        }

        lifecycleScope.launch {
            // Collection restarts each time the fragment reaches STARTED and is cancelled when it
            // stops; collectLatest drops a snackbar still being handled when a newer state
            // arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest {
                    binding.run {
                        DialogsUtil.showSnackbar(
                            accountSuccessLayout, getString(it.snackbarText), it.actionText, it.action
                        )
                    }
                }
            }
        }
    }

    private fun navigateUp() {
        pd?.dismiss()
        // Pops only while this dialog is still the current destination, so a repeated status or an
        // earlier navigation does not remove some other destination.
        if(findNavController().currentDestination?.id == R.id.accountSubscriptionUpdatingDialogFragment) {
            findNavController().popBackStack()
        }
    }
}
