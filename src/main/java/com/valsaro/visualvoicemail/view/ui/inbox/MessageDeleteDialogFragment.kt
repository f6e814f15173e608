/*
 * Confirms deletion of one voicemail message whose id arrives through navigation arguments.
 * Confirm runs a coroutine that first checks connectivity. When online, it asks the
 * activity-shared InboxViewModel to delete the message, pops this dialog, and also pops the detail
 * pager if that pager opened the dialog, so the user lands back on the inbox list. When offline,
 * it shows a snackbar and pops the dialog. Cancel only pops the dialog, and only if it is still
 * the current destination.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentMessageDeleteDialogBinding
import com.valsaro.visualvoicemail.internet.CheckInternet
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MessageDeleteDialogFragment : BoundedDialogFragment() {

    /* This property is only valid between onCreateView and
     * onDestroyView. */
    private val binding get() = _binding!!
    /**
     * Valid only between onCreateView and onDestroyView; binding throws NullPointerException
     * outside that window.
     */
    private var _binding: FragmentMessageDeleteDialogBinding? = null

    /**
     * The injected Application, not the fragment's context, is what CheckInternet.isOnline
     * receives.
     */
    private val mApplication: Application by inject()
    /**
     * Read lazily from the fragment's arguments through
     * MessageDeleteDialogFragmentArgs.fromBundle, which throws if messageId is absent.
     */
    private val args: MessageDeleteDialogFragmentArgs by navArgs()
    /**
     * Activity-scoped, so the deletion is requested on the same InboxViewModel that the inbox
     * screens observe.
     */
    private val viewModel: InboxViewModel by sharedViewModel()

    private fun setUpListeners() {
        binding.messageDeleteCancelButton.setOnClickListener {
            val currentNavControllerBackStackEntry =
                findNavController().currentBackStackEntry
            if (currentNavControllerBackStackEntry?.destination?.id == R.id.messageDeleteDialogFragment) {
                /* Dismiss the current fragment so it's not included on the backstack */
                findNavController().popBackStack()
            }
        }

        binding.messageDeleteConfirmButton.setOnClickListener {
            // Running in lifecycleScope cancels this work if the fragment is destroyed before it
            // finishes.
            lifecycleScope.launch {
                if (CheckInternet.isOnline(mApplication)) {
                    val currentNavControllerBackStackEntry =
                        findNavController().currentBackStackEntry
                    // The destination check runs inside the coroutine, so it reflects the back
                    // stack when the work runs, not when the button was tapped.
                    if (currentNavControllerBackStackEntry?.destination?.id == R.id.messageDeleteDialogFragment) {
                        viewModel.deleteMessage(args.messageId)
                        findNavController().popBackStack()

                        // Determine if we deleted a message from the InboxDetail fragment
                        // or the Inbox fragment.
                        val inboxDeleteBackStackEntry =
                            findNavController().currentBackStackEntry
                        // After the dialog is popped, the current entry is whatever opened it.
                        // With a stack of Inbox, Detail pager, Dialog, the first pop leaves the
                        // Detail pager current and this second pop returns to Inbox. With Inbox,
                        // Dialog, only the first pop happens.
                        if (inboxDeleteBackStackEntry?.destination?.id == R.id.inboxDetailPagerFragment) {
                            findNavController().popBackStack()
                        }
                    }
                } else {
                    // The snackbar is anchored to this dialog's root view before the dialog is
                    // popped. Unlike the online path, this pop does not check the destination.
                    DialogsUtil.showSnackbar(
                        binding.messageDeleteDialog,
                        getString(R.string.no_internet_connection_message),
                        R.string.dismiss,
                        null
                    )
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMessageDeleteDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because the binding they use exists only after onCreateView.
        setUpListeners()
    }
}
