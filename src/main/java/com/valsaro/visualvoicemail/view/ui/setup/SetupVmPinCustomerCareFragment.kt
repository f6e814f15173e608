/*
 * Shows a setup screen whose button opens the phone dialer with a customer care number, then moves
 * the shared setup flow on when the user comes back. The number arrives through LiveData observed
 * once the view exists, and each value sets a new click listener on the button. A click sets a
 * flag, and the next onResume consumes it by calling nextState on the shared SetupViewModel
 * exactly once.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSetupVmPinCustomerCareBinding
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import com.valsaro.visualvoicemail.viewmodel.UserAccountStatusCommonViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetupVmPinCustomerCareFragment : Fragment() {
    /**
     * Koin's viewModel is scoped to this fragment, while sharedViewModel is scoped to the host
     * activity, so nextState changes the flow state other setup screens share.
     */
    private val viewModel: UserAccountStatusCommonViewModel by viewModel()
    private val setupViewModel: SetupViewModel by sharedViewModel()

    private var _binding: FragmentSetupVmPinCustomerCareBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val setupVmPinCustomerCareButton get() = binding.setupVmPinCustomerCareButton

    // Set once the dialer was opened, so setup advances when the user comes back.
    private var activateAgain: Boolean = false

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed; until a
        // first number is emitted, this code sets no listener on the button.
        viewModel.customerCareNumber.observe(viewLifecycleOwner) { phoneNumber ->
            InstrumentationCallbacks.setOnClickListenerCalled(setupVmPinCustomerCareButton) {
                // Ignore clicks once navigation has already left this screen.
                if (findNavController().currentDestination?.id == R.id.setupVmPinCustomerCareFragment) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call.
                    var dialIntent = Intent(Intent.ACTION_DIAL)
                    dialIntent.data = Uri.parse("tel:$phoneNumber")
                    startActivity(dialIntent)
                    // The dialer covers this screen, so onResume reads the flag when the user
                    // returns.
                    activateAgain = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSetupVmPinCustomerCareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after the view exists, since the observer uses viewLifecycleOwner and the
        // binding.
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        if (activateAgain) {
            setupViewModel.nextState()
            // Cleared at once so a later resume without a new dial does not advance the setup
            // state again.
            activateAgain = false
        }
    }
}
