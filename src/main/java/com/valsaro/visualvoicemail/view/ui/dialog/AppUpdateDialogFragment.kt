package com.valsaro.visualvoicemail.view.ui.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.model.preferences.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * A dialog fragment to show an in-app update notification.
 * It supports two modes:
 * 1. Recommended Update: User can dismiss the dialog and update later.
 * 2. Required Update: No dismiss button is shown.
 */
class AppUpdateDialogFragment : BoundedDialogFragment() {

    /**
     * Read lazily from the fragment's arguments; fromBundle throws if "update_required" is
     * missing, so this dialog must be opened with that argument.
     */
    private val args: AppUpdateDialogFragmentArgs by navArgs()
    internal val prefs: Prefs by inject()
    private val applicationScope: CoroutineScope by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)

        val title = if (args.updateRequired) {
            R.string.in_app_update_required_title
        } else {
            R.string.in_app_update_available_title
        }
        args.updateRequired

        builder.setTitle(title)
        builder.setMessage(R.string.in_app_update_required_message)
        builder.setCancelable(false)

        // Add the button that opens the Play Store.
        builder.setPositiveButton(R.string.in_app_update_update_button) { _, _ -> }

        // Only add the dismiss button if the update is NOT required.
        if (!args.updateRequired) {
            builder.setNegativeButton(R.string.in_app_update_dismiss_button) { _, _ -> }
        }


        val dialog = builder.create()

        // Runs on every show, so the last-shown time is rewritten each time the dialog appears,
        // not only the first time.
        dialog.setOnShowListener {
            // The time is saved on applicationScope rather than in this listener, so showing the
            // dialog does not wait for the write.
            applicationScope.launch {
                // Remember when the dialog was last shown.
                prefs.setInAppUpdateLastShown(System.currentTimeMillis())
            }

            // Set click listeners for the buttons
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { openPlayStoreUpdate() }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { onRemindLaterClick() }

        }

        // Outside taps do not cancel, so they never reach onCancel, which would finish the whole
        // activity.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling ends the activity, while the remind-later path only navigates up and keeps it
        // open.
        super.onCancel(dialog)
        // Cancelling the dialog closes the activity.
        requireActivity().finish()
    }

    fun openPlayStoreUpdate() {
        // ActivityNotFoundException means nothing handles the market: scheme, so the same listing
        // is opened by its https address instead.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.voicemail"))
            // Opens the store in its own task instead of on this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If Play Store is not available, open in a web browser.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.voicemail"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    fun onRemindLaterClick() {
        // Count this reminder, then close the dialog.
        applicationScope.launch {
            // first() takes a single current value and stops collecting.
            val currentCount = prefs.inAppUpdateShownCount.first()
            // For example, a stored count of 2 is saved as 3.
            val newCount = currentCount + 1
            prefs.setInAppUpdateShownCount(newCount)

            // Navigation must happen on the main thread, and only after the new count has been
            // saved.
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    findNavController().navigateUp()
                }
            }
        }
    }
}
