/*
 * Shows the new-SIM authenticating layout as a mandatory dialog. It only inflates that layout and
 * holds no listeners or state of its own.
 */
package com.valsaro.visualvoicemail.view.ui.simcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment

class NewSimAuthenticatingDialogFragment : MandatoryDialogFragment() {

  /**
   * Inflates without attaching to the container, leaving the fragment machinery to add the view.
   * NewSimAuthenticatingFragment uses the same layout.
   */
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.fragment_new_sim_authenticating_dialog, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }
}
