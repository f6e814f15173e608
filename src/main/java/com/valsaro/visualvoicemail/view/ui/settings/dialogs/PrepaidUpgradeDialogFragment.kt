/*
 * Shows a dialog with a close button and a call customer care button. The layout's data binding
 * receives the shared AccountViewModel and the view's lifecycle owner, so bound LiveData refreshes
 * while the view lives. The call button gets its click listener only once customerCareNumber
 * emits, and each new emission replaces it with one that uses the latest number. Both buttons act
 * only while this dialog is the current navigation destination. The close button pops it from the
 * back stack, and the call button opens the dialer with the number filled in.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentPrepaidUpgradeDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import com.valsaro.visualvoicemail.viewmodel.UserAccountStatusCommonViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PrepaidUpgradeDialogFragment : BoundedDialogFragment() {

    private var _binding: FragmentPrepaidUpgradeDialogBinding? = null

    private val binding get() = checkNotNull(_binding)
    /**
     * Resolved from the Koin container rather than scoped as a view model, unlike
     * accountViewModel, which is shared with the activity.
     */
    private val viewModel by inject<UserAccountStatusCommonViewModel>()
    private val accountViewModel by sharedViewModel<AccountViewModel>()

    private fun setUpListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.close) {
            val findNavController = findNavController()
            // Stops a late or repeated tap from popping whatever destination replaced this dialog.
            if (findNavController.currentDestination?.id == R.id.prepaidUpgradeDialogFragment)
                findNavController.popBackStack()
        }
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, before
        // _binding is cleared.
        viewModel.customerCareNumber.observe(viewLifecycleOwner) { number: String ->
            InstrumentationCallbacks.setOnClickListenerCalled(binding.callCustomerCare) {
                val findNavController = findNavController()
                if (findNavController.currentDestination?.id == R.id.prepaidUpgradeDialogFragment)
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:$number")
                    }.also {
                        startActivity(it)
                    }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPrepaidUpgradeDialogBinding.inflate(inflater, container, false)
        binding.accountViewModel = accountViewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
        // Both steps read binding, so they must run after onCreateView has set it.
        setupObservers()
    }
}
