/*
 * Shows a dialog bound to the shared account view model and closes it from its cancel button.
 * onCreateView inflates the layout and attaches the view model with the view's lifecycle owner, so
 * bound LiveData updates only while the view exists. onViewCreated then wires the button, and
 * onDestroyView releases the binding. Nothing is asked of the view model before binding, so the
 * layout shows whatever state it already holds.
 */
package com.valsaro.visualvoicemail.view.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentMvnoLearnMoreBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** This fragment shows the MVNO Basic learn more dialog. */

class MVNOBasicLearnMoreFragment : BoundedDialogFragment() {
    private val viewModel: AccountViewModel by sharedViewModel()
    private var _binding: FragmentMvnoLearnMoreBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMvnoLearnMoreBinding.inflate(inflater, container, false)
        binding.accountViewModel = viewModel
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
        InstrumentationCallbacks.setOnClickListenerCalled(binding.cancelButton) {
            // Only navigate up while this dialog is still the current destination
            if (findNavController().currentDestination?.id == R.id.MVNOBasicLearnMoreFragment)
                // A repeated tap after the first pop sees another destination and is ignored.
                findNavController().navigateUp()
        }
    }
}
