/*
 * Base for screens that need READ_PHONE_STATE. Each time the fragment resumes it requests the
 * permission. If the request is denied, it navigates to the mandatory permissions screen unless
 * that screen is already the current destination. Each start, resume, pause and stop is reported
 * to an instrumentation agent before super is called.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.timber.Timber

abstract class MandatoryFragment : Fragment() {
    /**
     * Registered in a field initializer so that registration happens while the fragment is being
     * created, which the result API requires before the fragment reaches STARTED.
     */
    private val mandatoryPermissionsLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::onPermissionResult,
        )

    private fun checkMandatoryPermissions() {
        mandatoryPermissionsLauncher.launch(Manifest.permission.READ_PHONE_STATE)
    }

    private fun onPermissionResult(granted: Boolean) {
        val currentDestinationId = findNavController().currentDestination?.id
        // Skips navigation when the permissions screen is already showing, so repeated denials do
        // not stack a second copy of it.
        if (currentDestinationId == R.id.mainMandatoryPermissionsFragment) return
        if (!granted) {
            Timber.tag("MandatoryFragment").d("Navigate to mandatory permissions dialog")
            val mandatoryPermissionsAction =
                MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()
            findNavController().navigate(mandatoryPermissionsAction)
        }
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
        checkMandatoryPermissions()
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
