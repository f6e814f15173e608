/*
 * Shows a dialog with exit and restart buttons, whose click handlers are wired once the view
 * exists. Restart asks the shared BaseViewModel to retry and then relaunches the app's launch
 * activity in a fresh task. Exit finishes the activity and removes its task. Each handler first
 * checks that this dialog is still the navigation controller's current destination, so a late or
 * repeated click does nothing. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSitRefreshFailureDialogBinding
import com.valsaro.visualvoicemail.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SitRefreshFailureDialogFragment : MandatoryDialogFragment() {

    private val baseViewModel: BaseViewModel by sharedViewModel()

    private var _binding: FragmentSitRefreshFailureDialogBinding? = null

    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; used outside
     * that window it throws NullPointerException.
     */
    private val binding: FragmentSitRefreshFailureDialogBinding get() = _binding!!
    /**
     * The button getters go through binding on each access, so the same lifetime rule applies to
     * them.
     */
    private val sitRefreshFailureExitBtn: Button get() = binding.sitRefreshFailureExitButton
    private val sitRefreshFailureRestartBtn: Button get() = binding.sitRefreshFailureRestartButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSitRefreshFailureDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickActions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    private fun setUpClickActions() {
        // Listeners are registered through the AppDynamics instrumentation helper, which takes the
        // view and the click lambda.
        InstrumentationCallbacks.setOnClickListenerCalled(sitRefreshFailureExitBtn) { onExitClicked() }
        InstrumentationCallbacks.setOnClickListenerCalled(sitRefreshFailureRestartBtn) { onRestartClicked() }
    }

    fun onRestartClicked() {
        // Ignore clicks unless this dialog is still the current destination
        if (findNavController().currentDestination?.id != R.id.sitRefreshFailureDialogFragment) {
            return
        }
        baseViewModel.retrySitRefresh()
        // Relaunch the app in a fresh task
        requireActivity().run {
            // getLaunchIntentForPackage may return null; then no relaunch happens, although the
            // retry has already been requested.
            packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // NEW_TASK together with CLEAR_TASK removes the current task's activities before
                // the launch activity starts.
                this@SitRefreshFailureDialogFragment.startActivity(intent)
            }
        }
    }

    fun onExitClicked() {
        if (findNavController().currentDestination?.id != R.id.sitRefreshFailureDialogFragment) {
            return
        }
        // No view-model call is made on this path; the activity is closed and its task is removed
        // from recents.
        requireActivity().finishAndRemoveTask()
    }
}
