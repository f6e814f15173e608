/*
 * Both buttons of this error dialog end the current task through finishAndRemoveTask, and the
 * first one also launches SetupActivity again. The listeners are attached in onViewCreated and
 * rely on the binding that exists between onCreateView and onDestroyView.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSitRefreshErrorDialogBinding
import com.valsaro.visualvoicemail.view.ui.activity.SetupActivity
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment

/**
 * Dialog shown when a SIT refresh fails; lets the user restart setup or exit.
 */
class SitRefreshErrorDialogFragment : MandatoryDialogFragment() {

    private var _binding: FragmentSitRefreshErrorDialogBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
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
        _binding = FragmentSitRefreshErrorDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setUpListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.sitRefreshErrorButton) {
            // Reacts only while this dialog is the current destination in the navigation graph.
            if (findNavController().currentDestination?.id == R.id.sitRefreshErrorDialogFragment) {
                requireActivity().finishAndRemoveTask()
                // Runs after the finish request; the fragment is still attached during this click,
                // so startActivity can still launch the new SetupActivity.
                startActivity(Intent(context, SetupActivity::class.java))
            }
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.sitRefreshErrorExitButton) {
            if (findNavController().currentDestination?.id == R.id.sitRefreshErrorDialogFragment) {
                // This exit path does the same finish as above but starts no new activity.
                requireActivity().finishAndRemoveTask()
            }
        }
    }
}
