/*
 * As a MandatoryDialogFragment, this dialog's single button opens the dialer with a fixed tel:
 * number and then advances the shared setup state. The binding exists from onCreateView until
 * onDestroyView, and the listener is attached in onViewCreated, inside that window.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSetupVmPinFailedDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SetupVmPinFailedDialogFragment : MandatoryDialogFragment() {
    private var _binding: FragmentSetupVmPinFailedDialogBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Koin shares this view model with the host activity, so other fragments of that activity see
     * the same instance.
     */
    private val viewModel: SetupViewModel by sharedViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUpListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.setupVmPinRetryButton) {
            // Acts only while this dialog is the current navigation destination; taps after
            // navigation has moved elsewhere are ignored.
            if (findNavController().currentDestination?.id == R.id.setupVmPinFailedDialogFragment) {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:%23793%23")
                startActivity(dialIntent)
                // Runs right after the dialer is launched, without waiting for the user to come
                // back.
                viewModel.nextState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupVmPinFailedDialogBinding.inflate(inflater, container, false)

        return binding.root
    }
}
