/*
 * Shows a blocking alert dialog when an import cannot continue because storage is full. The user
 * can close it only with its two buttons. Dismiss pops the dialog off the navigation back stack.
 * View storage pops it and then opens the system internal-storage settings screen. Both handlers
 * act only while this dialog is the current navigation destination, so a repeated tap cannot pop a
 * screen underneath it.
 */
package com.valsaro.visualvoicemail.view.ui.storage

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import kotlinx.coroutines.launch

class ImportStorageFullFragment : BoundedDialogFragment() {

    @Suppress("LongMethod")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertBuilder = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme).apply {
            setTitle(R.string.import_storage_full_title)
            setMessage(R.string.import_storage_full_message)
            // Together with setCanceledOnTouchOutside below, this blocks both back and outside
            // taps, so the click handlers are the only way the dialog closes.
            setCancelable(false)
            setNegativeButton(R.string.dismiss) { _, _ ->
                onDismissClick()
            }
            setPositiveButton(R.string.view_storage) { _, _ ->
                onViewStorageClick()
            }
        }

        return alertBuilder.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    fun onViewStorageClick() {
        // Runs in the fragment's lifecycle scope, so the work is cancelled if the fragment's
        // lifecycle is destroyed before it starts.
        lifecycleScope.launch {
            val navController = findNavController()
            // Without this check, a second click after the first pop would pop whatever
            // destination now sits on top.
            if (navController.currentDestination?.id == R.id.importStorageFullFragment) {
                navController.popBackStack()
                // The settings screen opens only when the pop above also ran.
                startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
            }
        }
    }

    fun onDismissClick() {
        val navController = findNavController()
        // The same destination guard as the view-storage path, without a coroutine.
        if (navController.currentDestination?.id == R.id.importStorageFullFragment) {
            navController.popBackStack()
        }
    }
}
