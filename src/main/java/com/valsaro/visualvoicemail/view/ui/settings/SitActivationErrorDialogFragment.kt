/*
 * Shows a dialog for a failed activation, and its one button closes the dialog by navigating up.
 * The binding exists from onCreateView until onDestroyView, and the click is wired in
 * onViewCreated once the binding is set.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSitActivationFailedDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

class SitActivationErrorDialogFragment : MandatoryDialogFragment() {

    private var _binding: FragmentSitActivationFailedDialogBinding? = null
    /**
     * Throws a NullPointerException if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private fun setUpListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.sitActivationErrorButton) {
            with(findNavController()) {
                // Navigates up only while this dialog is still the current destination, so a
                // double tap pops just one entry.
                if (this.currentDestination?.id == R.id.sitActivationErrorDialogFragment) {
                    this@SitActivationErrorDialogFragment.findNavController().navigateUp()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSitActivationFailedDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view tree, while the fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }
}
