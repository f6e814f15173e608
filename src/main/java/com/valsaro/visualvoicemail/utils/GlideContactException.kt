/*
 * Message-only exception that the contact fetcher throws and reports as a load failure.
 */
package com.valsaro.visualvoicemail.utils

class GlideContactException(override val message: String) : Exception()
