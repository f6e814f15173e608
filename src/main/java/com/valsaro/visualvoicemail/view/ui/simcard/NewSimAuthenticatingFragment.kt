package com.valsaro.visualvoicemail.view.ui.simcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.valsaro.visualvoicemail.R
import org.immutables.value.internal.`$processor$`.meta.d_2

/*Blocking fragment for SIM swap Authentication*/
class NewSimAuthenticatingFragment : Fragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    requireActivity().onBackPressedDispatcher.addCallback(this) {
      requireActivity().finishAndRemoveTask()
    }
  }
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    return inflater.inflate(R.layout.fragment_new_sim_authenticating_dialog, container, false)
  }

  override fun onStart() {
    d_2.S(this, 0)
    super.onStart()
  }

  override fun onStop() {
    d_2.S(this, 1)
    super.onStop()
  }

  override fun onResume() {
    d_2.S(this, 3)
    super.onResume()
  }

  override fun onPause() {
    d_2.S(this, 2)
    super.onPause()
  }
}
