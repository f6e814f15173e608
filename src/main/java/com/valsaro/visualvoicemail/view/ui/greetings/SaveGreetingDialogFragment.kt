/*
 * Builds a confirmation dialog for saving a greeting. The save button reports the greeting type
 * from the navigation arguments as a fragment result, which a fragment listening on
 * "GREETING_REQ_KEY" picks up, while discard only closes the dialog and reports no result.
 */
package com.valsaro.visualvoicemail.view.ui.greetings

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import org.koin.android.ext.android.inject

class SaveGreetingDialogFragment : BoundedDialogFragment() {
  /**
   * Read lazily from the fragment's arguments bundle, so a missing or null greetingType throws on
   * first access, here when save is pressed.
   */
  private val args by navArgs<SaveGreetingDialogFragmentArgs>()
  private val mApplication: Application by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val message = resources.getString(R.string.save_name_greeting)
    val discard = resources.getString(R.string.discard)
    val saveAction = resources.getString(R.string.save)
    val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.Theme_MaterialAlertDialog_default)
    builder.setTitle(R.string.save_greeting)
    builder.setMessage(message)
    builder.setNegativeButton(discard) { dialogInterface, _ ->
      dialogInterface.dismiss()
    }
    // The result bundle holds the greeting type under "SAVE_GREETING", so a listener must read
    // that key and not "greetingType".
    builder.setPositiveButton(saveAction) { _, _ ->
      val greetingResult = bundleOf("SAVE_GREETING" to args.greetingType)
      setFragmentResult("GREETING_REQ_KEY", greetingResult)
    }

    val dialog = builder.create()
    // Touching outside cannot close the dialog, so it is left through a button or back press.
    dialog.setCanceledOnTouchOutside(false)

    return dialog
  }
}
