package com.valsaro.visualvoicemail.oobe

/**
 * Class for each OOBE state: Second Phone, Translate, Pin setup, etc.
 */

sealed class OobeState(val errorCode: String): OobeAction
{
    // Logs show the plain object name, for example "PinNew". The fallback covers classes with no
    // simple name.
    override fun toString(): String {
        return this::class.simpleName ?: super.toString()
    }
}
