/*
 * Returns the fragment's arguments bundle when invoked, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle, Lambda<Bundle>(0) {

    override fun invoke(): Bundle {
        val result = fragment.arguments
        return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
