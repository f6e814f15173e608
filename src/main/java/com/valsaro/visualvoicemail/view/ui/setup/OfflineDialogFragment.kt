/*
 * Shows a non-cancelable offline alert whose buttons either close the app or retry the step that
 * failed. The dialogScenario navigation argument decides which BaseViewModel call a retry makes.
 * The click handlers are companion functions that take the fragment, and they reach its args and
 * view model through it.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OfflineDialogFragment : BoundedDialogFragment() {
  /**
   * Koin's sharedViewModel resolves the activity-scoped BaseViewModel, so retry calls go to the
   * instance shared with the activity's other fragments rather than to a dialog-only copy.
   */
  private val baseViewModel by sharedViewModel<BaseViewModel>()
  private val args: OfflineDialogFragmentArgs by navArgs()
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val title = getString(R.string.appear_offline)
    val message = getString(R.string.check_internet)
    val negativeButtonText = getString(R.string.text_close)
    val positiveButtonText = getString(R.string.try_again)
    val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setNegativeButton(negativeButtonText) { dialogInterface, which ->
      handleExitClick(this, dialogInterface, which)
    }
    builder.setPositiveButton(positiveButtonText) { dialogInterface, which ->
      handleTryAgainClick(this, dialogInterface, which)
    }
    return builder.create().apply {
      setCanceledOnTouchOutside(false)
      onBackPressedDispatcher.addCallback {
        // activity may be null if the fragment is detached, in which case back does nothing.
        activity?.finishAndRemoveTask()
      }
    }
  }

  companion object {
    @JvmStatic
    fun handleExitClick(fragment: OfflineDialogFragment, dialogInterface: DialogInterface, which: Int) {
      fragment.requireActivity().finishAndRemoveTask()
    }

    @JvmStatic
    fun handleTryAgainClick(fragment: OfflineDialogFragment, dialogInterface: DialogInterface, which: Int) {
      // The dialog is popped from the back stack before the view model is told to retry.
      fragment.findNavController().navigateUp()
      // With scenario 1 (SIM_SWAP), simSwapVerifyCurrentMsisdn is called. Any other value, such as
      // 0 for AUTHENTICATION, is passed back to the view model as it is.
      if (fragment.args.dialogScenario == OfflineDialogScenario.SIM_SWAP.value) {
        Timber.tag("OfflineDialogFragment").d("SimSwap, No Internet, Try Again.")
        fragment.baseViewModel.simSwapVerifyCurrentMsisdn()
      } else {
        fragment.baseViewModel.setOnOfflineDialogTryAgain(fragment.args.dialogScenario)
      }
    }
  }
}
