/*
 * Turns each contact-access state from the inbox view model into a UI step for the given fragment.
 * For a launch-permission state, if Android says a rationale is due, it marks the permission as
 * denied once and asks for a re-check. Otherwise it opens the system permission dialog. Either
 * enhanced-dialog state moves to the contacts screen.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.Manifest
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.model.permissions.ContactsPermissionState
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber

// From InboxMainFragment.kt
// Observe checkContactsAccess event
internal suspend fun observeContactAccess(fragment: InboxMainFragment) {
    // collect suspends the calling coroutine until the flow completes or the coroutine is
    // cancelled.
    fragment.inboxViewModel.checkContactAccess.collect { value ->
        Timber.d("checkContactsAcess, " + "ContactsPermissionState: $value")
        if (value == ContactsPermissionState.LaunchPermission.value) {
            if (fragment.shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_CONTACTS
                )
            ) {
                //  Contacts permission was denied once. Display educative UI.
                Timber
                    .tag("Permissions")
                    .i("CONTACT_ACCESS_LAUNCH: " +
                            "shouldShowRequestPermissionRationale method returns true for showing educative UI.")
                // The denial is stored before the re-check is requested, so the re-check runs with
                // it already recorded.
                fragment.inboxViewModel.setContactsDeniedOnce()
                fragment.inboxViewModel.checkContactsAccess()
            } else {
                Timber
                    .tag("Permissions")
                    .i("CONTACT_ACCESS_LAUNCH: " +
                            "contactsPermissionLauncher launches default system contact permission dialog.")
                // Read and write are requested together, and the grant result goes to the callback
                // the launcher was registered with.
                fragment
                    .contactsPermissionLauncher.launch(
                        arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                    )
            }
        } else if (
            value == ContactsPermissionState.EnhancedDialog.value ||
            value == ContactsPermissionState.FinalEnhancedDialog.value
        ) {
            Timber
                .tag("Permissions")
                .i(
                    "Contacts permission denied once. Showing educative UI.",
                    Jargs.int("DialogState", value)
                )
            // we can navigate to ContactAccess screen
            val currentDestination = fragment.findNavController().currentDestination

            // Navigation runs only from the inbox main destination, since a repeated emission
            // after leaving it would make navigate fail to resolve the action. A null destination
            // also skips navigation.
            if (currentDestination?.id == R.id.inboxMainFragment) {
                val action =
                    InboxMainFragmentDirections.actionInboxMainFragmentToInboxContactsFragment()
                fragment.findNavController().navigate(action)
            }
        }
    }
}
