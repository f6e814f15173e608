/*
 * Shows a PIN error dialog whose single button opens the phone dialer pre-filled with a number and
 * then advances the shared setup flow. Views are reached through a binding inflated in
 * onCreateView, and the button listener is attached in onViewCreated.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSetupVmPinErrorDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SetupVmPinErrorDialogFragment : MandatoryDialogFragment() {

    // shared with the hosting activity
    private val viewModel: SetupViewModel by sharedViewModel()

    private var _binding: FragmentSetupVmPinErrorDialogBinding? = null
    /**
     * Throws if read before onCreateView; the button listener only reads it after inflation.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupVmPinErrorDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }

    private fun setUpListener() {
        binding.run {
            // opens the dialer with the PIN reset code, then moves setup on
            setupVmPinErrorButton.setOnClickListener {
                this@SetupVmPinErrorDialogFragment.findNavController().currentDestination?.run {
                    // Acting only while this dialog is the current destination keeps a repeated
                    // tap from dialling twice or advancing the flow twice.
                    if (id == R.id.setupVmPinErrorDialogFragment) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call; the user still has to press call.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:%23793%23")
                        this@SetupVmPinErrorDialogFragment.startActivity(intent)
                        // Setup advances right after the dialer is launched, without waiting for
                        // the user to finish the call.
                        this@SetupVmPinErrorDialogFragment.viewModel.nextState()
                    }
                }
            }
        }
    }
}
