/*
 * Shows a dialog backed by the account view model and closes it when its button is tapped.
 * onCreateView first has the view model set up its success components, then inflates the
 * data-bound layout and attaches the view model. onViewCreated wires the button, and onDestroyView
 * drops the binding. The view model is shared with the hosting activity, so other fragments that
 * also use sharedViewModel see the same instance.
 */
package com.valsaro.visualvoicemail.view.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentAccountSuccessDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** This fragment is responsible for showing the account success dialog. */

class AccountSuccessDialogFragment : BoundedDialogFragment() {
    private val accountSuccessButton: Button
        get() = binding.accountSuccessButton
    private val viewModel: AccountViewModel by sharedViewModel()
    private var _binding: FragmentAccountSuccessDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.setAccountSuccessComponents()
        _binding = FragmentAccountSuccessDialogBinding.inflate(inflater, container, false)
        binding.accountViewModel = viewModel
        // With the view's lifecycle owner set, bound LiveData updates the layout only while this
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUpListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(accountSuccessButton) {
            // Only navigate up while this dialog is still the current destination
            if (findNavController().currentDestination?.id == R.id.accountSuccessDialogFragment)
                // After the first tap navigates up, the current destination changes, so a quick
                // second tap does nothing instead of popping a further screen.
                findNavController()
                    .navigateUp()
        }
    }
}
