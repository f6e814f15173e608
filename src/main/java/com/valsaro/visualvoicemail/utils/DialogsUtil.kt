/*
 * Shows snackbars and a permission dialog. In showSnackbar, createSnackBar first picks the
 * duration from screen reader state and registers an accessibility listener. showSnackbar then
 * colors the action button, sets the anchor and ties the action either to the button or to
 * dismissal. The listener field is shared across calls and holds only the most recently registered
 * listener.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.valsaro.visualvoicemail.R

object DialogsUtil {

    /**
     * With runActionOnDismiss the button only dismisses and action runs in onDismissed, so it
     * fires on any dismissal, timeout or swipe included; otherwise action runs only on a button
     * tap.
     */
    fun showSnackbar(
        view: View,
        snackbarText: String,
        actionText: Int = R.string.dismiss,
        action: (() -> Unit)? = null,
        anchor: View? = null,
        runActionOnDismiss: Boolean = false
    ) {
        val snackBar = createSnackBar(view, snackbarText)

        val context = snackBar.context
        val actionTextColor = ContextCompat.getColor(context, R.color.colorAccent)

        // The first child of the snackbar view is cast to the content layout, and the accent color
        // goes on its action button, not on the message text.
        val snackBarLayout = (snackBar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
        val messageTextView = snackBarLayout.actionView
        messageTextView.setTextColor(actionTextColor)

        anchor?.let { snackBar.setAnchorView(it) }

        if (runActionOnDismiss) {
            snackBar.setAction(actionText) {
                snackBar.dismiss()
            }
            snackBar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(
                    transientBottomBar: Snackbar?,
                    event: Int
                ) {
                    action?.invoke()
                }
            })
        } else {
            snackBar.setAction(actionText) {
                action?.invoke()
                snackBar.dismiss()
            }
        }

        snackBar.show()
    }

    /**
     * The View action does nothing when getDownloadIntent returns null.
     */
    fun showDownloadedSnackbar(view: View) {
        val snackbarText = view.context.getString(R.string.messages_downloaded_link)

        showSnackbar(view, snackbarText, R.string.view, {
            val context = view.context
            val intent = DownloadFolderIntent.getDownloadIntent(context)
            if (intent != null)
                ContextCompat.startActivity(context, intent, null)
        })
    }

    private fun createSnackBar(view: View, snackbarText: String): Snackbar {
        val context = view.context
        // With a screen reader on, the snackbar stays until dismissed so the user can reach the
        // action; the listener below dismisses it if accessibility is later turned off.
        val duration =
            if (AccessibilityUtil.isScreenReaderActive(context)) Snackbar.LENGTH_INDEFINITE else Constants.SNACKBAR_DURATION_IN_MILLIS

        val snackbar = Snackbar.make(view, snackbarText, duration)
        // A polite live region lets accessibility services announce the text without interrupting
        // current speech.
        snackbar.view.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        registerAccessibilityStateChangeListener(view, snackbar)

        return snackbar
    }

    private var listener: AccessibilityManager.AccessibilityStateChangeListener? = null

    /**
     * Each snackbar gets its own listener, removed in onDismissed so it is not left registered.
     * The shared field is cleared only if no newer snackbar replaced it.
     */
    private fun registerAccessibilityStateChangeListener(v: View, snackbar: Snackbar) {
        val am =
            v.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val stateListener = AccessibilityManager.AccessibilityStateChangeListener { enabled ->
            if (!enabled) {
                snackbar.dismiss()
            }
        }
        listener = stateListener
        am.addAccessibilityStateChangeListener(stateListener)
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                am.removeAccessibilityStateChangeListener(stateListener)
                if (listener === stateListener) listener = null
            }
        })
    }

    /**
     * Strings come from context, while the theme and the settings launch use activity; the
     * positive button opens this app's details page in system settings.
     */
    fun showPermissionDialog(
        context: Context,
        activity: FragmentActivity
    ) {
        val builder =
            MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
        builder.apply {
            setMessage(context.resources.getString(R.string.app_permissions_required))
            setNegativeButton(context.resources.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            setPositiveButton(context.resources.getString(R.string.settings)) { _, _ ->
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", activity.packageName, null)
                }.also { activity.startActivity(it) }
            }
        }.create().show()
    }
}
