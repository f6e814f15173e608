/*
 * Presents the Premium bundle content as a dialog that BoundedDialogFragment's onStart holds to
 * 90% of screen width. The layout reads AccountViewModel, which sharedViewModel resolves in the
 * host activity's scope, so other fragments of that activity get the same instance. The cancel
 * handler closes the dialog through the nav controller, which keeps the back stack in step with
 * what is shown.
 */
package com.valsaro.visualvoicemail.view.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentPremiumLearnMoreBundleBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** This fragment shows the Premium bundle learn more dialog. */
class PremiumBundleLearnMoreFragment : BoundedDialogFragment() {
    private val viewModel: AccountViewModel by sharedViewModel()
    private var _binding: FragmentPremiumLearnMoreBundleBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the fragment framework adds the returned root to
        // the container itself.
        _binding = FragmentPremiumLearnMoreBundleBinding.inflate(inflater, container, false)
        binding.accountViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InstrumentationCallbacks.setOnClickListenerCalled(binding.cancelButton) {
            // The id check makes a double tap pop only once.
            if (findNavController().currentDestination?.id == R.id.PremiumBundleLearnMoreFragment)
                findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
