/*
 * Shows the new-SIM authenticating layout as a full-screen fragment that the user cannot back out
 * of. Pressing back closes the app's task instead of returning to an earlier screen. Each
 * lifecycle callback from start through stop is reported to InstrumentationCallbacks before the
 * framework's handler runs.
 */
package com.valsaro.visualvoicemail.view.ui.simcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R

/*Blocking fragment for SIM swap Authentication*/
class NewSimAuthenticatingFragment : Fragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registered with this fragment as lifecycle owner, so the callback is active only while the
    // fragment is at least started and is removed when the fragment is destroyed.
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
    // The report comes before super, so the instrumentation call runs ahead of the fragment's own
    // start work. The other three overrides keep the same order.
    InstrumentationCallbacks.onStartCalled(this)
    super.onStart()
  }

  override fun onStop() {
    InstrumentationCallbacks.onStopCalled(this)
    super.onStop()
  }

  override fun onResume() {
    InstrumentationCallbacks.onResumeCalled(this)
    super.onResume()
  }

  override fun onPause() {
    InstrumentationCallbacks.onPauseCalled(this)
    super.onPause()
  }
}
