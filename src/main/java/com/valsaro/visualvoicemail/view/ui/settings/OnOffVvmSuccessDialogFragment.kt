/*
 * Shows a dialog confirming a visual voicemail on/off change, bound to a SettingsViewModel
 * obtained through Koin's sharedViewModel. Its single button closes the dialog. The binding is
 * inflated in onCreateView, the listener is attached in onViewCreated, and the binding is released
 * in onDestroyView.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentOnOffVvmSuccessDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.SettingsViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnOffVvmSuccessDialogFragment : BoundedDialogFragment() {
    private var _binding: FragmentOnOffVvmSuccessDialogBinding? = null
    private val binding get() = _binding!!
    private val viewModel: SettingsViewModel by sharedViewModel()

    private fun setUpListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.onOffVvmSuccessButton) {
            findNavController().apply {
                // Pops only while this dialog is the current destination, so repeated taps cannot
                // pop the screen underneath.
                if (currentDestination?.id == R.id.onOffVvmSuccessDialogFragment)
                    popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnOffVvmSuccessDialogBinding.inflate(inflater, container, false)
        // Layout expressions read from this shared SettingsViewModel instance.
        binding.settingsViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means later binding reads throw instead of touching destroyed
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }
}
