/*
 * Returns the same wrapped fragment on every invocation, without any lookup.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
