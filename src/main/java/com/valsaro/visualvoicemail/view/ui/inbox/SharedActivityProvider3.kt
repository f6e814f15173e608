/*
 * Supplies the fragment's host activity on every invoke, and requireActivity throws if no activity
 * is attached.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import kotlin.jvm.internal.Lambda

class SharedActivityProvider3(private val fragment: Fragment) : () -> FragmentActivity, Lambda<FragmentActivity>(0) {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
