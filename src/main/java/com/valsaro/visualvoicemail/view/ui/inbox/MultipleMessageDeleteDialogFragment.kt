/*
 * Confirmation dialog for deleting the inbox messages the user has selected, sharing
 * InboxViewModel with the inbox screen so that it sees the same selection. Its title and text
 * switch to plural wording when more than one message is selected. Cancel only navigates up.
 * Confirm checks connectivity inside a lifecycle coroutine, then either asks the view model to
 * delete and closes, or shows a snackbar and closes.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentMessageDeleteDialogBinding
import com.valsaro.visualvoicemail.internet.CheckInternet
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.InboxViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MultipleMessageDeleteDialogFragment : BoundedDialogFragment() {

    private var _binding: FragmentMessageDeleteDialogBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private val viewModel: InboxViewModel by sharedViewModel()
    private val mApplication: Application by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMessageDeleteDialogBinding.inflate(inflater, container, false)
        // A null selection counts as one, so the layout's own single-message text stays. For
        // example, 3 selected gives 3 > 1 and plural text, while 1 or null keeps the default.
        if ((viewModel.getMessagesSelectedList().value?.size ?: 1) > 1) {
            binding.messageDeleteTitle.text = getString(R.string.multipleMessageDeleteTitle)
            binding.messageDeleteText.text = getString(R.string.multipleMessageDeleteText)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
    }

    private fun setUpListeners() {

        // on clicking Cancel we dismiss the modal
        binding.messageDeleteCancelButton.setOnClickListener {
            onCancelClick(it)
        }

        // on clicking Delete we delete the selected messages
        binding.messageDeleteConfirmButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        // Only navigate up while this dialog is the current destination
        if (findNavController().currentDestination?.id == R.id.multipleMessageDeleteDialogFragment) {
            findNavController().navigateUp()
        }
    }

    private fun onConfirmClick(view: View) {
        // Runs in the fragment's lifecycle scope, so the check and delete are cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            // Check internet connectivity.
            if (CheckInternet.isOnline(mApplication)) {
                //Make sure delete message only runs in the MultipleMessageDeleteDialogFragment
                if (findNavController().currentDestination?.id == R.id.multipleMessageDeleteDialogFragment) {
                    // Deletion is started before navigating up. Once navigateUp has run, another
                    // destination is current, so a repeated tap does not delete again.
                    viewModel.deleteMultipleMessages()
                    findNavController().navigateUp()
                }
            } else {
                // The snackbar is attached to this dialog's root view, just before the dialog is
                // closed.
                DialogsUtil.showSnackbar(
                    binding.root,
                    getString(R.string.no_internet_connection_message),
                    R.string.dismiss,
                    null
                )
                // The offline path navigates up without the destination check used above.
                findNavController().navigateUp()
            }
        }
    }
}
