/*
 * Sets the edit text's bottom padding inside its TextInputLayout. While the field is unfocused and
 * empty, the bottom padding equals the edit text's top offset within the layout; otherwise both
 * vertical paddings are zero. The constructor adds a one-shot pre-draw listener that applies the
 * first padding without animation once the layout has a height. It also adds a focus listener that
 * reapplies the padding with a transition on each focus change, replacing any listener set
 * earlier.
 */
package com.valsaro.visualvoicemail.utils

import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewTreeObserver

import androidx.transition.TransitionManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TextInputEditTextCenterHelper(
    val textInputLayout: TextInputLayout,
    val textInputEditText: TextInputEditText,
) {

    init {
        textInputLayout.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Returning true lets drawing continue while the layout is still unmeasured.
                    // Once it has a height, the listener removes itself and returns false,
                    // skipping that frame so the new padding is in place before anything is drawn.
                    return if (textInputLayout.height > 0) {
                        textInputLayout.viewTreeObserver.removeOnPreDrawListener(this)
                        refactorHintPosition(
                            textInputEditText.hasFocus(),
                            textInputEditText.text?.isNotEmpty() ?: false,
                            false,
                        )
                        false
                    } else true
                }
            },
        )

        textInputEditText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            refactorHintPosition(
                hasFocus,
                textInputEditText.text?.isNotEmpty() ?: false,
                true,
            )
        }
    }

    // Sum of the top offsets from the edit text up to the layout's direct child
    private val textInputTop: Int
        get() {
            // Adds the top of the edit text and of each parent below the layout, matched by id,
            // leaving out the layout's own top. An edit text at 12 inside a frame at 8 gives 20.
            // The edit text must sit inside the layout, or the cast fails at a non-View parent.
            var view: View = textInputEditText
            var top = 0
            do {
                top += view.top
                view = view.parent as View
            } while (view.id != textInputLayout.id)
            return top
        }

    private fun refactorHintPosition(hasFocus: Boolean, hasText: Boolean, animate: Boolean) {
        if (animate) {
            // A null transition makes the padding change animate with the default transition.
            TransitionManager.beginDelayedTransition(textInputLayout, null)
        }
        if (hasFocus || hasText) {
            textInputEditText.setPadding(
                textInputEditText.paddingLeft,
                0,
                textInputEditText.paddingRight,
                0,
            )
        } else {
            // The top padding stays 0, so only the bottom changes.
            textInputEditText.setPadding(
                textInputEditText.paddingLeft,
                0,
                textInputEditText.paddingRight,
                textInputTop,
            )
        }
    }
}
