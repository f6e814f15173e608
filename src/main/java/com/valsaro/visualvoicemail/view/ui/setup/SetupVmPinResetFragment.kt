/*
 * Shows the PIN reset setup screen with two buttons. One opens the dialer with a fixed tel: number
 * and advances the shared setup state. The other finishes the activity and removes its task. Both
 * click handlers are attached in onViewCreated and read the binding, which lives from onCreateView
 * to onDestroyView. Each lifecycle callback reports to the AppDynamics instrumentation before
 * calling super.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSetupVmPinResetBinding
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SetupVmPinResetFragment : Fragment() {

    /**
     * Shared with the host activity through Koin rather than owned by this fragment.
     */
    private val viewModel: SetupViewModel by sharedViewModel()

    private var _binding: FragmentSetupVmPinResetBinding? = null

    /**
     * Non-null accessor; throws outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    private var activateAgain = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupVmPinResetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUpListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.setupVmPinResetButton) {
            // Ignores taps once this screen is no longer the current navigation destination.
            if (findNavController().currentDestination?.id == R.id.setupVmPinResetFragment) {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:%23793%23")
                startActivity(dialIntent)
                viewModel.nextState()
            }
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.setupVmPinResetDismissButton) {
            if (findNavController().currentDestination?.id == R.id.setupVmPinResetFragment) {
                // Ends the whole task, so the user leaves setup instead of going back to an
                // earlier screen.
                requireActivity().finishAndRemoveTask()
            }
        }
    }

    override fun onStart() {
        // The instrumentation call comes before super, so the event is recorded before the
        // fragment's own start handling.
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
        if (activateAgain) {
            viewModel.nextState()
            activateAgain = false
        }
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }
}
