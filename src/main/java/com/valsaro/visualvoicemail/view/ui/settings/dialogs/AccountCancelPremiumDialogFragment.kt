/*
 * Wires two buttons on a dialog bounded by BoundedDialogFragment. The downgrade button replaces
 * this destination with accountSubscriptionUpdatingDialogFragment, and the other button navigates
 * up. Both first check that this dialog is still the current destination, so repeated taps act
 * only once.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentAccountCancelPremiumDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment

/**
 * Asks before premium is cancelled. Downgrading hands over to the subscription-updating dialog,
 * which runs the downgrade; "don't cancel" just closes this dialog.
 */
class AccountCancelPremiumDialogFragment : BoundedDialogFragment() {
    private var _binding: FragmentAccountCancelPremiumDialogBinding? = null
    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountCancelPremiumDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InstrumentationCallbacks.setOnClickListenerCalled(binding.accountPremiumDowngradeButton) {
            if (findNavController().currentDestination?.id == R.id.accountCancelPremiumDialogFragment) {
                // Popping first removes this dialog from the back stack, so backing out of the
                // updating dialog does not return here.
                findNavController().popBackStack()
                // Runs after the pop, so the updating dialog sits on whatever destination was
                // beneath this one.
                findNavController().navigate(R.id.accountSubscriptionUpdatingDialogFragment)
            }
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.dontCancelButton) {
            if (findNavController().currentDestination?.id == R.id.accountCancelPremiumDialogFragment)
                findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
