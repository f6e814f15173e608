/*
 * Shows a dialog that offers a basic user a trial. Confirming asks the shared AccountViewModel to
 * start the trial, and cancelling pops the dialog. onViewCreated wires the buttons and then
 * observes the view model's snackbar flow, trial result and network status. The trial result
 * replaces this dialog with either an accepted dialog or an error dialog. The network status shows
 * or hides the ProgressDialog held in pd, which navigateUp and onDestroyView also dismiss.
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
import com.valsaro.visualvoicemail.databinding.FragmentTrialBasicDialogBinding
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Dialog for basic user to start a trial
 */
internal class TrialBasicUserDialogFragment : BoundedDialogFragment() {

    private val viewModel: AccountViewModel by sharedViewModel()
    private var _binding: FragmentTrialBasicDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!

    var pd: ProgressDialog? = null

    private fun navigateUp() {
        pd?.dismiss()
        // Pops only while this dialog is the current destination, so a late click does not pop
        // some other destination.
        if (findNavController().currentDestination?.id == R.id.trialBasicUserDialogFragment) {
            findNavController().popBackStack()
        }
    }

    private fun setUpListener() {
        binding.trialConfirmButton.setOnClickListener {
            viewModel.startTrial()
        }
        binding.trialCancelButton.setOnClickListener {
            navigateUp()
        }
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED and relaunches when it starts
            // again, so snackbars are not shown against a stopped view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collect {
                    DialogsUtil.showSnackbar(
                        binding.trialLayout,
                        getString(it.snackbarText),
                        it.actionText,
                        it.action
                    )
                }
            }
        }

        viewModel.startTrailApiStatus.observe(viewLifecycleOwner) {
            if (findNavController().currentDestination?.id == R.id.trialBasicUserDialogFragment) {
                // This dialog is popped first, so the result dialog replaces it instead of
                // stacking on top. A true result opens the accepted dialog and a false result
                // opens the error dialog.
                findNavController().popBackStack()
                val action = if (it) {
                    R.id.acceptedTrialDialogFragment
                } else {
                    R.id.premiumErrorDialogFragment
                }

                findNavController().navigate(action, null)
            }
        }

        //Show progress if network call is in progress
        viewModel.networkCallStatus.observe(viewLifecycleOwner) {
            if (it) {
                // Any spinner already showing is dismissed before a new one is created, so
                // repeated true values do not leave an earlier one orphaned.
                pd?.dismiss()
                pd = ProgressDialog.show(activity, null, null, true).apply {
                    setContentView(R.layout.progress_dialog_layout)
                    window?.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                }
            } else {
                pd?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrialBasicDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // The spinner is dismissed and released before the view is torn down. The binding is
        // cleared last so the destroyed view is not held.
        pd?.dismiss()
        pd = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
        AccessibilityUtil.setAccessibilityFocus(binding.premiumFeaturesLayout)
        setupObservers()
    }
}
