/*
 * Shows a dialog offering a premium upgrade and binds the activity-scoped AccountViewModel into
 * its layout. The listeners are wired in onViewCreated, once the binding exists. Both buttons act
 * only while this dialog is still the current back stack destination. That guard turns a repeated
 * tap, arriving after the first has already popped the dialog, into a no-op. Go premium pops this
 * dialog first and then opens the purchase confirmation dialog, so going back from that
 * confirmation skips this banner.
 */
package com.valsaro.visualvoicemail.view.ui.account.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentBannerBasicUpgradeBinding
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BannerBasicUpgradeFragment : BoundedDialogFragment() {

    /* This property is only valid between onCreateView and
     * onDestroyView. */
    private val binding get() = _binding!!
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view reference
     * after its view is gone; reading binding outside that window throws NullPointerException.
     */
    private var _binding: FragmentBannerBasicUpgradeBinding? = null

    /**
     * These getters go through binding on every access, so they share its validity window.
     */
    private val goPremium: Button get() = binding.goPremium
    private val cancelButton: Button get() = binding.cancelButton

    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so this dialog sees the same
     * account state as the other fragments of that activity.
     */
    private val viewModel: AccountViewModel by sharedViewModel()

    private fun setUpListener() {
        goPremium.setOnClickListener {
            val currentNavControllerBackStackEntry =
                findNavController().currentBackStackEntry
            // When the id differs, for example after an earlier tap already popped the dialog,
            // nothing happens.
            if (currentNavControllerBackStackEntry?.destination?.id == R.id.bannerBasicUpgradeFragment) {
                /* Dismiss the current fragment so it's not included on the backstack */
                findNavController().popBackStack()

                // Now open the confirm dialog
                findNavController().navigate(
                    R.id.buyPremiumConfirmDialogFragment
                )
            }
        }

        cancelButton.setOnClickListener {
            val currentNavControllerBackStackEntry =
                findNavController().currentBackStackEntry
            if (currentNavControllerBackStackEntry?.destination?.id == R.id.bannerBasicUpgradeFragment) {
                /* Dismiss the current fragment so it's not included on the backstack */
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it itself.
        _binding = FragmentBannerBasicUpgradeBinding.inflate(
            inflater,
            container,
            false
        )
        binding.accountViewModel = viewModel
        // Tying data binding to viewLifecycleOwner stops LiveData updates when the view is
        // destroyed, even if the fragment instance lives on.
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
    }
}
