package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.valsaro.visualvoicemail.model.permissions.PermStatus
import com.valsaro.visualvoicemail.model.permissions.PermissionBundle
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableAndroidViewModel

/**
 * Base for view models that walk permission bundles through repeated checks, storing each result
 * back on the bundle so the next check can see it.
 */
abstract class PermissionsViewModel(application: Application) : ObservableAndroidViewModel(application) {

    private val mApplication: Application = application

    /**
     * Check the various permission conditions and evaluate which permsission
     * status match the conditions handle the permission list depending on the
     * conditions
     *
     * @param permissionBundles is the list of permissions to check
     * @return the new Permission status that need to be handle
     */
    fun checkMultiplePermissions(permissionBundles: MutableList<PermissionBundle>): PermStatus {
        var permStatus = PermStatus.INITIAL
        val tmpStoredList = ArrayList<PermissionBundle>()
        for (permissionBundle in permissionBundles) {
            val result = checkSinglePermission(permissionBundle)
            // The highest ordinal wins, so the declaration order of PermStatus sets which result
            // dominates. An empty list returns INITIAL.
            if (result.ordinal > permStatus.ordinal)
                permStatus = result
        }
        permissionBundles.removeAll(tmpStoredList)
        return permStatus
    }

    /**
     * Check for permission and return the status from
     * PackageManager.PERMISSION_GRANTED, PERMISSION_DENIED
     *
     * @param permission is the current permission
     * @return the int value int
     *
     */
    fun checkSelfPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(
            mApplication.applicationContext,
            permission
        )
    }

    /**
     * Check and return the permission status of the passed
     * permission, also, the permission's permission bundle internal
     * permission status will be updated / saved inside this call.
     *
     * @param permissionBundle current permission bundle that's being
     * checked.
     *
     * @return the new permission status, depending on whether
     * it's granted, and on the bundle's stored status and mandatory flag
     */
    fun checkSinglePermission(permissionBundle: PermissionBundle): PermStatus {

        // The stored status advances across calls while the permission stays denied. INITIAL
        // becomes NEED_CHECK. NEED_CHECK becomes OPTIONAL_DENIED or MANDATORY_SECOND_CHECK by the
        // mandatory flag. Any other stored status becomes MANDATORY_DENIED. A grant returns
        // GRANTED whatever was stored.
        val newPermissionStatus = when {

            // First check whether the permission is already granted
            checkSelfPermission(permissionBundle.permission) == PackageManager.PERMISSION_GRANTED -> {
                PermStatus.GRANTED
            }

            // if not, and the permission is stored in the permission bundle
            // (check internal permission bundle's permStatus)
            permissionBundle.permStatus == PermStatus.INITIAL -> {
                PermStatus.NEED_CHECK
            }

            //Conditions needed for Optional permission denied
            (permissionBundle.permStatus == PermStatus.NEED_CHECK &&
                    permissionBundle.mandatory == false) -> {
                PermStatus.OPTIONAL_DENIED
            }

            //Conditions needed for Mandatory permission denied but a second check required
            (permissionBundle.permStatus == PermStatus.NEED_CHECK &&
                    permissionBundle.mandatory == true) -> {
                PermStatus.MANDATORY_SECOND_CHECK
            }

            // Handle possible denied permission
            else -> {
                PermStatus.MANDATORY_DENIED
            }
        }

        // update bundle's perm status
        permissionBundle.permStatus = newPermissionStatus
        return newPermissionStatus
    }

    abstract fun resetPermBundles()
}
