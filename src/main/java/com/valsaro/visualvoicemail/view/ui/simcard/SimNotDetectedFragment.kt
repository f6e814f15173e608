/*
 * Shows a screen for when no usable SIM is found, with a retry button that reads the SIM state
 * from the system telephony service. If the SIM reports ready and this screen is still the current
 * navigation destination, the fragment sets a retry flag on the view model it shares with the
 * activity and pops itself off the back stack. A snackbar then reports the result, whether the SIM
 * is ready or not. The view binding exists only between onCreateView and onDestroyView, so the
 * button and layout getters work only inside that window.
 */
package com.valsaro.visualvoicemail.view.ui.simcard

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSimNotDetectedBinding
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.viewmodel.BaseViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SimNotDetectedFragment : Fragment() {

    /**
     * Scoped to the hosting activity through sharedViewModel, so the retry flag set here goes to
     * the same instance that the activity's other fragments receive.
     */
    private val baseViewModel: BaseViewModel by sharedViewModel()
    private val mApplication: Application by inject()

    private var _binding: FragmentSimNotDetectedBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!

    /**
     * A getter rather than a stored field, so each read goes through the binding and follows the
     * same lifetime rule.
     */
    private val simcardNotDetectedRetryBtn: Button get() = binding.simcardNotDetectedRetryBtn

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSimNotDetectedBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListener()
    }

    private fun setUpListener() {
        // Registers the click through the instrumentation wrapper so the click is reported to the
        // monitoring agent as well as handled.
        InstrumentationCallbacks.setOnClickListenerCalled(simcardNotDetectedRetryBtn) {
            Timber.tag("SimNotDetectedFragment").d("SimSwap simCard retry btn")
            try {
                val telephonyManager = mApplication.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Only SIM_STATE_READY counts as success; states such as absent or PIN-locked all
                // fall through to the insert-SIM snackbar.
                val simStateReady = telephonyManager.simState == TelephonyManager.SIM_STATE_READY
                if (simStateReady) {
                    val navController = findNavController()
                    // Pops only when this screen is on top. If a second tap runs after navigation
                    // has already left, it cannot pop the destination underneath.
                    if (navController.currentDestination?.id == R.id.simNotDetectedFragment) {
                        Timber.tag("SimNotDetectedFragment").d("SimSwap: retry sim swap")
                        // The flag is set before the pop so it is already in place when the
                        // previous destination comes back.
                        baseViewModel.setSimSwapRetry(true)
                        navController.popBackStack()
                    }
                    // Shown even when the guard above skipped the pop.
                    val message = getString(R.string.sim_ready_toast)
                    DialogsUtil.showSnackbar(binding.simNotDetectedLayout, message, R.string.dismiss, null)
                } else {
                    val message = getString(R.string.insert_sim_toast)
                    DialogsUtil.showSnackbar(binding.simNotDetectedLayout, message, R.string.dismiss, null)
                }
            } catch (e: NullPointerException) {
                Timber.tag("SimNotDetectedFragment").e(
                    "SimSwap simCard retry btn error",
                    Jargs.exception("Exception", e)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view's references while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onPause() {
        // The lifecycle overrides all notify the instrumentation callbacks before calling super.
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }
}
