/*
 * Tracks each permission request as a status stored on its PermissionBundle, moved forward every
 * time the permission is checked without being granted. checkMultiplePermissions runs the single
 * check over every bundle, writes each new status back, and returns the status with the highest
 * ordinal in PermStatus's declaration order; subclasses supply resetPermBundles.
 */
package com.valsaro.visualvoicemail.viewmodel.permissions

import android.app.Application
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel

import com.valsaro.visualvoicemail.model.permissions.PermStatus
import com.valsaro.visualvoicemail.model.permissions.PermissionBundle

/**
 * Base Permission ViewModel
 */
abstract class PermissionsViewModel(private val mApplication: Application) : AndroidViewModel(mApplication) {
    abstract fun resetPermBundles()

    /**
     * Checks for a single permission
     */
    private fun checkSinglePermission(permissionBundle: PermissionBundle): PermStatus {
        val newStatus: PermStatus
        // A grant always wins, regardless of the bundle's previous status.
        if (checkSelfPermission(permissionBundle.permission) == PackageManager.PERMISSION_GRANTED) {
            newStatus = PermStatus.GRANTED

        } else {
            // Not granted: the next status follows from the previous one, so a mandatory bundle
            // goes INITIAL, NEED_CHECK, MANDATORY_SECOND_CHECK, then MANDATORY_DENIED on later
            // checks.
            if (permissionBundle.permStatus == PermStatus.INITIAL) {
                newStatus = PermStatus.NEED_CHECK

            } else if (permissionBundle.permStatus == PermStatus.NEED_CHECK && !permissionBundle.mandatory) {
                newStatus = PermStatus.OPTIONAL_DENIED

            } else if (permissionBundle.permStatus == PermStatus.NEED_CHECK && permissionBundle.mandatory) {
                newStatus = PermStatus.MANDATORY_SECOND_CHECK

            } else {
                newStatus = PermStatus.MANDATORY_DENIED
            }
        }
        // Written back so the next check of this bundle starts from the new status.
        permissionBundle.permStatus = newStatus

        return newStatus
    }

    /**
     * Checks several permissions and returns the highest resulting status
     */
    fun checkMultiplePermissions(permissionBundles: MutableList<PermissionBundle>): PermStatus {
        // An empty list returns INITIAL.
        var status = PermStatus.INITIAL
        val iterator = permissionBundles.iterator()
        val grantedBundlesToRemove = ArrayList<PermissionBundle>()

        iterator.forEach {
            val newStatus = checkSinglePermission(it)
            if (newStatus.ordinal > status.ordinal) {
                status = newStatus
            }
        }
        permissionBundles.removeAll(grantedBundlesToRemove)

        return status
    }

    fun checkSelfPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(mApplication.applicationContext, permission)
    }
}
