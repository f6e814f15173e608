/*
 * Six states a permission check can be in, INITIAL through MANDATORY_DENIED.
 */
package com.valsaro.visualvoicemail.model.permissions

enum class PermStatus {
    INITIAL,
    GRANTED,
    NEED_CHECK,
    OPTIONAL_DENIED,
    MANDATORY_SECOND_CHECK,
    MANDATORY_DENIED
}
