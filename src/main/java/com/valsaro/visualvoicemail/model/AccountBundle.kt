/*
 * Carries an account type code and four read-only flags; Java sees isStandalone's getter as
 * getIsStandalone.
 */
package com.valsaro.visualvoicemail.model

class AccountBundle(
    val accountType: Int,
    val trialAvailable: Boolean,
    @get:JvmName("getIsStandalone")
    val isStandalone: Boolean,
    val canChange: Boolean,
    val conflictExists: Boolean
)
