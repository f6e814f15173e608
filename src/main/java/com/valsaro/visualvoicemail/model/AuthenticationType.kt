/*
 * Lists the authentication methods as enum constants: AKA, IP, or none.
 */
package com.valsaro.visualvoicemail.model

enum class AuthenticationType {
    AUTH_AKA, AUTH_IP, NO_AUTH
}
