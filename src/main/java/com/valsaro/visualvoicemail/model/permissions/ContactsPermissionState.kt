/*
 * Five contacts-permission stages, each paired with an integer from 0 through 4.
 */
package com.valsaro.visualvoicemail.model.permissions

enum class ContactsPermissionState(val value: Int) {
    Nothing(0),
    LaunchPermission(1),
    EnhancedDialog(2),
    FinalEnhancedDialog(3),
    PermissionGranted(4);
}
