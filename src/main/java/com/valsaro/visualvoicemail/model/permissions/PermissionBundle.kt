/*
 * Pairs a permission name and mandatory flag with a mutable status that starts at INITIAL.
 */
package com.valsaro.visualvoicemail.model.permissions

class PermissionBundle(permission: String, mandatory: Boolean) {
    var permission: String = permission
    var mandatory: Boolean = mandatory
    var permStatus: PermStatus = PermStatus.INITIAL
}
