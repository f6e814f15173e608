/*
 * Supplies the fragment's host activity when invoked, throwing IllegalStateException if the
 * fragment is not attached.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class ActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
