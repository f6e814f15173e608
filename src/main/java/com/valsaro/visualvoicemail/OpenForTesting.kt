package com.valsaro.visualvoicemail

/**
 * Marks a class that tests may extend or mock.
 */
@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
