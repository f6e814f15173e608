/*
 * Shows a settings screen with two rows, one leading to greetings and one to changing the
 * voicemail PIN, plus a back arrow and an offline banner. The view binding is created in
 * onCreateView, used by the click listeners and the network observer set up in onViewCreated, and
 * cleared in onDestroyView. Each lifecycle callback reports to InstrumentationCallbacks before
 * calling super.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentGreetingsPinBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

class GreetingsPinFragment : Fragment() {
    private var _binding: FragmentGreetingsPinBinding? = null
    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
        setUpObserver()
    }

    private fun setUpListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.layoutGreetings) {
            // Navigates only while this fragment is still the current destination, so a second
            // quick tap, made after the first has already left, does not fire this action from a
            // destination that lacks it, where navigate would throw IllegalArgumentException.
            if (findNavController().currentDestination?.id == R.id.greetingsPinFragment) {
                findNavController().navigate(
                    GreetingsPinFragmentDirections.actionGreetingsPinFragmentToGreetingsFragment()
                )
            }
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.layoutPin) {
            if (findNavController().currentDestination?.id == R.id.greetingsPinFragment) {
                findNavController().navigate(
                    GreetingsPinFragmentDirections.actionGreetingsPinFragmentToChangeVmPin()
                )
            }
        }

        binding.topbarGreetingsPin.setNavigationOnClickListener {
            // The same guard keeps a repeated back tap from popping a second entry off the stack.
            if (findNavController().currentDestination?.id == R.id.greetingsPinFragment) {
                findNavController().popBackStack()
            }
        }
    }

    private fun setUpObserver() {
        // Tied to viewLifecycleOwner, so updates stop before onDestroyView nulls the binding; a
        // false state (no network) shows the error banner, true hides it.
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) {
            binding.messagesInternetError.isVisible = !it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetingsPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree so the fragment does not keep it alive while on the back stack.
        _binding = null
    }
}
