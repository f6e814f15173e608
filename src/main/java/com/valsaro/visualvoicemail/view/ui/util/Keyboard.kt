package com.valsaro.visualvoicemail.view.ui.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

private fun Fragment.inputMethodManager(): InputMethodManager =
    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/** Hides the soft keyboard from this fragment's window. */
fun Fragment.hideKeyboard() {
    val token = view?.windowToken ?: activity?.window?.decorView?.windowToken ?: return
    inputMethodManager().hideSoftInputFromWindow(token, 0)
}

/** Shows the soft keyboard for the view that holds focus in this fragment. */
fun Fragment.showKeyboard() {
    val target = view?.findFocus() ?: view ?: return
    inputMethodManager().showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
}

/** True while the soft keyboard is shown over this fragment's window. */
fun Fragment.isKeyboardOpen(): Boolean {
    val root = view ?: return false
    return ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
