/*
 * Answers permission questions as plain booleans, each check querying the context at call time and
 * logging its result under one Timber tag. Most checks compare a self-permission result against
 * PERMISSION_GRANTED; the notification check branches on SDK level and the privileged phone-state
 * check chains two tests. Nothing is cached, and the contacts state flow is the only shared state.
 */
package com.valsaro.visualvoicemail.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.flow.MutableStateFlow

object PermissionsUtil {

    private const val TAG = "PermissionsUtil"

    /**
     * Starts false; the checks below return their result without writing here, so a caller must
     * assign value after checking.
     */
    val isContactPermissionGranted: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun checkContactsPermission(context: Context): Boolean {
        return if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Timber.tag(TAG).d("Contacts permission already granted. Resuming as normal.")
            true
        } else {
            Timber.tag(TAG).d("Contacts permission not granted.")
            false
        }
    }

    fun checkNotificationPermission(context: Context): Boolean {
        // From SDK 33 posting notifications is a runtime permission and is checked like any other;
        // on older releases the answer is whether the user has notifications enabled for the app.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isGranted(context, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            Timber.tag(TAG).d("Notification permission optional for below Api level 33(T)")
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    fun checkReadPhoneState(context: Context): Boolean {
        return (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            .also { granted -> Timber.tag(TAG).d("Checking mandatory permission", Jargs.bool(Manifest.permission.READ_PHONE_STATE, granted)) }
    }

    fun checkReadPrivilegedPhoneState(context: Context): Boolean {
        // Two stages: MODIFY_PHONE_STATE must be held first, then enforceCallingOrSelfPermission
        // throws SecurityException when READ_PRIVILEGED_PHONE_STATE is held by neither this
        // process nor the binder caller, which becomes false; true means both passed.
        return if (ContextCompat.checkSelfPermission(context, Manifest.permission.MODIFY_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Timber.tag(TAG).d("android.permission.MODIFY_PHONE_STATE Not Granted.")
            false
        } else {
            try {
                context.enforceCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE", "")
                Timber.tag(TAG).d("android.permission.READ_PRIVILEGED_PHONE_STATE Granted.")
                true
            } catch (e: SecurityException) {
                Timber.tag(TAG).d("Unable to check android.permission.READ_PRIVILEGED_PHONE_STATE")
                false
            }
        }
    }

    fun isGranted(context: Context, permissionName: String): Boolean {
        return (ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED)
            .also { permissionGranted -> Timber.tag(TAG).d("Checking permission.", Jargs.string("permissionName", permissionName), Jargs.bool("permissionGranted", permissionGranted)) }
    }
}
