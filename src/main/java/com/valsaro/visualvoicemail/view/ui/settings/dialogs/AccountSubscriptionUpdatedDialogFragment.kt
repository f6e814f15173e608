/*
 * Shows a dialog confirming an account subscription update and resets related account state on the
 * shared AccountViewModel. Each view creation first calls setAccountSuccessComponents, then
 * inflates the binding, which lives only between onCreateView and onDestroyView. Once the view
 * exists, a coroutine turns off the "sms" and "email" flags, and the dismiss button navigates back
 * up.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentAccountSubscriptionUpdatedDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountSubscriptionUpdatedDialogFragment : BoundedDialogFragment() {

    private var _binding: FragmentAccountSubscriptionUpdatedDialogBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so changes made here are seen by other fragments that use
     * this view model.
     */
    private val viewModel: AccountViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        viewModel.setAccountSuccessComponents()
        _binding = FragmentAccountSubscriptionUpdatedDialogBinding.inflate(
            inflater, container, false)
        binding.apply {
            // Lets LiveData bound in the layout update only while the view lifecycle is active.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToggleFlags()
        setUpListener()
    }

    private fun setToggleFlags() {
        // Both calls run in order in one coroutine tied to the fragment's lifecycle, not the
        // view's.
        lifecycleScope.launch {
            viewModel.doSetV2TFlag("sms", false)
            viewModel.doSetV2TFlag("email", false)
        }
    }

    private fun setUpListener() {
        binding.dismissButton.setOnClickListener {
            // Only navigate while this dialog is still the current destination.
            if (findNavController().currentDestination?.id == R.id.accountSubscriptionUpdatedDialogFragment) {
                // Postpones navigation until the fragment is resumed, so a tap that arrives while
                // paused still navigates later.
                lifecycleScope.launchWhenResumed {
                    findNavController().navigateUp()
                }
            }
        }
    }
}
