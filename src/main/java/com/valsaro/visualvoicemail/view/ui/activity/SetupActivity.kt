/*
 * Runs the setup flow by watching the state stream from SetupViewModel and turning each OobeState
 * into a navigation, a permission request, a metric count or a direct call back to
 * viewModel.nextState. onCreate gets the NavController, reads a one-shot SIM-swap flag and
 * initializes the view model before observing, so the observer starts from a state that already
 * accounts for that flag. Permission results and the offline dialog's try-again signal both feed
 * back into viewModel.nextState, which closes the loop. Before handling each new state, the
 * observer steps back one level unless setupMainFragment is showing, so the main fragment's
 * directions start from there.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.SetupNavigationDirections
import com.valsaro.visualvoicemail.oobe.BombOutChance
import com.valsaro.visualvoicemail.oobe.Finished
import com.valsaro.visualvoicemail.oobe.GetStarted
import com.valsaro.visualvoicemail.oobe.NotificationPermission
import com.valsaro.visualvoicemail.oobe.OobeState
import com.valsaro.visualvoicemail.oobe.PhonePermissions
import com.valsaro.visualvoicemail.oobe.PinCallError
import com.valsaro.visualvoicemail.oobe.PinNew
import com.valsaro.visualvoicemail.oobe.PinSelfError
import com.valsaro.visualvoicemail.oobe.SecondPhoneInfo
import com.valsaro.visualvoicemail.oobe.SecondPhonePermission
import com.valsaro.visualvoicemail.oobe.SecondRun
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationErrorDataSim
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationErrorTurnOffWifi
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationInternetError
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationMobileDataError
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationServerError
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationTmoNetConflict
import com.valsaro.visualvoicemail.oobe.ServiceAuthenticationUnavailable
import com.valsaro.visualvoicemail.oobe.ServiceError
import com.valsaro.visualvoicemail.oobe.SuspendedAccountError
import com.valsaro.visualvoicemail.view.ui.setup.OfflineDialogScenario
import com.valsaro.visualvoicemail.view.ui.setup.SetupMainFragmentDirections
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Storage
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity that drives the setup flow, navigating according to the current setup state.
 */
class SetupActivity : BaseVvmActivity(R.id.nav_host_setup_fragment) {

    /**
     * Read from the intent once in onCreate and passed to initializeUiState; nothing else in this
     * class reads it.
     */
    private var isSimSwapNewAccount: Boolean = false
    /**
     * Supplies setupState, the only source of navigation decisions here, and it is advanced
     * through nextState.
     */
    private val viewModel: SetupViewModel by viewModel()
    /**
     * Assigned in onCreate before setUpObserver runs, because the observer and
     * requiredBackNavigation both use it.
     */
    private lateinit var navController: NavController

