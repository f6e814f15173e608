/*
 * Inflates the Premium standalone layout and binds the AccountViewModel shared with the host
 * activity, with layout observations tied to the view lifecycle. The 90% width comes from the base
 * class. The cancel button is the only exit this class wires, and it navigates up only while this
 * is the current destination.
 */
package com.valsaro.visualvoicemail.view.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentPremiumLearnMoreStandaloneBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** This fragment shows the Premium standalone learn more dialog. */
class PremiumStandaloneLearnMoreFragment : BoundedDialogFragment() {
    private val viewModel: AccountViewModel by sharedViewModel()
    private var _binding: FragmentPremiumLearnMoreStandaloneBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPremiumLearnMoreStandaloneBinding.inflate(inflater, container, false)
        binding.accountViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InstrumentationCallbacks.setOnClickListenerCalled(binding.cancelButton) {
            // Checked against this fragment's own id, so repeat clicks after the first navigateUp
            // do not pop a further destination.
            if (findNavController().currentDestination?.id == R.id.PremiumStandaloneLearnMoreFragment)
                findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held while the fragment itself lives
        // on.
        _binding = null
    }
}
