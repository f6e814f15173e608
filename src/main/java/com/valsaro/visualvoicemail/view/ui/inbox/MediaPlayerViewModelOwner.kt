package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// From InboxMainFragment.kt
// Owner of the shared MediaPlayerViewModel
fun Fragment.mediaPlayerViewModelOwner(): FragmentActivity = requireActivity()