    /**
     * Answers false to the base class's SIM-swap query for this screen.
     */
    override fun canHandleSimSwap() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup)

        // The cast throws if the fragment in that container is not a NavHostFragment.
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_setup_fragment) as NavHostFragment).navController
        navController.addOnDestinationChangedListener(::onDestinationChanged)

        Timber.tag("SetupActivity").d("intentCheckForExtra", Jargs.string("intent.extras", "${intent.extras}"))

        isSimSwapNewAccount = intent.getBooleanExtra("SIM_SWAP_NEW_ACCOUNT", false)
        // Clearing the extra means a later read of this same intent, such as after the activity is
        // recreated, sees false and does not start the SIM-swap setup again.
        if (isSimSwapNewAccount) {
            // Reset the boolean
            intent.putExtra("SIM_SWAP_NEW_ACCOUNT", false)
        }

        // Must come before setUpObserver so the first observed state reflects the flag.
        viewModel.initializeUiState(isSimSwapNewAccount)

        setUpObserver()
    }

    /**
     * Registered as a property initializer so it exists before the activity is started, which the
     * Activity Result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(it) }

    /**
     * The granted flag is ignored, so a grant and a denial are handled the same way. The flow only
     * advances when the view model reports no permission popup; otherwise the state is left as it
     * is.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (!viewModel.isPermissionPopupShowing()) {
            Timber.tag("SetupActivity").d("permission: called nextState")
            viewModel.nextState()
        }
    }

    /**
     * Only logs the destination; it has no effect on the flow.
     */
    private fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        Timber.tag("SetupActivity").d("onDestinationChanged", Jargs.type("frag_dest", destination.toString()))
    }

    /**
     * Moves up at most one level. For example, if the back stack is setupMainFragment then the
     * offline dialog, the dialog is popped, and the next navigation starts from setupMainFragment.
     */
    private fun requiredBackNavigation() {
        if (navController.currentDestination?.id != R.id.setupMainFragment) {
            navController.navigateUp()
        }
    }

    private fun setUpObserver() {
        // Tied to this activity's lifecycle, so states are only delivered while the activity is at
        // least started.
        viewModel.setupState.observe(
            this
        ) { oobeState: OobeState ->
            requiredBackNavigation()
            Timber.tag("SetupActivity").d("oobeState=$oobeState")

            when (oobeState) {
                is GetStarted -> {
                    // Metrics Implementation
                    metricOperations.incrementMetricCounter("oobe.GetStarted")
                    // The destination check stops a second storage dialog being stacked when
                    // GetStarted is emitted again.
                    if (Storage.checkIfFullStorage() && navController.currentDestination?.id != R.id.insufficientStorageDialogFragment) {
                        navController.navigate(R.id.insufficientStorageDialogFragment, null)
                    }
                }
                is SecondRun -> {
                    // SecondRun shows nothing and moves straight to the next state.
                    viewModel.nextState()
                    // Metrics Implementation
                    metricOperations.incrementMetricCounter("oobe.SecondRun")
                }

                is PhonePermissions, is SecondPhonePermission -> {
                    // Both states ask for the same permission, and the answer comes back through
                    // onPermissionResult.
                    requestPermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
                }
                is SecondPhoneInfo -> {
                }
                is NotificationPermission -> {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                is PinNew -> {
                    // These three PIN states each open their own screen from setupMainFragment.
                    navController.navigate(SetupMainFragmentDirections.actionSetupMainFragmentToSetupVmPinDialogFragment())
                }
                is PinSelfError -> {
                    navController.navigate(SetupMainFragmentDirections.actionSetupMainFragmentToSetupVmPinResetFragment())
                }
                is PinCallError -> {
                    navController.navigate(SetupMainFragmentDirections.actionSetupMainFragmentToSetupVmPinCustomerCareFragment())
                }

                is ServiceAuthenticationInternetError -> {
                    viewModel.metricOperations.incrementMetricCounter("internet.connection.error")
                    // The AUTHENTICATION scenario is what makes the try-again observer below call
                    // nextState again.
                    navController.navigate(
                        SetupNavigationDirections.actionGlobalOfflineDialogFragment(
                            OfflineDialogScenario.AUTHENTICATION.value
                        )
                    )
                }
                is ServiceAuthenticationMobileDataError -> {
                    viewModel.metricOperations.incrementMetricCounter("internet.connection.error")
                    // Same duplicate guard as the storage dialog.
                    if (navController.currentDestination?.id != R.id.cellularDataOffDialogFragment) {
                        navController.navigate(R.id.cellularDataOffDialogFragment, null)
                    }
                }
                is ServiceAuthenticationErrorTurnOffWifi -> {
                    navController.navigate(SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment())
                }
                is ServiceAuthenticationErrorDataSim -> {
                    navController.navigate(SetupNavigationDirections.actionGlobalSetDataSimDialog())
                }

                is ServiceError, is ServiceAuthenticationServerError -> {
                    // Both state types show the same dialog with the server-error text. errorCode
                    // is read through the type the two share.
                    navController.navigate(
                        SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(
                            R.string.auth_fail_server_error,
                            oobeState.errorCode
                        )
                    )
                }

                is SuspendedAccountError -> {
                    navController.navigate(SetupMainFragmentDirections.actionSetupMainFragmentToSuspendAccountFragment())
                }

                is Finished -> {
                    // Metrics Implementation
                    metricOperations.incrementMetricCounter("oobe.Finished")
                    // Opens MainActivity, then finishes this activity so setup does not stay
                    // behind it.
                    navController.navigate(SetupMainFragmentDirections.actionSetupMainFragmentToMainActivity())
                    finish()
                }
                is BombOutChance -> {
                    // Metrics Implementation
                    metricOperations.incrementMetricCounter("oobe.BombOutChance")
                    // Counted and shown as a last chance before setup stops for missing mandatory
                    // permissions.
                    navController.navigate(SetupMainFragmentDirections.actionSetupMainFragmentToSetupMandatoryPermissionsFragment())
                }
                is ServiceAuthenticationTmoNetConflict ->
                    navController.navigate(
                        SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(
                            tmoNetConflict = true,
                        )
                    )
                is ServiceAuthenticationUnavailable -> {
                    // Same dialog as the server-error case, but with the unavailable-service text.
                    navController.navigate(
                        SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(
                            R.string.service_currently_unavailable,
                            oobeState.errorCode
                        )
                    )
                }
                else -> {
                }
            }
        }

        /**
         * After closing the offline dialog Observer check for which action should be perform
         */
        baseViewModel.onOfflineDialogTryAgain.observe(this) { scenario: OfflineDialogScenario? ->
            if (scenario == OfflineDialogScenario.AUTHENTICATION) {
                // Only the AUTHENTICATION scenario retries; a null scenario or any other value
                // does nothing here.
                viewModel.nextState()
            }
        }
    }

    override fun onBackPressed() {
        // After the default back handling, the whole task is finished and removed, so backing out
        // of setup closes the app's task rather than only this screen.
        super.onBackPressed()
        finishAndRemoveTask()
    }

    override fun onPause() {
        super.onPause()
        Timber.tag("SetupActivity").d("onPause")
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("SetupActivity").d("onResume")
    }
}
