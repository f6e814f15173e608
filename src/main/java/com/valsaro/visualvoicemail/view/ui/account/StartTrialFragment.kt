/*
 * Shows a trial-offer dialog that asks the activity-shared AccountViewModel to start a trial and
 * reacts to what it publishes: snackbar events, the trial result and a network-busy flag.
 * Listeners and observers are attached in onViewCreated, and onDestroyView releases the progress
 * dialog and binding.
 */
package com.valsaro.visualvoicemail.view.ui.account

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
import com.valsaro.visualvoicemail.databinding.FragmentStartTrialBinding
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StartTrialFragment : BoundedDialogFragment() {

    private var _binding: FragmentStartTrialBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: AccountViewModel by sharedViewModel()
    var pd: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStartTrialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The progress dialog belongs to the activity, not this view, so it is dismissed here to
        // keep it from outliving the view.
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
        binding.trialConfirmButton.setOnClickListener { viewModel.startTrial() }
        binding.close.setOnClickListener {
            // Guards against popping a different destination if this dialog is no longer current.
            if (findNavController().currentDestination?.id == R.id.startTrialDialogFragment)
                findNavController().popBackStack()
        }
    }

    private fun setUpObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest {
                    DialogsUtil.showSnackbar(
                        binding.acceptedTrialLayout,
                        getString(it.snackbarText),
                        it.actionText,
                        it.action
                    )
                }
            }
        }
        viewModel.startTrailApiStatus.observe(this.viewLifecycleOwner) {
            // The check ignores results that arrive after this dialog has left the top. If it is
            // still current, true replaces it with the accepted-trial dialog and false with the
            // premium error dialog.
            if (findNavController().currentDestination?.id == R.id.startTrialDialogFragment) {
                findNavController().popBackStack()
                val id: Int = if (it) {
                    R.id.acceptedTrialDialogFragment
                } else
                    R.id.premiumErrorDialogFragment
                findNavController().navigate(id, null, null)
            }
        }
        viewModel.networkCallStatus.observe(this.viewLifecycleOwner) {
            if (it) {
                // Any earlier spinner is dismissed first, so repeated true values don't stack
                // dialogs.
                pd?.dismiss()
                pd = ProgressDialog.show(activity, null, null, true)
                pd?.setContentView(R.layout.progress_dialog_layout)
                // A transparent window background leaves only the custom progress layout visible.
                pd?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else
                if (pd?.isShowing == true)
                    pd?.dismiss()
        }
    }
}
