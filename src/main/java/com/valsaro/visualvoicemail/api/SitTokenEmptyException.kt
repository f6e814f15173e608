/*
 * Thrown when no usable token is stored, before any headers are built.
 */
package com.valsaro.visualvoicemail.api

class SitTokenEmptyException(message: String) : Exception(message)
