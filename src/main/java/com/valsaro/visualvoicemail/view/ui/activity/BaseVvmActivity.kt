package com.valsaro.visualvoicemail.view.ui.activity

import android.Manifest
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.SetupNavigationDirections
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.receiver.DataSaverReceiver
import com.valsaro.visualvoicemail.sim.SimStateReceiver
import com.valsaro.visualvoicemail.sim.SimSwapManager.SimSwapState
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import com.valsaro.visualvoicemail.view.ui.setup.OfflineDialogScenario
import com.valsaro.visualvoicemail.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseVvmActivity(@param:IdRes private val navHostFragmentId: Int) : AppCompatActivity() {

  val baseViewModel: BaseViewModel by viewModel()

  private val preferences: Prefs by inject()
  val metricOperations: MetricOperations by inject()
  private val dataSaverReceiver = DataSaverReceiver()
  private val simStateReceiver = SimStateReceiver()

  /**
   * Return false to skip setting up the sim swap observers for this activity.
   */
  open fun canHandleSimSwap() = true

  /**
   * Launcher to request read phone state permission. Permission is used to start SIM verification
   * flow if required.
   */
  private val runOnSimReadyWithPermissionLauncher = registerForActivityResult(
    ActivityResultContracts.RequestPermission()
  ) { granted: Boolean ->
    if (granted) {
      baseViewModel.verifySimSwap()
    }
  }

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    InstrumentationCallbacks.dispatchTouchEventCalled(this, event)
    return super.dispatchTouchEvent(event)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    InstrumentationCallbacks.onConfigurationChangedCalled(this, newConfig)
    super.onConfigurationChanged(newConfig)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    InstrumentationCallbacks.onCreateCalled(this, savedInstanceState)
    super.onCreate(savedInstanceState)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      setRecentsScreenshotEnabled(false)
    } else {
      window.setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE
      )
    }
    Timber.tag("BaseVvmActivity").d("onCreate")

    lifecycleScope.launch {
      if (Constants.METRO_FLAVORS.contains(
          "tmobile"
        )
      ) {
        preferences.setCarrier(getString(R.string.metro_by_t_mobile))
      } else if (Constants.MVNO_FLAVORS.contains(
          "tmobile"
        )
      ) {
        preferences.setCarrier(getString(R.string.mvno_by_t_mobile))
      }
    }
    val fontSize = AccessibilityUtil.getFontSizePercent(applicationContext)
    Timber.tag("BaseVvmActivity")
        .d("FontSize:" + (fontSize * 100).toInt().toString() + "%")
    registerReceiver(dataSaverReceiver, dataSaverReceiver.intentFilter)
    setupObservers()
  }

  private fun setupObservers() {
    if (canHandleSimSwap()) {
      simStateReceiver.listener = object : SimStateReceiver.SimStateListener {
        override fun onSimAbsent() = baseViewModel.simSwapManager.onSimAbsent()
        override fun onSimReady() = runOnSimReadyWithPermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        override fun onSimStateOthers(simState: Int) = Unit
      }
      registerReceiver(simStateReceiver, simStateReceiver.simStateReceiverFilter)
      baseViewModel.simSwapState.observe(
        this
      ) { simSwapState ->
        when {
          simSwapState == SimSwapState.SimNotDetected.value -> {
            // Navigate to SIM not detected.
            Timber.tag("SimState").i("SimSwap onSimAbsent or SIM_SERIAL_EMPTY")
            if (
              findNavController(
                navHostFragmentId
              ).currentDestination?.id != R.id.simNotDetectedFragment
            ) {
              findNavController(
                navHostFragmentId
              ).navigate(R.id.simNotDetectedFragment, null, null)
            }
          }
          simSwapState == SimSwapState.VerifyMsisdn.value -> {
            // START MSISDN Approach
                    Timber.tag("SimState").i("SimSwap VerifyMsisdn")
            if (
              findNavController(
                navHostFragmentId
              ).currentDestination?.id != R.id.newSimAuthenticatingDialogFragment
            ) {
              findNavController(
                navHostFragmentId
              ).navigate(
                  R.id.newSimAuthenticatingDialogFragment,
                null,
                NavOptions.Builder().setPopUpTo(R.id.simNotDetectedFragment, true).build()
              )
            }
          }
          simSwapState == SimSwapState.VerifyMsisdnFailed.value -> {
            Timber.tag("BaseVvmActivity")
                .i("SimSwap -> Get msisdn call failure -> navigating to auth failed dialog")
            if (findNavController(
                navHostFragmentId
              ).currentDestination?.id != R.id.setupVmAuthFailedFragment
            ) {
              findNavController(
                navHostFragmentId
              ).navigate(
                R.id.setupVmAuthFailedFragment,
                bundleOf("isSimSwapFail" to true),
                NavOptions.Builder()
                  .setPopUpTo(R.id.newSimAuthenticatingDialogFragment, true)
                  .build()
              )
            }
          }
          simSwapState == SimSwapState.WrongDataSim.value -> {
            if (findNavController(
                navHostFragmentId
              ).currentDestination?.id != R.id.setDataSimDialog
            ) {
              findNavController(
                navHostFragmentId
              ).navigate(
                SetupNavigationDirections.actionGlobalSetDataSimDialog(true),
                NavOptions.Builder()
                  .setPopUpTo(R.id.newSimAuthenticatingFragment, true)
                  .build()
              )
            }
          }
          simSwapState == SimSwapState.NewSimDetected.value -> {
                    Timber.tag("BaseVvmActivity").i("NewSimDetected -> Show AN57 Dialog")
            NotificationManagerCompat.from(applicationContext).cancelAll()
            if (
              findNavController(
                navHostFragmentId
              ).currentDestination?.id != R.id.newSimDetectedDialogFragment
            ) {
              findNavController(
                navHostFragmentId
              ).navigate(
                  R.id.newSimDetectedDialogFragment,
                null,
                NavOptions.Builder()
                  .setPopUpTo(R.id.newSimAuthenticatingDialogFragment, true)
                  .build()
              )
            }
          }
          simSwapState == SimSwapState.NetworkOffline.value -> {
            Timber.tag("BaseVvmActivity")
                .i("SimSwap no internet -> navigating to offline dialog AN11")
            if (
              findNavController(
                navHostFragmentId
              ).currentDestination?.id != R.id.offlineDialogFragment
            ) {
              findNavController(
                navHostFragmentId
              ).navigate(
                MainNavigationDirections.actionGlobalOfflineDialogFragment(
                  OfflineDialogScenario.SIM_SWAP.value
                ),
                NavOptions.Builder()
                  .setPopUpTo(R.id.newSimAuthenticatingDialogFragment, true)
                  .build()
              )
            }
          }
          simSwapState == SimSwapState.SimNotChanged.value -> {
            if (findNavController(
                navHostFragmentId
              ).currentDestination?.id == R.id.simNotDetectedFragment
            ) {
              findNavController(navHostFragmentId)
                .popBackStack(R.id.simNotDetectedFragment, true)
            }
          }
          simSwapState == SimSwapState.DifferentSimWithSameMsisdnDetected.value -> {
            if (findNavController(
                navHostFragmentId
              ).currentDestination?.id == R.id.newSimAuthenticatingDialogFragment
            ) {
              findNavController(navHostFragmentId)
                .popBackStack(R.id.newSimAuthenticatingDialogFragment, true)
            }
            if (findNavController(
                navHostFragmentId
              ).currentDestination?.id == R.id.simNotDetectedFragment
            ) {
              findNavController(navHostFragmentId)
                .popBackStack(R.id.simNotDetectedFragment, true)
            }
          }
          else -> {
            Timber.tag("BaseVvmActivity").d("else Unknown, SimSwapState")
          }
        }
      }
      baseViewModel.isSimSwapRetry.observe(this) { isRetry: Boolean ->
        Timber.tag("MainActivity").i("isSimSwapRetry observer", Jargs.bool("isRetry", isRetry))
        if (isRetry) {
          runOnSimReadyWithPermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
      }
    }
  }

  override fun onBackPressed() {
    if (findNavController(
        navHostFragmentId
      ).currentDestination?.id == R.id.simNotDetectedFragment
    ) {
      finish()
    }
    super.onBackPressed()
  }

  override fun onDestroy() {
    InstrumentationCallbacks.onDestroyCalled(this)
    super.onDestroy()
    Timber.tag("BaseVvmActivity").d("on Destroy")
    unregisterReceiver(dataSaverReceiver)
    if (simStateReceiver.listener != null) {
      simStateReceiver.listener = null
      unregisterReceiver(simStateReceiver)
    }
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
        Timber.tag("BaseVvmActivity").d("on Stop")
  }

  override fun onPause() {
    InstrumentationCallbacks.onPauseCalled(this)
    super.onPause()
  }

  override fun onRestart() {
    InstrumentationCallbacks.onRestartCalled(this)
    super.onRestart()
        Timber.tag("BaseVvmActivity").d("on Restart")
    if (PermissionsUtil.checkReadPhoneState(this)) {
      baseViewModel.verifySimSwap()
    }
  }
}
