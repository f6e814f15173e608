/*
 * Shows a non-cancelable alert telling the user that cellular data is off, with buttons to exit or
 * to open system settings. Each button runs its lambda through CellularDataOffClickListener. Each
 * button and the back press finish the activity and remove its task.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.activity.addCallback
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment

class CellularDataOffDialogFragment : BoundedDialogFragment() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val message = getString(R.string.data_off)
    val negativeButtonText = getString(R.string.exit)
    val positiveButtonText = getString(R.string.settings)

    val runExitAction = { requireActivity().finishAndRemoveTask() }
    // Settings is started with FLAG_ACTIVITY_NEW_TASK before this task is removed, so the settings
    // screen opens in its own task rather than in the one being removed.
    val runSettingsAction = {
      val intent = Intent(Settings.ACTION_SETTINGS)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      startActivity(intent)
      requireActivity().finishAndRemoveTask()
    }
    val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
    builder.setMessage(message)
    builder.setNegativeButton(negativeButtonText, CellularDataOffClickListener(runExitAction))
    builder.setPositiveButton(positiveButtonText, CellularDataOffClickListener(runSettingsAction))
    @Suppress("MagicNumber")
    return builder.create().apply {
      // Touches outside the dialog are ignored, so the user has to pick a button.
      setCanceledOnTouchOutside(false)
      // Back finishes the task only while the fragment is attached, because activity may be null
      // here.
      onBackPressedDispatcher.addCallback {
        activity?.finishAndRemoveTask()
      }
    }
  }
}

/**
 * Adapts a no-argument lambda to DialogInterface.OnClickListener, ignoring which dialog and button
 * fired it.
 */
internal class CellularDataOffClickListener(
  private val action: () -> Unit
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    action.invoke()
  }
}
