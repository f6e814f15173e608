/*
 * Dialog shown over the voicemail PIN change flow, with two buttons: one dismisses the dialog and
 * one opens the phone dialer. The view binding is inflated in onCreateView, linked to a
 * ChangeVmPinViewModel for the layout to use, and cleared in onDestroyView. Click handlers are
 * attached in onViewCreated, after the binding exists.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentPinchangeFailDialogBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PinChangeFailDialogFragment : BoundedDialogFragment() {
    /**
     * Scoped to the activity, so this dialog gets the same ViewModel instance as other fragments
     * in that activity that request it this way.
     */
    private val viewModel: ChangeVmPinViewModel by sharedViewModel(owner = { requireActivity() })

    private var _binding: FragmentPinchangeFailDialogBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPinchangeFailDialogBinding.inflate(inflater, container, false)
        binding.changepinViewModel = viewModel
        // Lets data-binding expressions observe LiveData and stop observing with the view's
        // lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, since the fragment can outlive its view.
        _binding = null
    }

    private fun setUpListener() {
        binding.dialButton.text = getString(R.string.changeVMPinFailDialCustomerCare)
        binding.apply {
            dismissButton.setOnClickListener {
                // Acts only while this dialog is the current destination, so a second tap after
                // the pop does not pop again.
                if (findNavController().currentDestination?.id == R.id.pinChangeFailDialogFragment) {
                    // Inclusive pop, so changeVmPinFragment itself leaves the back stack together
                    // with everything above it.
                    findNavController().popBackStack(R.id.changeVmPinFragment, true)
                }
            }

            dialButton.setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in; the user must place
                // the call.
                val dialIntent = Intent(Intent.ACTION_DIAL)
                val uri = Uri.parse("tel:%23793%23")
                dialIntent.data = uri

                startActivity(dialIntent)
            }
        }
    }
}
