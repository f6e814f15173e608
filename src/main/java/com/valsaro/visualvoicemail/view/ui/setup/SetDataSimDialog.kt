/*
 * Shows a blocking alert asking the user to set a data SIM, with a choice to leave the app or to
 * open system settings. The exit button and the back key both finish the activity and remove its
 * task. The settings button launches a settings screen, then moves the shared setup view model to
 * its next state unless the navigation argument marks a SIM swap.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Show description text on a dialog with a button to finish the VVM activity
 */
class SetDataSimDialog : BoundedDialogFragment() {
    /**
     * Scoped to the hosting activity, so the state advanced here is the same one the other setup
     * screens use.
     */
    private val viewModel: SetupViewModel by sharedViewModel()
    private val args: SetDataSimDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val message = resources.getString(R.string.set_data_sim)
        val cancel = resources.getString(R.string.exit)
        val ok = resources.getString(R.string.settings)

        val settingsAction : () -> Unit = {
            val newIntent = Intent()
            newIntent.action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // API 31 and later open the SIM profiles screen, and older releases fall back to
                // the data roaming settings screen.
                Settings.ACTION_MANAGE_ALL_SIM_PROFILES_SETTINGS
            } else {
                Settings.ACTION_DATA_ROAMING_SETTINGS
            }
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(newIntent)
            // Advance the setup flow only when this dialog was not opened for a SIM swap.
            if (!args.isSimSwap) {
                viewModel.nextState()
            }
        }

        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setMessage(message)
            .setNegativeButton(cancel) { _, _ -> requireActivity().finishAndRemoveTask() }
            .setPositiveButton(ok) { di, i -> settingsAction.invoke() }
            .create()
            .apply {
                // The dialog cannot be dismissed by tapping outside, so the user must pick one of
                // the two buttons or press back.
                setCanceledOnTouchOutside(false)
                // Back presses go to this callback, so back ends the task like the exit button
                // instead of only closing the dialog.
                onBackPressedDispatcher.addCallback {
                    // The fragment may already be detached here, so a null activity is skipped
                    // rather than dereferenced.
                    activity?.finishAndRemoveTask()
                }
            }
    }
}
