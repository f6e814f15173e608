/*
 * Wraps the list of flag strings a changed object carries.
 */
package com.valsaro.visualvoicemail.model.pushNotification

data class Flags(
    val flag: List<String>,
)
