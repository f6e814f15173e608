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
import org.immutables.value.internal.`$processor$`.meta.d_2

class GreetingsPinFragment : Fragment() {
    private var _binding: FragmentGreetingsPinBinding? = null
    private val binding get() = _binding!!

    override fun onStart() {
        d_2.S(this, 0)
        super.onStart()
    }

    override fun onStop() {
        d_2.S(this, 1)
        super.onStop()
    }

    override fun onPause() {
        d_2.S(this, 2)
        super.onPause()
    }

    override fun onResume() {
        d_2.S(this, 3)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
        setUpObserver()
    }

    private fun setUpListeners() {
        d_2.X(binding.layoutGreetings) {
            if (findNavController().currentDestination?.id == R.id.greetingsPinFragment) {
                findNavController().navigate(
                    GreetingsPinFragmentDirections.actionGreetingsPinFragmentToGreetingsFragment()
                )
            }
        }

        d_2.X(binding.layoutPin) {
            if (findNavController().currentDestination?.id == R.id.greetingsPinFragment) {
                findNavController().navigate(
                    GreetingsPinFragmentDirections.actionGreetingsPinFragmentToChangeVmPin()
                )
            }
        }

        binding.topbarGreetingsPin.setNavigationOnClickListener {
            if (findNavController().currentDestination?.id == R.id.greetingsPinFragment) {
                findNavController().popBackStack()
            }
        }
    }

    private fun setUpObserver() {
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
        _binding = null
    }
}
